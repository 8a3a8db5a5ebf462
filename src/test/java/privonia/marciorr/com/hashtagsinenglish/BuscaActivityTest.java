package privonia.marciorr.com.hashtagsinenglish;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuscaActivityTest {

    @Test
    public void searchListsTheNonProSubcategoriesWhoseHashtagsHoldTheText() {
        BuscaActivity busca = Screens.open(BuscaActivity.class, null);
        EditText text = busca.findViewById(R.id.buscaId);
        ListView results = busca.findViewById(R.id.lv_busca);

        busca.findViewById(R.id.bt_buscar).performClick();
        assertEquals(Screens.text(R.string.digiteTag), ShadowToast.getTextOfLatestToast());

        // "#travel" is also in Road Trip, which is Pro, and in Draft, which has no type.
        text.setText("#travel");
        busca.findViewById(R.id.bt_buscar).performClick();
        Screens.idle();
        assertEquals(2, results.getCount());
        View row = results.getAdapter().getView(1, null, new FrameLayout(busca));
        assertEquals("City Trips", ((TextView) row.findViewById(R.id.tv_subcategoria)).getText().toString());
        assertEquals(true, ((TextView) row.findViewById(R.id.tv_hashtags)).getText().toString()
                .startsWith("#citytrip #city #travel "));
        assertEquals("Beach", ((TextView) results.getAdapter().getView(0, null, new FrameLayout(busca))
                .findViewById(R.id.tv_subcategoria)).getText().toString());

        text.setText("#nowhere");
        busca.findViewById(R.id.bt_buscar).performClick();
        Screens.idle();
        assertEquals("Nothing found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getCount());
    }
}
