/*
 * Lists offer types; OffersRepository requests summaries only for MEAL_DEAL.
 */
package offers2

enum class OfferType2 {
    MEAL_DEAL
}
