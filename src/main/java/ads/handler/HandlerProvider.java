/*
 * Static access point that returns the shared handler from DefaultHandlerHolder.
 */
package ads.handler;

public abstract class HandlerProvider {

    public static final RequestHandler getHandler() {

        return DefaultHandlerHolder.getInstance();
    }
}
