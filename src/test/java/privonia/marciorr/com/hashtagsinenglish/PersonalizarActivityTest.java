/*
 * Tests the menu that names and opens five custom lists, and each of the five list screens,
 * running every list check over all activities in LISTS. Names and tags are saved to app files, so
 * tests reopen a screen to see what was kept. Copying waits for a video. Its failures are forced
 * through the static MobileAds flags, which are reset after each test.
 */
package privonia.marciorr.com.hashtagsinenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/** The five custom lists and the menu that names and opens them. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizarActivityTest {
    /**
     * LISTS, SLOTS and RENAME are parallel by index: slot i opens LISTS[i], and RENAME[i] unlocks
     * slot i.
     */
    private static final List<Class<? extends AppCompatActivity>> LISTS = Arrays.asList(
            Personalizar1Activity.class, Personalizar2Activity.class, Personalizar3Activity.class,
            Personalizar4Activity.class, Personalizar5Activity.class);
    private static final int[] SLOTS = {R.id.personalizar1Id, R.id.personalizar2Id, R.id.personalizar3Id,
            R.id.personalizar4Id, R.id.personalizar5Id};
    private static final int[] RENAME = {R.id.botaoRenomear1Id, R.id.botaoRenomear2Id, R.id.botaoRenomear3Id,
            R.id.botaoRenomear4Id, R.id.botaoRenomear5Id};

    @After
    public void adsWorkAgain() {
        // Static flags outlive a single test, so both are set back to true after every test.
        MobileAds.fills = true;
        MobileAds.shows = true;
    }

    @Test
    public void theMenuShowsFiveNamesAndEachOpensItsListTitledWithIt() throws Exception {
        MenupersonalizarActivity menu = Screens.open(MenupersonalizarActivity.class, null);
        // Writes a name for the second slot only; the other slots fall back to My list n.
        try (OutputStream name = menu.openFileOutput("nome_p2.txt", Activity.MODE_PRIVATE)) {
            name.write("Weekend".getBytes());
        }
        // The first screen was opened before the file existed, so a new one is opened to read it.
        menu = Screens.open(MenupersonalizarActivity.class, null);
        for (int i = 0; i < 5; i++) {
            String name = i == 1 ? "Weekend" : "My list " + (i + 1);
            assertEquals(name, ((EditText) menu.findViewById(SLOTS[i])).getText().toString());
            menu.findViewById(SLOTS[i]).performClick();
            // Each slot click starts its own list, whose title is the slot's name.
            assertEquals(name, Screens.next(menu, LISTS.get(i)).getSupportActionBar().getTitle());
        }
    }

    @Test
    public void renamingUnlocksOneSlotAndSavesTheNameOnTheSecondPress() {
        MenupersonalizarActivity menu = Screens.open(MenupersonalizarActivity.class, null);
        for (int i = 0; i < 5; i++) {
            EditText slot = menu.findViewById(SLOTS[i]);
            ImageButton rename = menu.findViewById(RENAME[i]);
            // A slot stays locked until renaming starts, which is why clicking it opens its list.
            assertFalse(slot.isFocusable());

            rename.performClick();
            assertTrue(slot.isFocusable());
            for (int other = 0; other < 5; other++) {
                // While one slot is being renamed, only its own rename button stays clickable.
                assertEquals(other == i, menu.findViewById(RENAME[other]).isClickable());
            }
            slot.performClick();
            // Clicking the unlocked slot edits it and must not open its list.
            assertEquals(null, shadowOf(menu).peekNextStartedActivity());
            slot.setText("Tags " + i);

            // The second press saves the name, locks the slot again and makes every rename button
            // clickable.
            rename.performClick();
            assertFalse(slot.isFocusable());
            for (int other = 0; other < 5; other++) {
                assertTrue(menu.findViewById(RENAME[other]).isClickable());
            }
        }
        // A fresh screen reads each saved name back.
        menu = Screens.open(MenupersonalizarActivity.class, null);
        for (int i = 0; i < 5; i++) {
            assertEquals("Tags " + i, ((EditText) menu.findViewById(SLOTS[i])).getText().toString());
        }
    }

    @Test
    public void saveWritesTheListCountsItsTagsWarnsOverThirtyAndTheListComesBack() {
        StringBuilder many = new StringBuilder();
        // 31 tags, one over the thirty that trigger the warning.
        for (int i = 0; i < 31; i++) {
            many.append("#t").append(i).append(' ');
        }
        for (Class<? extends AppCompatActivity> screen : LISTS) {
            AppCompatActivity list = Screens.open(screen, null);
            EditText tags = list.findViewById(R.id.tagspersonalizadasId);
            TextView total = list.findViewById(R.id.totaldeTagsId);

            tags.setText(many);
            list.findViewById(R.id.botaoSalvarId).performClick();
            // Saving more than thirty tags shows tagsAtencao, and the total shows 31.
            assertEquals(Screens.text(R.string.tagsAtencao), ShadowToast.getTextOfLatestToast());
            assertEquals(Screens.text(R.string.textoTotaldetags) + 31, total.getText().toString());

            // The count is of '#' characters, not words: #sun, #sea and ##sand give 1 + 1 + 2 = 4.
            tags.setText("#sun #sea ##sand");
            list.findViewById(R.id.botaoSalvarId).performClick();
            assertEquals(Screens.text(R.string.tagsSalvas), ShadowToast.getTextOfLatestToast());
            assertEquals(Screens.text(R.string.textoTotaldetags) + 4, total.getText().toString());

            AppCompatActivity reopened = Screens.open(screen, null);
            // The saved text comes back with a newline added at its end, and its count is
            // unchanged.
            assertEquals("#sun #sea ##sand\n",
                    ((EditText) reopened.findViewById(R.id.tagspersonalizadasId)).getText().toString());
            assertEquals(Screens.text(R.string.textoTotaldetags) + 4,
                    ((TextView) reopened.findViewById(R.id.totaldeTagsId)).getText().toString());
        }
    }

    @Test
    public void copyPutsTheListWithBothPrefixesOnTheClipboardAfterTheVideo() {
        // With both boxes checked, the copy starts with adicionarPontosMarcado followed by
        // perfilMarcado.
        String prefixes = Screens.text(R.string.adicionarPontosMarcado) + Screens.text(R.string.perfilMarcado);
        for (Class<? extends AppCompatActivity> screen : LISTS) {
            AppCompatActivity list = Screens.open(screen, null);
            ((CheckBox) list.findViewById(R.id.cbMarcarperfilId)).setChecked(true);
            ((CheckBox) list.findViewById(R.id.cbAdicionarpontosId)).setChecked(true);
            // Each screen copies a different text, so a value left by the previous screen cannot
            // pass.
            String tags = "#" + screen.getSimpleName();
            ((EditText) list.findViewById(R.id.tagspersonalizadasId)).setText(tags);

            list.findViewById(R.id.botaoCopiarId).performClick();
            // Right after the click the clipboard does not yet hold the text; the copy happens
            // once the looper delivers the video's result.
            assertNotEquals(prefixes + tags, Screens.clipboard());
            Screens.idle();
            assertEquals(prefixes + tags, Screens.clipboard());
            assertEquals(Screens.text(R.string.tagsCopiadas), ShadowToast.getTextOfLatestToast());

            ((EditText) list.findViewById(R.id.tagspersonalizadasId)).setText("");
            list.findViewById(R.id.botaoCopiarId).performClick();
            Screens.idle();
            // An empty list only gives the digiteTag toast and leaves the clipboard as it was.
            assertEquals(Screens.text(R.string.digiteTag), ShadowToast.getTextOfLatestToast());
            assertEquals(prefixes + tags, Screens.clipboard());
        }
    }

    @Test
    public void aVideoThatFailsToShowIsReplacedSoTheNextCopyWorks() {
        for (Class<? extends AppCompatActivity> screen : LISTS) {
            AppCompatActivity list = Screens.open(screen, null);
            String tags = "#shown" + screen.getSimpleName();
            ((EditText) list.findViewById(R.id.tagspersonalizadasId)).setText(tags);

            // With shows false this video fails to show, so nothing is copied.
            MobileAds.shows = false;
            list.findViewById(R.id.botaoCopiarId).performClick();
            Screens.idle();
            assertNotEquals(tags, Screens.clipboard());

            MobileAds.shows = true;
            // The failed video has been replaced, so this copy shows the new one and completes.
            list.findViewById(R.id.botaoCopiarId).performClick();
            Screens.idle();
            assertEquals(tags, Screens.clipboard());
        }
    }

    @Test
    public void withoutVideosCopyingIsDirectAndNoLoadIsRetriedOverAndOver() {
        // With fills false no video ever loads.
        MobileAds.fills = false;
        for (Class<? extends AppCompatActivity> screen : LISTS) {
            // Built without Screens.open so that settles, which stops after 100 tasks, can report
            // whether the looper ever goes idle; a load retried over and over would keep it busy.
            AppCompatActivity list = Robolectric.buildActivity(screen).create().start().resume().get();
            // The class name is the failure message, naming the screen that kept posting.
            assertTrue(screen.getSimpleName(), Screens.settles());
            String tags = "#direct" + screen.getSimpleName();
            ((EditText) list.findViewById(R.id.tagspersonalizadasId)).setText(tags);

            // No idle is needed: without a video, the copy happens at once.
            list.findViewById(R.id.botaoCopiarId).performClick();
            assertEquals(tags, Screens.clipboard());
        }
    }
}
