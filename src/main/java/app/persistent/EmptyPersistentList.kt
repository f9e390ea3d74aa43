/*
 * Returns an empty persistent list from the vector factory.
 */
package app.persistent

import app.vector.PersistentVectorFactory

public fun <E> emptyPersistentList(): PersistentList<E> = PersistentVectorFactory.empty()
