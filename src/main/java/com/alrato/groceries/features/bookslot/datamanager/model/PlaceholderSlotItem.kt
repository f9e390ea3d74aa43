/*
 * Booking-grid item whose placeholder flag can change after creation, defaulting to a one-by-one
 * custom span.
 */
package com.alrato.groceries.features.bookslot.datamanager.model

import app.bookslot.ui.BookingSlot

class PlaceholderSlotItem(isPlaceholder: Boolean, override val span: SlotSpan = SlotSpan.CustomSpan(1, 1)) : BookingSlot {

    var isPlaceholder: Boolean = isPlaceholder

}
