package ads.handler;

import kotlin.reflect.KClass;

import kotlinx.serialization.SerializationStrategy;

public abstract class RequestHandler {

    /**
     * Finds the SerializationStrategy for a value under a Kotlin base class.
     */
    public abstract SerializationStrategy getPolymorphic(KClass baseClass, Object value);
}
