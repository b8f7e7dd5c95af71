package ads.handler;

import kotlin.reflect.KClass;

import kotlinx.serialization.SerializationStrategy;

public abstract class RequestHandler {

    /**
     * Builds a SerializationStrategy from a Kotlin class and an untyped args object.
     */
    public abstract SerializationStrategy createRequest(KClass load, Object args);
}
