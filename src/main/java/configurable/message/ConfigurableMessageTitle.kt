/*
 * Wraps a fixed display title picked from a HomeSlot; the private constructor means a title can
 * only come from one of the two slots.
 */
package configurable.message

import app.messaging.HomeSlot

@JvmInline
value class ConfigurableMessageTitle private constructor(val value: String) {
    constructor(screen: HomeSlot) : this(
        when (screen) {
            HomeSlot.HOME -> "Configurable Message Home"
            HomeSlot.BOOK_SLOT -> "Configurable Message Book Slot"
        }
    )
}
