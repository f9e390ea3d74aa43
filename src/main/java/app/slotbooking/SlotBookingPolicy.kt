package app.slotbooking

/**
 * Chooses when a service method may select and book a slot automatically.
 */
enum class SlotBookingPolicy {

    /**
     * Service method will attempt to automatically select and book a slot when not amending.
     */
    WHEN_NOT_AMENDING,

    /**
     * Service method will only attempt to automatically select, book a slot if there currently is no slot booked on the basket.
     */
    WHEN_NO_SLOT_BOOKED
}
