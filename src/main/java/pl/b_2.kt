/*
 * Declares a lookup for serializers. It can hand its entries to a SerializersModuleCollector, or
 * find a serializer by class, by serialized subclass name, or by runtime value, with nullable
 * results.
 */
package pl

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector

/**
 * The private constructor lets only code inside this class body create or extend it.
 */
public abstract class b_2 private constructor() {

    public abstract fun dumpTo(collector: SerializersModuleCollector)

    public abstract fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgs: List<KSerializer<Any>> = emptyList()
    ): KSerializer<T>?

    public abstract fun <Base : Any, Sub : Base> getPolymorphic(
        baseClass: KClass<Base>,
        serializedName: String?
    ): DeserializationStrategy<Sub>?

    public abstract fun <Base : Any> getPolymorphic(
        baseClass: KClass<Base>,
        value: Base
    ): SerializationStrategy<Base>?
}
