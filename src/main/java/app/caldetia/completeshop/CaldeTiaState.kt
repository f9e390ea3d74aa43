/*
 * Lists the screen states as singleton objects and maps a domain shop status onto one of them
 * through forStatus. The sealed hierarchy lets a when over these states be exhaustive without an
 * else branch.
 */
package app.caldetia.completeshop

import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatus

sealed class CaldeTiaState {

    object Unknown : CaldeTiaState()
    object Closed : CaldeTiaState()
    object Starting : CaldeTiaState()
    object Default : CaldeTiaState()
    object Idle : CaldeTiaState()
    object PendingRescan : CaldeTiaState()
    object Checkout : CaldeTiaState()
    object Basket : CaldeTiaState()
    object Paying : CaldeTiaState()
    object FeedbackPrompt : CaldeTiaState()
    object Finished : CaldeTiaState()
    object Scanning : CaldeTiaState()

    companion object {
        /**
         * forStatus handles only PENDING_RESCAN, PAYING and COMPLETE, and every other status
         * becomes Default, so it can return only five of the twelve objects. For example,
         * forStatus(COMPLETE) with the default false gives Finished. The flag changes nothing for
         * any other status.
         */
        fun forStatus(
            shopStatus: CaldeTiaShopStatus,
            shouldRequestFeedback: Boolean = false
        ): CaldeTiaState =
            when (shopStatus) {
                CaldeTiaShopStatus.PENDING_RESCAN -> PendingRescan
                CaldeTiaShopStatus.PAYING -> Paying
                CaldeTiaShopStatus.COMPLETE -> {
                    // If feedback is needed, show prompt, otherwise show finished
                    if (shouldRequestFeedback) FeedbackPrompt else Finished
                }
                else -> Default
            }
    }
}
