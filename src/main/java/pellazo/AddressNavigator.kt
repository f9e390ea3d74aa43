/*
 * Declares the navigation actions an address and slot flow needs, from showing address choices and
 * slot params to checkout, deep links and going back, on top of HowToUseActions.
 */
package pellazo

import app.howtouse.HowToUseActions
import app.loyalty.presentation.PreselectedMembershipAddress
import app.voucher.state.VoucherTrackingInfo

interface AddressNavigator : HowToUseActions {
    fun showAddressChoice(preselectedAddress: PreselectedMembershipAddress)

    fun showPreselectedAddress(preselectedAddress: PreselectedMembershipAddress)

    fun showSlotParams(params: VoucherTrackingInfo, index: Int)

    fun navigateToCheckout()

    fun navigateToAddressSelection()

    fun navigateToDeepLink(deepLink: String)

    fun navigateBack()
}
