/*
 * Factory and conversion helpers for persistent vectors and hash maps, backed by
 * PersistentVectorFactory and PersistentMaps.hashMap. Each conversion first returns the receiver
 * as is when it already has the target type. Given a builder, it returns that builder's build
 * result. Otherwise it copies the elements into an empty instance. emptyPersistentSet and
 * persistentSetOf return vectors, so duplicates are kept.
 */
package app.persistent

import app.maps.PersistentMaps
import app.vector.PersistentVectorFactory

public fun <E> emptyPersistentSet(): PersistentVector<E> = PersistentVectorFactory.empty()

/**
 * asList lets the vararg array be passed as a Collection, so all elements go through a single
 * addAll.
 */
public fun <E> persistentSetOf(vararg elements: E): PersistentVector<E> = PersistentVectorFactory.empty<E>().addAll(elements.asList())

public fun <K, V> emptyPersistentMap(): PersistentHashMap<K, V> = PersistentMaps.hashMap.empty()

/**
 * All pairs are put into one mutable builder, and build then turns it back into a persistent map.
 */
public fun <K, V> persistentMapOf(vararg pairs: Pair<K, V>): PersistentHashMap<K, V> =
    PersistentMaps.hashMap.empty<K, V>().builder().apply { putAll(pairs) }.build()

/**
 * Collections take the bulk addAll. Other iterables have no size, so they are added through a
 * builder.
 */
public fun <E> PersistentVector<E>.addAllElements(elements: Iterable<E>): PersistentVector<E> =
    when (elements) {
        is Collection<E> -> addAll(elements)
        else -> builder().apply { addAll(elements) }.build()
    }

/**
 * A PersistentList, such as a SubList, passes through as is. Any other iterable, including a plain
 * List, is converted to a vector.
 */
public fun <T> Iterable<T>.toPersistentList(): PersistentList<T> = when (this) {
    is PersistentList<T> -> this
    else -> toPersistentVector()
}

public fun <K, V> Map<K, V>.toPersistentMap(): PersistentMap<K, V> =
    this as? PersistentMap<K, V>
        ?: (this as? PersistentHashMap.PersistentHashMapBuilder<K, V>)?.build()
        ?: emptyPersistentMap<K, V>().putAll(this)

public fun <T> Iterable<T>.toPersistentVector(): PersistentVector<T> =
    this as? PersistentVector<T>
        ?: (this as? PersistentVector.PersistentVectorBuilder<T>)?.build()
        ?: emptyPersistentSet<T>().addAllElements(this)
