package privonia.marciorr.com.hashtagsinenglish;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @Test
    public void namesTheProSubcategoriesCommaSeparated() {
        FaqActivity faq = Screens.open(FaqActivity.class, null);
        assertEquals("Road Trip, Vegan, Wildlife, Yoga",
                ((TextView) faq.findViewById(R.id.anuncio9jId)).getText().toString());
        assertEquals(Screens.text(R.string.novidades),
                ((TextView) faq.findViewById(R.id.novidadesId)).getText().toString());
    }
}
