package ads.handler;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializationStrategy;

/**
 * Looks serializers up in five maps keyed by class: contextual ones, polymorphic ones per base
 * class, the base class's default serializer provider, named polymorphic ones and the default
 * deserializer provider.
 */
public final class DefaultRequestHandler extends RequestHandler {
    private final Map<KClass<?>, ?> contextual;
    private final Map<KClass<?>, Map<KClass<?>, ?>> polymorphic;
    private final Map<KClass<?>, Function1<Object, ? extends SerializationStrategy<?>>> defaultSerializers;
    private final Map<KClass<?>, Map<String, ?>> polymorphicNames;
    private final Map<KClass<?>, ?> defaultDeserializers;

    public DefaultRequestHandler(Map contextual, Map polymorphic, Map defaultSerializers, Map polymorphicNames, Map defaultDeserializers) {
        this.contextual = contextual;
        this.polymorphic = polymorphic;
        this.defaultSerializers = defaultSerializers;
        this.polymorphicNames = polymorphicNames;
        this.defaultDeserializers = defaultDeserializers;
    }

    /**
     * The serializer registered for the value's class under the base class, else the base class's
     * default for the value, else null. A value that is not an instance of the base class gives
     * null.
     */
    @Override
    public SerializationStrategy getPolymorphic(KClass baseClass, Object value) {
        if (!baseClass.isInstance(value)) {
            return null;
        }
        Map<KClass<?>, ?> registered = polymorphic.get(baseClass);
        Object serializer = registered == null ? null : registered.get(Reflection.getOrCreateKotlinClass(value.getClass()));
        if (serializer instanceof SerializationStrategy) {
            return (SerializationStrategy) serializer;
        }
        Function1<Object, ? extends SerializationStrategy<?>> provider = defaultSerializers.get(baseClass);
        return provider == null ? null : provider.invoke(value);
    }
}
