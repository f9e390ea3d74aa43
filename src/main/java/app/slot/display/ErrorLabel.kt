/*
 * Maps a throwable to a fixed label: SlotError.FullyBooked gives "Slot Clash", and any other
 * throwable gives "System Error".
 */
package app.slot.display

import com.alrato.sdk.shared.exceptions.SlotError

@JvmInline
value class ErrorLabel private constructor(val value: String) {

    companion object Factory {
        fun fromThrowable(throwable: Throwable): ErrorLabel {
            return if(throwable is SlotError.FullyBooked) {
                ErrorLabel("Slot Clash")
            } else {
                ErrorLabel("System Error")
            }
        }
    }
}
