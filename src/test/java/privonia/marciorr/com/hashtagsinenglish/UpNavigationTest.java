/*
 * Opens every screen that has an up arrow and checks that its support parent intent names the
 * expected parent activity. Each row of the table gives the screen class, the intent it starts
 * with (null when it needs no extras) and the class of its parent.
 */
package privonia.marciorr.com.hashtagsinenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import privonia.marciorr.com.hashtagsinenglish.helper.Base64Custom;

@RunWith(RobolectricTestRunner.class)
public class UpNavigationTest {

    @Test
    public void theUpArrowGoesBackToTheScreenThatOpensEachOne() {
        Intent item = new Intent().putExtra("subcategoria", Base64Custom.codificarBase64("Beach"));
        // SubcategoriasActivity starts with an already-encoded categoria value, and both item
        // screens start with the encoded Beach subcategory.
        Object[][] parents = {
                {SubcategoriasActivity.class, new Intent().putExtra("categoria", "VHJhdmVs"), MainActivity.class},
                {BuscaActivity.class, null, MainActivity.class},
                {MixerActivity.class, null, MainActivity.class},
                {MenupersonalizarActivity.class, null, MainActivity.class},
                {FaqActivity.class, null, MainActivity.class},
                {SingleItemView.class, item, SubcategoriasActivity.class},
                {SingleItemViewPremiado.class, item, SubcategoriasActivity.class},
                {Personalizar1Activity.class, null, MenupersonalizarActivity.class},
                {Personalizar2Activity.class, null, MenupersonalizarActivity.class},
                {Personalizar3Activity.class, null, MenupersonalizarActivity.class},
                {Personalizar4Activity.class, null, MenupersonalizarActivity.class},
                {Personalizar5Activity.class, null, MenupersonalizarActivity.class},
        };
        for (Object[] screen : parents) {
            // The table holds plain Objects, so opening the screen's class needs an unchecked
            // cast.
            @SuppressWarnings("unchecked")
            AppCompatActivity activity = Screens.open((Class<? extends AppCompatActivity>) screen[0], (Intent) screen[1]);
            // Robolectric handles the arrow but leaves the task as it is.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            // Compares the parent's full class name with the component of the parent intent; the
            // screen's simple name is the failure message, so a wrong row is easy to find.
            assertEquals(((Class<?>) screen[0]).getSimpleName(), ((Class<?>) screen[2]).getName(),
                    activity.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }
}
