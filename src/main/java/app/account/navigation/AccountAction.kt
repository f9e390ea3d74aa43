/*
 * Packages one call on a MyAccountContract handler as a value; the default object requests a
 * plastic card.
 */
package app.account.navigation

import com.alrato.groceries.features.myaccount.MyAccountContract

interface AccountAction {
    fun dispatch(handler: MyAccountContract)

    object DefaultAccountAction : AccountAction {
        override fun dispatch(handler: MyAccountContract) = handler.onRequestPlasticCardClicked()
    }
}
