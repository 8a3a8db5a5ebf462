package privonia.marciorr.com.hashtagsinenglish.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes database keys and values. The URL-safe alphabet without line breaks keeps '/' and
 * newlines out of the keys, which Firebase would read as path separators or reject.
 */
public final class Base64Custom {

    public static String codificarBase64(String texto) {
        return Base64.encodeToString(texto.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decodificarBase64(String textoCodificado) {
        return new String(Base64.decode(textoCodificado, Base64.URL_SAFE), StandardCharsets.UTF_8);
    }
}
