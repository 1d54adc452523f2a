package pl

import app.collections.n_2

/**
 * The private constructor allows only subclasses declared inside this class.
 */
public abstract class b_2 private constructor() {

    public abstract fun a(module: d_2)

    public abstract fun <T : Any> getContextual(
        kClass: zk.c_2<T>,
        typeArgs: List<il.b_2<Any>> = n_2.g()
    ): il.b_2<T>?

    public abstract fun <Base : Any, Sub : Base> d(
        baseClass: zk.c_2<Base>,
        serializedName: String?
    ): il.a_2<Sub>?

    public abstract fun <Base : Any> e(
        baseClass: zk.c_2<Base>,
        value: Base
    ): il.j_2<Base>?
}
