package decoder;

/**
 * Holds the app's hidden strings; the text is handed back as it is.
 */
public class StringDecoder {
    public static String decode(String text) {
        // Returns its argument unchanged, so null gives null.
        return text;
    }
}
