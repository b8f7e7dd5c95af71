package V4

abstract class b_2 : R4.a_2 {
    abstract fun f(): D4.b_2

    open fun e(encoder: U4.c_2, value: Any): R4.g_2 {
        return encoder.p().a(f(), value)
    }

    final override fun d(encoder: U4.c_2, value: Any) {
        val serializer = R4.d_2.a(this, encoder, value)
        val descriptor = a()
        // Element 0 is written before element 1, and the composite is ended only after both are
        // written.
        val composite: U4.b_2 = encoder.l(descriptor)
        composite.v(a(), 0, serializer.a().a())
        composite.f(a(), 1, serializer, value)
        composite.a(descriptor)
    }
}
