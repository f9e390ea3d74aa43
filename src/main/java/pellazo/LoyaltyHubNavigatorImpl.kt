/*
 * Implements LoyaltyHubNavigator with one NavController and hands how-to-use navigation to a
 * NavControllerHowToUseNavigator built on the same controller. The hub, loading, error, signed-out
 * and no-membership screens go through navigateClearingStack. Voucher details, how-to-use online,
 * onboarding and DrateVel are opened with plain navigate.
 */
package pellazo

import androidx.navigation.NavController
import app.bindingadapters.navigateClearingStack
import app.howtouse.HowToUseNavigation
import app.howtouse.NavControllerHowToUseNavigator
import com.alrato.loyalty.hub.presentation.membership.onboarding.UiOnboardingType
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.DrateVelParams

class LoyaltyHubNavigatorImpl(private val navController: NavController) : LoyaltyHubNavigator, HowToUseNavigation by NavControllerHowToUseNavigator(navController) {
    override fun showLoading() {
        navController.navigateClearingStack("loading")
    }

    override fun navigateToVoucherDetails(voucherId: String) {
        // The id becomes a path segment, so "v1" gives "voucherDetails/v1".
        navController.navigate("voucherDetails/$voucherId")
    }

    override fun navigateToSignedOut() {
        navController.navigateClearingStack("signedOut")
    }

    override fun navigateToNoMembership() {
        navController.navigateClearingStack("noMembership")
    }

    override fun showError(isNetworkError: Boolean) {
        // The flag is written into the route as text, so true gives "error/true".
        navController.navigateClearingStack("error/$isNetworkError")
    }

    override fun navigateToHowToUseOnline() {
        navController.navigate("howToUseOnline")
    }

    override fun navigateToDrateVel(drateVelParams: DrateVelParams) {
        // The params object itself is the destination, not a string route.
        navController.navigate(drateVelParams)
    }

    override fun navigateToOnboarding(onboardingType: UiOnboardingType) {
        navController.navigate(onboardingType)
    }

    override fun navigateToHub() {
        navController.navigateClearingStack("hub")
    }

    companion object
}
