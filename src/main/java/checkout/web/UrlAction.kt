/*
 * Three outcomes for a checkout URL: proceed, cancel, or open a link.
 */
package checkout.web

sealed interface UrlAction {
    object Proceed : UrlAction
    data class OpenLink(val url: String, val isStripeUrl: Boolean) : UrlAction
    object Cancel : UrlAction
}
