package app.caldetia.sheet

/**
 * Represents the ID of an item from our trolley.
 */
sealed class InternalItemId(val internalId: String) {
    /**
     * Both subtypes hold the id string unchanged; only the subtype differs.
     */
    class InternalIdFirst(internalId: String) : InternalItemId(internalId)
    class InternalIdSecond(internalId: String) : InternalItemId(internalId)
}
