/*
 * Wraps whether a slot is booked as the Boolean's text.
 */
package app.trolley.status

@JvmInline
value class SlotBookedState private constructor(val value: String) {

    constructor(hasSlotBooked: Boolean) : this(hasSlotBooked.toString())
}
