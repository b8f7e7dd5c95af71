package app.utils;

public abstract class ThemeIds {
    /**
     * Public and not final, so an assignment anywhere changes the text for every reader.
     */
    public static int sslErrorMessage = R.string.ssl_error_message;
    public static int sslErrorCancel = R.string.ssl_error_cancel;
    public static int sslErrorContinue = R.string.ssl_error_continue;
}
