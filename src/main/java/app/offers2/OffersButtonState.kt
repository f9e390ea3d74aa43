/*
 * Models the offers paging button as a chain of states, each pairing a PagingButtonState with the
 * action a tap performs. The factory picks the first state from the offer count. Each
 * OfferPageState yields the next one through nextState until the last page, where a terminal state
 * switches the action to returning to the trolley; terminal states throw if advanced further.
 */
package app.offers2

import androidx.annotation.StringRes
import com.alrato.groceries.R
import paging.PagingButtonState

sealed class OffersButtonState(
    val buttonState: PagingButtonState,
    val action: OfferButtonAction
) {
    abstract fun nextState(): OffersButtonState

    class OfferPageState(
        private val page: Int,
        private val pageCount: Int
    ) : OffersButtonState(
        PagingButtonState(
            R.string.review_next_offer,
            page,
            pageCount
        ),
        OfferButtonAction.NextOfferAction
    ) {

        override fun nextState(): OffersButtonState = when {
            // Pages count from 1: with pageCount 3, page 1 gives page 2, and page 2 (pageCount -
            // 1) gives LastOfferState at page 3.
            page == pageCount - 1 -> TerminalButtonState.LastOfferState(page + 1, pageCount)
            else -> OfferPageState(page + 1, pageCount)
        }
    }

    /**
     * Terminal states always carry TrolleyAction; neither subclass passes text, so both show the
     * return-to-trolley string.
     */
    sealed class TerminalButtonState(
        @StringRes text: Int = R.string.return_to_trolley,
        page: Int = 0,
        pageCount: Int = 0
    ) : OffersButtonState(PagingButtonState(text, page, pageCount), OfferButtonAction.TrolleyAction) {

        class LastOfferState(page: Int, pageCount: Int) :
            TerminalButtonState(page = page, pageCount = pageCount) {
            override fun nextState(): OffersButtonState = throw IllegalStateException()
        }

        object ReturnToTrolleyState :
            TerminalButtonState() {
            override fun nextState(): OffersButtonState = throw IllegalStateException()
        }
    }

    companion object Factory {
        fun forOfferCount(size: Int): OffersButtonState = when {
            // A single offer skips paging; any other size starts at page 1.
            size == 1 -> TerminalButtonState.ReturnToTrolleyState
            else -> OfferPageState(1, size)
        }
    }
}
