package app.persistent

/**
 * Read-only set marker that is also a PersistentCollection.
 */
public interface PersistentSet<out E> : Set<E>, PersistentCollection<E>
