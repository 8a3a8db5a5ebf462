/*
 * Opens the FAQ screen and checks both texts it fills: the Pro subcategory names joined with
 * commas in name order, and the news text from a background download.
 */
package privonia.marciorr.com.hashtagsinenglish;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @Test
    public void showsTheDownloadedNewsAndTheProSubcategories() {
        // The news download runs at once, so that its result is posted before the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FaqActivity faq = Screens.open(FaqActivity.class, null);
        // Road Trip appears here, the same Pro subcategory that the other lists leave out.
        assertEquals("Road Trip, Vegan, Wildlife, Yoga",
                ((TextView) faq.findViewById(R.id.anuncio9jId)).getText().toString());
        assertEquals("New this month: more hashtags for Travel and Food, and a fresh Pro list below."
                        + " Thanks for using Hashtags in English!",
                ((TextView) faq.findViewById(R.id.novidadesId)).getText().toString());
    }
}
