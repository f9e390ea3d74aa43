/*
 * UI pricing tier; every field, price and savings included, is a String.
 */
package app.valtavia.marketing

data class UiPricingTier(
    val id: String,
    val displayPrice: String,
    val title: String,
    val savings: String,
    val description: String,
    val evvaViaId: String,
)
