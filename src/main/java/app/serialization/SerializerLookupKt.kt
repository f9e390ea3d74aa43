/*
 * Resolves serializers for runtime types. findSerializer first tries the module's caches. For
 * generic types it then resolves each type argument recursively and matches the class against
 * built-in collection, pair, triple and array serializers, falling back to contextual lookup. The
 * throwing and null-returning entry points differ only in whether a missing type-argument
 * serializer throws or makes the whole lookup return null.
 */
package app.serialization

import builtins.ArraySerializer
import builtins.MapEntrySerializer
import builtins.PairSerializer
import builtins.TripleSerializer
import builtins.nullable
import internals.ArrayListSerializer
import internals.HashMapSerializer
import internals.HashSetSerializer
import internals.LinkedHashMapSerializer
import internals.LinkedHashSetSerializer
import internals.builtinSerializerOrNull
import internals.compiledSerializerImpl
import internals.constructSerializerForGivenTypeArgs
import internals.isReferenceArray
import internals.kclass
import internals.platformSpecificSerializerNotRegistered
import internals.serializerNotRegistered
import internals.typeOrThrow
import modules.EmptySerializersModule
import modules.SerializersModule
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Picks a built-in serializer for a generic class, reading the resolved argument serializers by
 * position. Callers must supply one per type parameter, such as two for HashMap (key, value), or
 * indexing fails. The array classifier lambda runs only for reference arrays, and an unmatched
 * class yields null.
 */
@Suppress("UNCHECKED_CAST")
private fun KClass<Any>.builtinSerializer(serializers: List<KSerializer<Any?>>,
                                          elementClassifierIfArray: () -> KClassifier?): KSerializer<out Any>? {
    return when {
        this == Collection::class || this == List::class ||
        this == List::class || this == ArrayList::class
            -> ArrayListSerializer(serializers[0])
        this == HashSet::class -> HashSetSerializer(serializers[0])
        this == Set::class || this == Set::class ||
        this == LinkedHashSet::class -> LinkedHashSetSerializer(serializers[0])
        this == HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
        this == Map::class || this == Map::class ||
        this == LinkedHashMap::class -> LinkedHashMapSerializer(serializers[0], serializers[1])
        this == Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
        this == Pair::class -> PairSerializer(serializers[0], serializers[1])
        this == Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
        isReferenceArray(this) ->
            ArraySerializer(elementClassifierIfArray() as KClass<Any>, serializers[0])
        else -> null
    }
}

/**
 * Second attempt in serializerFor, which forwards the argument serializers as varargs.
 */
private fun KClass<Any>.arrayFallback(serializers: List<KSerializer<Any?>>): KSerializer<out Any>? {
    return constructSerializerForGivenTypeArgs(*serializers.toTypedArray())
}

/**
 * Wraps the serializer as nullable only when requested; otherwise the cast only widens the type
 * parameter.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> KSerializer<T>.nullableIfNeeded(shouldBeNullable: Boolean): KSerializer<T?> {
    return if (shouldBeNullable) nullable else this as KSerializer<T?>
}

public fun KClass<Any>.serializerFor(serializers: List<KSerializer<Any?>>,
                  elementClassifierIfArray: () -> KClassifier?): KSerializer<out Any>? =
    builtinSerializer(serializers, elementClassifierIfArray)
        ?: arrayFallback(serializers)

/**
 * Uses the strict lookup, so a missing argument serializer throws inside typeArgumentSerializers.
 * A null result ends in the platform's not-registered error for the type's class.
 */
public fun SerializersModule.serializerOrThrow(type: KType): KSerializer<Any?> =
    findSerializer(type, true) ?: type.kclass().platformSpecificSerializerNotRegistered()

public fun <T: Any> KClass<T>.serializerOrFail(): KSerializer<T> = serializerOrNull() ?: serializerNotRegistered()

@Suppress("UNCHECKED_CAST")
private fun SerializersModule.findSerializer(type: KType, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any?>? {
    val kClass = type.kclass()
    val isNullable = type.isMarkedNullable
    val typeArguments = type.arguments.map { it.typeOrThrow() }
    // Checks the cache first. A parametrized lookup that fails as a Result becomes null and falls
    // through to the construction steps below.
    val serializer: KSerializer<Any?>? = if (typeArguments.isEmpty()) findCachedSerializer(kClass, isNullable) else
        findParametrizedCachedSerializer(kClass, typeArguments, isNullable).getOrNull()
    if (serializer != null) {
        return serializer
    }

    val kSerializers = if (typeArguments.isEmpty()) {
        getContextual(kClass)
    } else {
        // Take type arguments' serializers from arguments.
        // If by chance it's impossible, returns null
        val argSerializers = typeArgumentSerializers(typeArguments, failOnMissingTypeArgSerializer) ?: return null
        // For example, List<String?> yields one argument serializer and matches
        // ArrayListSerializer. The classifier lambda matters only for Array<T>.
        kClass.serializerFor(argSerializers) { typeArguments[0].classifier }
            ?: getContextual(kClass, argSerializers)
    }

    // The outer type's nullability is applied last, so Map<String, Int>? wraps the map serializer,
    // while argument nullability was already handled by the recursive lookups.
    return (kSerializers as KSerializer<Any>?)?.nullableIfNeeded(isNullable)
}

/**
 *  Finds a serializer in this module that is registered for the corresponding type, or returns null.
 */
public fun SerializersModule.findSerializerOrNull(type: KType): KSerializer<Any?>? = findSerializer(type, false)

public fun <T: Any> KClass<T>.serializerOrNull(): KSerializer<T>? = compiledSerializerImpl() ?: builtinSerializerOrNull()

/**
 * Retrieves serializer for given [KType] from the default empty module
 */
public fun serializerForType(type: KType): KSerializer<Any?>? = EmptySerializersModule().findSerializerOrNull(type)


/**
 *  Looks up serializers for [typeArguments]; returns null when one is missing
 *  and [failOnMissingTypeArgSerializer] is false
 */
public fun SerializersModule.typeArgumentSerializers(typeArguments: List<KType>, failOnMissingTypeArgSerializer: Boolean) : List<KSerializer<Any?>>? {
    // Each argument is resolved recursively through this module. Because map is inline, the return
    // inside the lambda exits this whole function with null at the first unresolved argument.
    val result = typeArguments.map { type ->
        if (failOnMissingTypeArgSerializer) {
            serializerOrThrow(type)
        }
        else {
            findSerializerOrNull(type) ?: return null
        }
    }

    return result
}
