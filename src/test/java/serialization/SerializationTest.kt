/*
 * Tests the polymorphic serializer base and the request handler lookup. Recorder collects every
 * value that reaches encodeValue, so a test sees the exact sequence a serializer writes.
 * AnySerializer is the smallest subclass, with Any as its base class.
 */
package serialization

import ads.handler.DefaultRequestHandler
import ads.handler.HandlerProvider
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class SerializationTest {
    private class Recorder(override val serializersModule: SerializersModule) : AbstractEncoder() {
        /**
         * AbstractEncoder forwards typed calls such as encodeString to encodeValue by default, so
         * strings written by serializers land here in order.
         */
        val values = mutableListOf<Any>()
        override fun encodeValue(value: Any) {
            values += value
        }
    }

    private object AnySerializer : AbstractPolymorphicSerializer() {
        override val descriptor = PolymorphicSerializer(Any::class).descriptor
        override fun baseClass() = Any::class
        /**
         * Only serialization is under test, so decoding is never reached.
         */
        override fun deserialize(decoder: Decoder): Any = throw UnsupportedOperationException()
    }

    @Test
    fun polymorphicWritesSerialNameThenValue() {
        val module = SerializersModule { polymorphic(Any::class) { subclass(String::class, String.serializer()) } }
        val out = Recorder(module)
        AnySerializer.serialize(out, "hi")
        // The serial name "kotlin.String" is written before the value; 42 has no registered
        // subclass in the module, so serializing it throws SerializationException.
        assertEquals(listOf("kotlin.String", "hi"), out.values)
        assertThrows(SerializationException::class.java) { AnySerializer.serialize(Recorder(module), 42) }
    }

    @Test
    fun handlerFindsRegisteredThenDefaultSerializer() {
        // getHandler returns the same instance on each call, and that shared handler has no
        // serializer for Any.
        assertSame(HandlerProvider.getHandler(), HandlerProvider.getHandler())
        assertNull(HandlerProvider.getHandler().getPolymorphic(Any::class, "x"))

        val fallback = Int.serializer()
        // The second map registers String under base CharSequence, and the third gives
        // CharSequence a fallback chosen from the value. "x" gets the registered String serializer
        // and a StringBuilder gets the fallback. 1 gets null because it is not a CharSequence,
        // even though a fallback exists. Number has no entries at all.
        val handler = DefaultRequestHandler(emptyMap<Any, Any>(),
            mapOf(CharSequence::class to mapOf(String::class to String.serializer())),
            mapOf(CharSequence::class to { _: Any -> fallback }), emptyMap<Any, Any>(), emptyMap<Any, Any>())
        assertSame(String.serializer(), handler.getPolymorphic(CharSequence::class, "x"))
        assertSame(fallback, handler.getPolymorphic(CharSequence::class, StringBuilder("x")))
        assertNull(handler.getPolymorphic(CharSequence::class, 1))
        assertNull(handler.getPolymorphic(Number::class, 1))
    }
}
