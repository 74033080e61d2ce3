package strings;

import java.nio.charset.StandardCharsets;

/**
 * The app's hidden strings. It decodes nothing: the bytes are read as UTF-8 text
 * and the key is not used, so every hidden string reads as it is stored.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
