package app.persistent

/**
 * Persistent list with a bulk addAll that returns a vector, plus a mutable list builder whose
 * build gives a persistent vector back.
 */
public interface PersistentVector<out E> : PersistentList<E>, PersistentCollection<E> {
    public fun addAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>
    public fun builder(): PersistentVectorBuilder<@UnsafeVariance E>

    public interface PersistentVectorBuilder<E> : MutableList<E> {
        public fun build(): PersistentVector<E>
    }
}
