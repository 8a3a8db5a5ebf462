package privonia.marciorr.com.hashtagsinenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsCategoriesInNameOrder() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lv_categorias);
        assertEquals(4, list.getCount());
        assertEquals("Fitness", list.getItemAtPosition(0));
        assertEquals("Travel", list.getItemAtPosition(3));
    }
}
