/*
 * Receives one callback per HomeAction; HomeAction.dispatch chooses which method runs and passes
 * any action payload as the argument.
 */
package app.flags5

import com.alrato.loyalty.hub.presentation.membership.onboarding.UiOnboardingType

interface HomeHandler {
    fun onBack()
    fun onContinue()
    fun onSkip()
    fun onHome()
    fun onShowNotificationPermission(showBottomSheet: Boolean)
    fun onShowFaqs()
    fun onCopyMembershipNumber(membershipNumber: String)
    fun onShowCompetitions()
    fun onClose()
    fun onRetry()
    fun onOnboardUser(onboardingType: UiOnboardingType)
    fun onOpenOffers()
    fun onFaqsClicked()

}
