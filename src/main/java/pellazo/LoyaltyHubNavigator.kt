/*
 * Declares the loyalty hub's navigation actions, covering its main screens, loading and error
 * states, onboarding, voucher details and DrateVel, on top of the how-to-use navigation it
 * extends.
 */
package pellazo

import app.howtouse.HowToUseNavigation
import com.alrato.loyalty.hub.presentation.membership.onboarding.UiOnboardingType
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.DrateVelParams

interface LoyaltyHubNavigator : HowToUseNavigation {
    fun navigateToHub()

    fun navigateToNoMembership()

    fun navigateToOnboarding(onboardingType: UiOnboardingType)

    fun navigateToSignedOut()

    fun showError(isNetworkError: Boolean)

    fun showLoading()

    fun navigateToHowToUseOnline()

    fun navigateToVoucherDetails(voucherId: String)

    fun navigateToDrateVel(drateVelParams: DrateVelParams)
}
