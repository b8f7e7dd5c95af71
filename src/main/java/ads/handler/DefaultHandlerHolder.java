/*
 * Holds one shared RequestHandler, a DefaultRequestHandler built from five empty Kotlin maps when
 * the class is initialized.
 */
package ads.handler;

import kotlin.collections.MapsKt;

public abstract class DefaultHandlerHolder {

    private static  final RequestHandler instance
            = new DefaultRequestHandler(MapsKt.emptyMap(),MapsKt.emptyMap(),MapsKt.emptyMap(),MapsKt.emptyMap(),MapsKt.emptyMap());

    public static final RequestHandler getInstance() {
        return instance;
    }


}
