package utils;

public abstract class StringUtils {
    /**
     * Trims the name and collapses each run of whitespace to one space; null gives "".
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim().replaceAll("\\s+", " ");
    }
}
