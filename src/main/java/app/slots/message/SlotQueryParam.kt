/*
 * Enumerates slot query parameter names, each held as its fieldName string.
 */
package app.slots.message

internal enum class SlotQueryParam(val fieldName: String) {
    ADDRESS_ID("addressId"),
    BRANCH_ID("branchId"),
    CLIENT_TYPE("clientType"),
    SLOT_TYPE("slotType"),
    SLOTS_PAGE("slotsPage")
}
