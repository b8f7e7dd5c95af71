/*
 * Stand-in for the ad SDK, an ad service that is not run here: no ad is ever available or shown.
 */
package client;

public class ErrorStatus {
    public final int code;
    public final String description;

    public ErrorStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
