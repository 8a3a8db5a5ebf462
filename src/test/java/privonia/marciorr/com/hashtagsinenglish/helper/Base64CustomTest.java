/*
 * Checks that Base64Custom's encoding round-trips text exactly, including the empty string, and
 * that its output holds no slash or line break.
 */
package privonia.marciorr.com.hashtagsinenglish.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64CustomTest {

    @Test
    public void encodingIsAnExactInverseAndKeepsKeysFreeOfSlashesAndLineBreaks() {
        // Accents, a slash, a question mark and a newline, plus 200 appended characters cycling
        // from '?' through '~', make a long encoding.
        StringBuilder text = new StringBuilder("Café & Crème? Über/unter\nnext line ~ ÿ");
        for (int i = 0; i < 200; i++) {
            text.append((char) ('?' + i % 64));
        }
        String encoded = Base64Custom.codificarBase64(text.toString());
        assertFalse(encoded.contains("/"));
        assertFalse(encoded.contains("\n"));
        assertEquals(text.toString(), Base64Custom.decodificarBase64(encoded));
        assertEquals("", Base64Custom.decodificarBase64(Base64Custom.codificarBase64("")));
    }
}
