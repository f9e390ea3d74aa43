package deliverytracking2

import android.text.SpannableString

/** Supplies the texts shown for the delivery tracking steps. */
interface DeliveryTrackingHelper {
    val placedText: String
    val outForDeliveryText: String
    val cancelledText: String
    val nextStepText: SpannableString
    val deliveredText: String
    val missedText: String
    val pickedText: String

    /**
     * The mapper calls ensureNextStepLoaded for NEXT and ensureLoaded for terminal statuses.
     */
    fun ensureNextStepLoaded()
    fun ensureLoaded()
}
