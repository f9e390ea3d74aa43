package compose.saveable

/**
 * Interface implemented by components which can save the UI state.
 */
interface SaveableRegistry {
    /**
     * Checks whether the provided [value] can be saved into this SaveableRegistry.
     */
    fun canBeSaved(value: Any): Boolean

    /**
     * Registers a value provider.
     *
     * @param key to be used to restore the saved state
     * @param valueProvider provides the value that needs to be saved.
     * @return entry associated with the registered value provider, SaveableRegistry user
     * must call [Entry.unregister] when it is not needed anymore.
     */
    fun registerProvider(key: String, valueProvider: () -> Any?): Entry?

    /**
     * Returns the data which can be stored in the bundle.
     */
    fun getAllData(): Map<String, List<Any?>>

    /**
     * Returns the restored data which was not consumed yet.
     *
     * @return restored value or null if there is nothing to restore for the provided [key]
     */
    fun consumeValue(key: String): Any?

    /**
     * Entry returned when the valueProvider was registered.
     */
    interface Entry {
        /**
         * Unregisters a valueProvider associated with this entry.
         */
        fun unregister()
    }
}
