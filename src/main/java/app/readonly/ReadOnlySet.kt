/*
 * A set view over any collection, taking all its behaviour from ReadOnlyCollection.
 */
package app.readonly

class ReadOnlySet<E>(delegate: Collection<E>) : ReadOnlyCollection<E>(delegate), Set<E>
