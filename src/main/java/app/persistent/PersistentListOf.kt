/*
 * Builds a persistent list by adding all the arguments to an empty vector in one addAll.
 */
package app.persistent

import app.vector.PersistentVectorFactory

public fun <E> persistentListOf(vararg elements: E): PersistentList<E> = PersistentVectorFactory.empty<E>().addAll(elements.asList())
