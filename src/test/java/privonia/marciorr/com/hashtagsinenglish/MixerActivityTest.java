/*
 * Tests the mixer screen, which mixes the hashtags of two subcategories chosen in spinners and
 * copies the result once a video has played. The static MobileAds flags fills and shows are
 * switched off to make a video fail to load or to show, and reset after each test. A switch turns
 * the screen into a Buy Pro offer. Database nodes that a test adds are removed in finally blocks
 * so the spinner contents stay the same for later tests.
 */
package privonia.marciorr.com.hashtagsinenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MixerActivityTest {

    @After
    public void adsWorkAgain() {
        // Static fields outlive a single test, so both flags are reset to true whatever a test
        // left behind.
        MobileAds.fills = true;
        MobileAds.shows = true;
    }

    /**
     * The selection reaches its listener only when the main looper runs, so a second of looper
     * time follows it.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void mixesTwoDifferentSubcategoriesIntoThirtyTagsAndCopiesThemAfterTheVideo() {
        MixerActivity mixer = Screens.open(MixerActivity.class, null);
        Spinner second = mixer.findViewById(R.id.categoria2Id);
        TextView tags = mixer.findViewById(R.id.tagsmixerId);
        // Ten subcategories that are neither Pro nor without a type, in name order.
        assertEquals(10, second.getCount());
        assertEquals("Beach", second.getItemAtPosition(0));
        // Position 9 is the last of the ten.
        assertEquals("Sunsets", second.getItemAtPosition(9));

        // Both spinners start on the same subcategory, so mixing is refused with selCatDif and the
        // tags stay empty.
        mixer.findViewById(R.id.botaoMixerId).performClick();
        assertEquals(Screens.text(R.string.selCatDif), ShadowToast.getTextOfLatestToast());
        assertEquals("", tags.getText().toString());

        // Position 1 is Breakfast, as the Beach/Breakfast title below confirms.
        second.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mixer.findViewById(R.id.botaoMixerId).performClick();
        String mix = tags.getText().toString();
        // Splitting on single spaces must give exactly thirty pieces.
        assertEquals(30, mix.split(" ").length);
        // The tags alternate between the two subcategories, starting with Beach.
        assertTrue(mix.startsWith("#beach #breakfast #beachlife #brunch "));
        assertEquals("Beach/Breakfast", mixer.getSupportActionBar().getTitle());
        // The label is the textoTotaldetags string with the count appended.
        assertEquals(Screens.text(R.string.textoTotaldetags) + 30,
                ((TextView) mixer.findViewById(R.id.totaldeTagsId)).getText().toString());

        ((CheckBox) mixer.findViewById(R.id.cbMarcarperfilId)).setChecked(true);
        // The copy waits for the video, so the clipboard is checked only after the looper idles;
        // the checked box puts perfilMarcado before the mix.
        mixer.findViewById(R.id.botaoCopiarId).performClick();
        Screens.idle();
        assertEquals(Screens.text(R.string.perfilMarcado) + mix, Screens.clipboard());
    }

    @Test
    public void copyingBeforeMixingOnlyAsksForTheMix() {
        MixerActivity mixer = Screens.open(MixerActivity.class, null);
        mixer.findViewById(R.id.botaoCopiarId).performClick();
        assertEquals(Screens.text(R.string.cliqueBotaoMisturar), ShadowToast.getTextOfLatestToast());
        // Nothing was copied, so there is no primary clip and clipboard() returns null.
        assertEquals(null, Screens.clipboard());
    }

    @Test
    public void theSwitchTurnsTheScreenIntoTheBuyProOfferAndBack() {
        MixerActivity mixer = Screens.open(MixerActivity.class, null);
        Switch three = mixer.findViewById(R.id.switchCatId);
        Button copy = mixer.findViewById(R.id.botaoCopiarId);

        // Turning the switch on relabels the copy button as Buy Pro and disables mixing and the
        // first spinner.
        three.performClick();
        assertEquals("Buy Pro", copy.getText().toString());
        assertFalse(mixer.findViewById(R.id.botaoMixerId).isEnabled());
        assertFalse(mixer.findViewById(R.id.categoria1Id).isEnabled());
        copy.performClick();
        Intent store = shadowOf(mixer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Buy Pro opens the store page through a market: URI.
        assertTrue(store.getDataString().startsWith("market://details?id="));

        // Turning the switch off restores the copy label and enables mixing again; this time the
        // second spinner is checked.
        three.performClick();
        assertEquals(Screens.text(R.string.textobotaoCopiar), copy.getText().toString());
        assertTrue(mixer.findViewById(R.id.botaoMixerId).isEnabled());
        assertTrue(mixer.findViewById(R.id.categoria2Id).isEnabled());
    }

    @Test
    public void aSubcategoryWithFewerThanFourteenTagsIsNotMixed() {
        MixerActivity mixer = Screens.open(MixerActivity.class, null);
        // Aa Short sorts before Beach, so it takes position 0. Picking position 1, Beach, in the
        // second spinner pairs it with Aa Short in the first, and Aa Short's three tags are below
        // the fourteen that a mix needs.
        Screens.subcategoryNode("Aa Short").setValue(Screens.free("Aa Short", "#a #b #c"));
        try {
            Screens.idle();
            select(mixer.findViewById(R.id.categoria2Id), 1);
            mixer.findViewById(R.id.botaoMixerId).performClick();
            assertEquals(Screens.text(R.string.tagsNaoCarregadas), ShadowToast.getTextOfLatestToast());
            assertEquals("", ((TextView) mixer.findViewById(R.id.tagsmixerId)).getText().toString());
        } finally {
            // Removed in finally so the added node never leaks into later tests, even when an
            // assert fails.
            Screens.subcategoryNode("Aa Short").setValue(null);
            Screens.idle();
        }
    }

    @Test
    public void copyingSurvivesAVideoThatFailsToShowAndThenAdsThatFailToLoad() {
        MixerActivity mixer = Screens.open(MixerActivity.class, null);
        Button copy = mixer.findViewById(R.id.botaoCopiarId);
        select(mixer.findViewById(R.id.categoria2Id), 1);
        mixer.findViewById(R.id.botaoMixerId).performClick();
        String mix = ((TextView) mixer.findViewById(R.id.tagsmixerId)).getText().toString();

        // With shows false the video fails to show, so nothing is copied yet.
        MobileAds.shows = false;
        copy.performClick();
        Screens.idle();
        assertEquals(null, Screens.clipboard());

        MobileAds.shows = true;
        // The video shows this time and the copy completes, but the ad loaded after it fails.
        MobileAds.fills = false;
        copy.performClick();
        Screens.idle();
        assertEquals(mix, Screens.clipboard());

        // The next ad fails to load, so copying becomes direct, also after the switch goes back.
        Switch three = mixer.findViewById(R.id.switchCatId);
        // Switching to Pro and back must keep copying direct rather than waiting for a video
        // again.
        three.performClick();
        three.performClick();
        Screens.idle();
        mixer.findViewById(R.id.botaoMixerId).performClick();
        ((CheckBox) mixer.findViewById(R.id.cbMarcarperfilId)).setChecked(true);
        // No idle before the check: with no ad loaded, the copy happens at once.
        copy.performClick();
        assertEquals(Screens.text(R.string.perfilMarcado) + mix, Screens.clipboard());
    }
}
