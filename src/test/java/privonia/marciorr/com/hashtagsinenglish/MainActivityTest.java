/*
 * Tests the main screen and what it leads to: the category list and its subcategory screen, the
 * four image buttons, the options menu, and a push notice from the messaging service shown as a
 * dialog. Every screen is opened through Screens, which idles the main looper so database answers
 * arrive before any assert. Screens.next also checks that a click started the expected activity
 * before opening it with that intent.
 */
package privonia.marciorr.com.hashtagsinenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import privonia.marciorr.com.hashtagsinenglish.helper.Base64Custom;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsCategoriesInNameOrderAndOpensOneTitledWithItsNonProSubcategories() {
        MainActivity main = Screens.open(MainActivity.class, null);
        ListView list = main.findViewById(R.id.lv_categorias);
        // The expected order is alphabetical, so the list must be sorted by name.
        assertEquals(Arrays.asList("Fitness", "Food", "Nature", "Travel"), items(list));

        // Position and id 3 are Travel; performItemClick with a null view still reaches the item
        // click listener.
        list.performItemClick(null, 3, 3);
        // Fails unless the click started SubcategoriasActivity, then opens it with that same
        // intent so its extras carry over.
        SubcategoriasActivity travel = Screens.next(main, SubcategoriasActivity.class);
        assertEquals("Travel", travel.getSupportActionBar().getTitle());
        // Road Trip is Pro and Draft has no type: both stay out.
        assertEquals(Arrays.asList("Beach", "City Trips", "Mountains"),
                items(travel.findViewById(R.id.lv_subcategorias)));
    }

    @Test
    public void aCategoryWithoutSubcategoriesListsNothing() {
        // The extra holds the category name encoded with Base64Custom; the title asserted below is
        // the decoded name.
        Intent intent = new Intent().putExtra("categoria", Base64Custom.codificarBase64("Music"));
        SubcategoriasActivity music = Screens.open(SubcategoriasActivity.class, intent);
        assertEquals("Music", music.getSupportActionBar().getTitle());
        // Music has no subcategories, so the list is empty rather than failing to load.
        assertEquals(0, ((ListView) music.findViewById(R.id.lv_subcategorias)).getCount());
    }

    @Test
    public void theFourButtonsOpenTheirScreensAndKeepTheirImagesRatio() {
        MainActivity main = Screens.open(MainActivity.class, null);
        // The buttons and screens arrays are paired by index.
        int[] buttons = {R.id.botaoPersonalizarId, R.id.botaoMixerId, R.id.botaoBuscarId, R.id.botaoFaqId};
        List<Class<? extends android.app.Activity>> screens = Arrays.asList(MenupersonalizarActivity.class,
                MixerActivity.class, BuscaActivity.class, FaqActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            ImageButton button = main.findViewById(buttons[i]);
            // The placeholder images are 140 by 110.
            assertEquals(button.getWidth() * 110 / 140, button.getHeight());
            button.performClick();
            // isShown needs the ad view and all its ancestors to be visible, so each opened screen
            // must show its banner.
            assertTrue(Screens.next(main, screens.get(i)).findViewById(R.id.adView).isShown());
        }
    }

    @Test
    public void eachMenuItemStartsItsIntent() {
        MainActivity main = Screens.open(MainActivity.class, null);
        // The PopupMenu only supplies an empty Menu to inflate into, since onCreateOptionsMenu is
        // called directly.
        Menu menu = new PopupMenu(main, main.findViewById(R.id.lv_categorias)).getMenu();
        main.onCreateOptionsMenu(menu);
        // Five items: share, plus the four checked below that open web pages.
        assertEquals(5, menu.size());

        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.compartilhar)));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Screens.text(R.string.shareBodyText), share.getStringExtra(Intent.EXTRA_TEXT));

        for (int id : new int[]{R.id.avaliar, R.id.outros_aplicativos, R.id.privacyPol, R.id.buy_pro}) {
            assertFalse(menu.findItem(id).getTitle().toString().isEmpty());
            // getNextStartedActivity removes the intent it returns, so each pass sees the intent
            // started by its own item.
            assertTrue(main.onOptionsItemSelected(menu.findItem(id)));
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().startsWith("https://"));
        }
    }

    @Test
    public void aPushNoticeOpensTheMainScreenWithADialogThatOnlyOkClosesAndADataMessageNothing() {
        // setupService creates the service so onMessageReceived can be called directly.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle dataOnly = new Bundle();
        dataOnly.putString("title", "New tags");
        // A bundle with only data keys carries no notification, so nothing may be started.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Bundle data = new Bundle();
        // The gcm.n. keys make RemoteMessage report a notification, with gcm.n.e set to 1 marking
        // it as one and title and body taken from the other two keys.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New tags");
        data.putString("gcm.n.body", "Fresh hashtags for the summer");
        service.onMessageReceived(new RemoteMessage(data));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The main screen opened with the intent the service started must show the notice's title
        // and body in a dialog.
        Screens.open(MainActivity.class, started);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New tags", shadowOf(dialog).getTitle());
        assertEquals("Fresh hashtags for the summer", shadowOf(dialog).getMessage());
        // Not cancelable, so back or a tap outside leaves it open; only the positive button closes
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the click posted run before the dialog is checked.
        Screens.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPlainStartShowsNoDialog() {
        Screens.open(MainActivity.class, null);
        // getLatestAlertDialog returns null only when no dialog was created during this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Reads items through getItemAtPosition, so rows not laid out on screen are included; the View
     * parameter lets callers pass findViewById results without a cast.
     */
    static List<Object> items(View view) {
        ListView list = (ListView) view;
        Object[] items = new Object[list.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.getItemAtPosition(i);
        }
        return Arrays.asList(items);
    }
}
