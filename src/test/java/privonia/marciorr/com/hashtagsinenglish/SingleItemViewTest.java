package privonia.marciorr.com.hashtagsinenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import privonia.marciorr.com.hashtagsinenglish.helper.Base64Custom;

@RunWith(RobolectricTestRunner.class)
public class SingleItemViewTest {
    /**
     * The seventeen hashtags of Beach, with no trailing space; the count assertions start from
     * this 17.
     */
    private static final String BEACH = "#beach #beachlife #ocean #sea #sand #summer #vacation #holiday"
            + " #travel #waves #coast #island #tropical #sunshine #paradise #seaside #swimming";

    /**
     * MobileAds.fills and shows are static, so a test that turns one off would leave every later
     * test without fills or shows unless both are reset here.
     */
    @After
    public void adsWorkAgain() {
        MobileAds.fills = true;
        MobileAds.shows = true;
    }

    /**
     * The screens read the subcategory as a Base64-encoded name under the subcategoria extra, so
     * the helper encodes it with the same Base64Custom call.
     */
    private static Intent subcategory(String name) {
        return new Intent().putExtra("subcategoria", Base64Custom.codificarBase64(name));
    }

    private static SubcategoriasActivity travel() {
        Intent intent = new Intent().putExtra("categoria", Base64Custom.codificarBase64("Travel"));
        return Screens.open(SubcategoriasActivity.class, intent);
    }

    @Test
    public void aFreeSubcategoryOpensWithItsHashtagsAndCount() {
        SubcategoriasActivity travel = travel();
        ((ListView) travel.findViewById(R.id.lv_subcategorias)).performItemClick(null, 0, 0);
        Screens.idle();
        SingleItemView beach = Screens.next(travel, SingleItemView.class);

        assertEquals("Beach", beach.getSupportActionBar().getTitle());
        assertEquals(BEACH, ((TextView) beach.findViewById(R.id.hashtags)).getText().toString());
        // The label is the textoTotaldetags string followed directly by the number, here 17.
        assertEquals(Screens.text(R.string.textoTotaldetags) + 17,
                ((TextView) beach.findViewById(R.id.totaldeTagsId)).getText().toString());
    }

    @Test
    public void anotherTypeOpensTheRewardedScreen() {
        SubcategoriasActivity travel = travel();
        ((ListView) travel.findViewById(R.id.lv_subcategorias)).performItemClick(null, 1, 1);
        Screens.idle();
        SingleItemViewPremiado cityTrips = Screens.next(travel, SingleItemViewPremiado.class);
        assertEquals("City Trips", cityTrips.getSupportActionBar().getTitle());
        assertTrue(((TextView) cityTrips.findViewById(R.id.hashtags)).getText().toString().startsWith("#citytrip "));
    }

    @Test
    public void copyCopiesThenShowsTheInterstitialAndTheButtonComesBackWithTheNextAd() {
        SingleItemView beach = Screens.open(SingleItemView.class, subcategory("Beach"));
        Button copy = beach.findViewById(R.id.botaoCopiarId);
        assertTrue(copy.isEnabled());
        ((CheckBox) beach.findViewById(R.id.cbAdicionarpontosId)).setChecked(true);

        copy.performClick();
        // With the dots box ticked, the copied text is the adicionarPontosMarcado string followed
        // by the tags.
        assertEquals(Screens.text(R.string.adicionarPontosMarcado) + BEACH, Screens.clipboard());
        assertEquals(Screens.text(R.string.tagsCopiadas), ShadowToast.getTextOfLatestToast());
        // The button stays disabled after a copy and is enabled again only once Screens.idle() has
        // let the next interstitial's load callback arrive through the main looper.
        assertFalse(copy.isEnabled());
        Screens.idle();
        assertTrue(copy.isEnabled());
    }

    @Test
    public void theRewardedScreenCopiesAfterTheVideoWithBothPrefixes() {
        SingleItemViewPremiado cityTrips = Screens.open(SingleItemViewPremiado.class, subcategory("City Trips"));
        ((CheckBox) cityTrips.findViewById(R.id.cbMarcarperfilId)).setChecked(true);
        ((CheckBox) cityTrips.findViewById(R.id.cbAdicionarpontosId)).setChecked(true);
        String tags = ((TextView) cityTrips.findViewById(R.id.hashtags)).getText().toString();

        cityTrips.findViewById(R.id.botaoCopiarId).performClick();
        assertEquals(null, Screens.clipboard());
        Screens.idle();
        // With both boxes ticked the order is the dots prefix, then the profile mark, then the
        // tags.
        assertEquals(Screens.text(R.string.adicionarPontosMarcado) + Screens.text(R.string.perfilMarcado) + tags,
                Screens.clipboard());
    }

    @Test
    public void addedTagsCountUpToThirtyAndNoFurther() {
        SingleItemView beach = Screens.open(SingleItemView.class, subcategory("Beach"));
        EditText tag = beach.findViewById(R.id.adicionarTagId);
        TextView total = beach.findViewById(R.id.totaldeTagsId);
        Button add = beach.findViewById(R.id.botaoAdicionarTagId);

        // An empty field adds nothing and only shows the digiteTag toast.
        add.performClick();
        assertEquals(Screens.text(R.string.digiteTag), ShadowToast.getTextOfLatestToast());
        // Thirteen additions, from tag18 to tag30, each raise the count by one from the starting
        // 17.
        for (int count = 18; count <= 30; count++) {
            tag.setText("tag" + count);
            add.performClick();
            assertEquals(Screens.text(R.string.textoTotaldetags) + count, total.getText().toString());
        }
        // The last added tag ends the hashtag text as " #tag30 ", with a space on each side.
        assertTrue(((TextView) beach.findViewById(R.id.hashtags)).getText().toString().endsWith(" #tag30 "));
        tag.setText("tag31");
        add.performClick();
        // A 31st tag is refused with the maximoTags toast, and the count stays at 30.
        assertEquals(Screens.text(R.string.maximoTags), ShadowToast.getTextOfLatestToast());
        assertEquals(Screens.text(R.string.textoTotaldetags) + 30, total.getText().toString());
    }

    @Test
    public void withoutAnInterstitialCopyingStillWorksAndTheLoadWaitsForTheNextCopy() {
        MobileAds.fills = false;
        SingleItemView beach = Robolectric.buildActivity(SingleItemView.class, subcategory("Beach"))
                .create().start().resume().get();
        assertTrue(Screens.settles());
        Button copy = beach.findViewById(R.id.botaoCopiarId);
        assertTrue(copy.isEnabled());

        copy.performClick();
        assertEquals(BEACH, Screens.clipboard());
        // With no interstitial loaded, the copy still goes through, unprefixed because no box is
        // ticked, and the button stays usable.
        assertTrue(Screens.settles());
        assertTrue(copy.isEnabled());
    }

    @Test
    public void aVideoThatFailsToShowIsReplacedSoTheNextCopyWorks() {
        SingleItemViewPremiado cityTrips = Screens.open(SingleItemViewPremiado.class, subcategory("City Trips"));
        Button copy = cityTrips.findViewById(R.id.botaoCopiarId);
        String tags = ((TextView) cityTrips.findViewById(R.id.hashtags)).getText().toString();

        MobileAds.shows = false;
        copy.performClick();
        Screens.idle();
        assertNull(Screens.clipboard());

        MobileAds.shows = true;
        // With the flag back on, this second click copies the tags, so the failed video did not
        // leave the screen without one to show.
        copy.performClick();
        Screens.idle();
        assertEquals(tags, Screens.clipboard());
    }

    @Test
    public void aSubcategoryMissingFromTheDatabaseOpensEmpty() {
        // Nowhere has no node in the database; both screens still take the title from the decoded
        // extra and show empty hashtags.
        SingleItemView free = Screens.open(SingleItemView.class, subcategory("Nowhere"));
        assertEquals("Nowhere", free.getSupportActionBar().getTitle());
        assertEquals("", ((TextView) free.findViewById(R.id.hashtags)).getText().toString());

        SingleItemViewPremiado rewarded = Screens.open(SingleItemViewPremiado.class, subcategory("Nowhere"));
        assertEquals("Nowhere", rewarded.getSupportActionBar().getTitle());
        assertEquals("", ((TextView) rewarded.findViewById(R.id.hashtags)).getText().toString());
    }
}
