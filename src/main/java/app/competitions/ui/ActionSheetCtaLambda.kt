/*
 * Opens the URL carried by a HomeNavigation.UrlNavigation; any other navigation subtype makes the
 * cast throw.
 */
package app.competitions.ui

import app.flags5.HomeNavigation
import pellazo.AddressNavigator

class ActionSheetCtaLambda(
    private val navigator: AddressNavigator,
    private val navigation: HomeNavigation,
) : () -> Unit {
    override fun invoke() {
        navigator.openUrl((navigation as HomeNavigation.UrlNavigation).url)
    }
}
