/*
 * Fixed set of screens, each holding the display name string it reports.
 */
package app.analytics11

sealed class ScreenName(val name: String) {
    object Homescreen : ScreenName("Homescreen")
    object MyAccountMenu : ScreenName("My Account menu")
    object OrderConfirmationPage : ScreenName("Order Confirmation page")
}
