/*
 * Lists what tapping an offers-screen row can lead to: nothing, a browse category, an offer type
 * with its title, or the ZendaZa landing page.
 */
package app.offers.state

import app.browse3.BrowseCellAction
import com.alrato.ui.utils.StringContent

sealed interface OfferAction {
    object NoAction : OfferAction

    data class OpenCategory(val browseCellAction: BrowseCellAction) : OfferAction

    data class OpenOfferCategory(val offerType: String, val offerTitle: StringContent) :
        OfferAction

    data class OpenZendaZaLandingPage(val title: StringContent) : OfferAction
}
