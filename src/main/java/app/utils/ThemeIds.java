package app.utils;

public abstract class ThemeIds {
    /**
     * Public and not final, so an assignment anywhere changes the text for every reader.
     */
    public static int styleDefault = R.string.ssl_error_message;
    public static int styleDark = R.string.ssl_error_cancel;
    public static int styleAccent = R.string.ssl_error_continue;
}
