package V4

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

abstract class b_2 : KSerializer<Any> {
    abstract fun f(): KClass<Any>

    open fun e(encoder: Encoder, value: Any): SerializationStrategy<Any>? {
        return encoder.serializersModule.getPolymorphic(f(), value)
    }

    final override fun serialize(encoder: Encoder, value: Any) {
        val serializer = e(encoder, value)
            ?: throw SerializationException("Serializer for ${value::class} is not registered in the scope of ${f()}")
        // Element 0 is written before element 1, and the composite is ended only after both are
        // written.
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, serializer.descriptor.serialName)
        composite.encodeSerializableElement(descriptor, 1, serializer, value)
        composite.endStructure(descriptor)
    }
}
