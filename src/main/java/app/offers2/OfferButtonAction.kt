/*
 * Two singleton actions an offers button can carry: go to the trolley or show the next offer.
 */
package app.offers2

sealed class OfferButtonAction {
    object TrolleyAction : OfferButtonAction()
    object NextOfferAction : OfferButtonAction()
}
