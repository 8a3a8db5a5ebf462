/*
 * Drives the search screen against the app's database data. An empty query must only raise a
 * toast. A hashtag query must list the subcategories whose hashtags contain it, leaving out Pro
 * ones and ones without a type. A later database write must not reach the list once the screen has
 * stopped, even after two searches run back to back.
 */
package privonia.marciorr.com.hashtagsinenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class BuscaActivityTest {

    @Test
    public void searchListsTheNonProSubcategoriesWhoseHashtagsHoldTheText() {
        BuscaActivity busca = Screens.open(BuscaActivity.class, null);
        EditText text = busca.findViewById(R.id.buscaId);
        ListView results = busca.findViewById(R.id.lv_busca);

        // With the field still empty, the search only shows the digiteTag toast.
        busca.findViewById(R.id.bt_buscar).performClick();
        assertEquals(Screens.text(R.string.digiteTag), ShadowToast.getTextOfLatestToast());

        // "#travel" is also in Road Trip, which is Pro, and in Draft, which has no type.
        text.setText("#travel");
        busca.findViewById(R.id.bt_buscar).performClick();
        Screens.idle();
        // Of the four subcategories holding #travel, Road Trip and Draft drop out, leaving Beach
        // and City Trips in that order.
        assertEquals(2, results.getCount());
        assertEquals("Beach", row(results, 0, R.id.tv_subcategoria));
        assertEquals("City Trips", row(results, 1, R.id.tv_subcategoria));
        // startsWith lets the check hold whatever tags follow the first three.
        assertTrue(row(results, 1, R.id.tv_hashtags).startsWith("#citytrip #city #travel "));

        text.setText("#nowhere");
        busca.findViewById(R.id.bt_buscar).performClick();
        Screens.idle();
        assertEquals("Nothing found!", ShadowToast.getTextOfLatestToast());
        // The adapter must be emptied, not left with the earlier #travel rows.
        assertEquals(0, results.getCount());
    }

    @Test
    public void searchingAgainLeavesNoEarlierSearchListeningAfterTheScreenStops() {
        // Built by hand rather than with Screens.open so the test keeps the controller and can
        // pause and stop the screen.
        ActivityController<BuscaActivity> controller = Robolectric.buildActivity(BuscaActivity.class).setup();
        BuscaActivity busca = controller.get();
        ListView results = busca.findViewById(R.id.lv_busca);
        ((EditText) busca.findViewById(R.id.buscaId)).setText("#travel");
        busca.findViewById(R.id.bt_buscar).performClick();
        // The double click starts two searches before the looper runs; by the test's name, neither
        // may keep listening once the screen stops.
        busca.findViewById(R.id.bt_buscar).performClick();
        Screens.idle();
        assertEquals(2, results.getCount());
        controller.pause().stop();

        DatabaseReference node = Screens.subcategoryNode("Train Trips");
        // Train Trips holds #travel and is Free, so any search still listening would add it as a
        // third row.
        node.setValue(Screens.free("Train Trips", "#train #travel"));
        try {
            Screens.idle();
            assertEquals(2, results.getCount());
        } finally {
            // In finally so the added node is removed even when the assert fails, leaving the same
            // data for the other tests that count rows from it.
            node.setValue(null);
            Screens.idle();
        }
    }

    /** The text that row {@code position} of the results shows in its view {@code id}. */
    private static String row(ListView results, int position, int id) {
        // Asks the adapter for a fresh row with a null convertView, since the ListView may not
        // have laid out its children; the FrameLayout only gives inflate a parent for layout
        // params.
        View row = results.getAdapter().getView(position, null, new FrameLayout(results.getContext()));
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
