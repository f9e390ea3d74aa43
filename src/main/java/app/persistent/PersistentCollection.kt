package app.persistent

/**
 * Read-only, covariant marker collection that adds nothing to Collection.
 */
public interface PersistentCollection<out E> : Collection<E>
