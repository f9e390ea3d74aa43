/*
 * Offers exactly four fixed labels through its factory functions; the wrapped string is private.
 */
package app.slot.display

@JvmInline
value class SlotLabel private constructor(private val value: String) {
    companion object {
        fun calendar() = SlotLabel("Calendar")
        fun swipe() = SlotLabel("Swipe")
        fun earlierButton() = SlotLabel("Earlier Button")
        fun laterButton() = SlotLabel("Later Button")
    }
}
