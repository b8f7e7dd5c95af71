/*
 * Serializes any value polymorphically under a base class that subclasses supply. It looks up, in
 * the encoder's serializers module, the serializer registered for the value's runtime class. It
 * then writes a two-element structure: that serializer's serial name first, then the value encoded
 * by it. The descriptor and deserialization are left to subclasses.
 */
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

abstract class AbstractPolymorphicSerializer : KSerializer<Any> {
    abstract fun baseClass(): KClass<Any>

    /**
     * Open so a subclass can change the lookup; a null result makes serialize throw a
     * SerializationException naming both classes.
     */
    open fun findPolymorphicSerializerOrNull(encoder: Encoder, value: Any): SerializationStrategy<Any>? {
        return encoder.serializersModule.getPolymorphic(baseClass(), value)
    }

    final override fun serialize(encoder: Encoder, value: Any) {
        val serializer = findPolymorphicSerializerOrNull(encoder, value)
            ?: throw SerializationException("Serializer for ${value::class} is not registered in the scope of ${baseClass()}")
        // Element 0 is written before element 1, and the composite is ended only after both are
        // written.
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, serializer.descriptor.serialName)
        composite.encodeSerializableElement(descriptor, 1, serializer, value)
        composite.endStructure(descriptor)
    }
}
