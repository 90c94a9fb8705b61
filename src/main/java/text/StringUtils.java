package text;

public final class StringUtils {
    /** Whether text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The index of the last character, -1 when text is empty. */
    public static int lastIndex(CharSequence text) {
        return text.length() - 1;
    }
}
