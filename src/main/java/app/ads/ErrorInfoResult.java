package app.ads;

/**
 * The message and code of an ErrorInfo, as handed to callers.
 */
public final class ErrorInfoResult {
    public final String message;
    public final int code;

    public ErrorInfoResult(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
