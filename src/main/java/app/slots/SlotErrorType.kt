/*
 * Lists five named kinds of slot error, with no fields or behaviour.
 */
package app.slots

enum class SlotErrorType {
    GENERIC_ERROR,
    SLOT_UNAVAILABLE,
    SLOT_LIMIT_REACHED,
    SERVICE_UNAVAILABLE_FOR_ALL_SLOTS,
    SERVICE_UNAVAILABLE_FOR_DELIVERY_SLOTS
}
