package com.alrato.caldetia.shared.analytics

/**
 * Screen names that Scan & Go screens report in their screen_view events (ScreenViewEvent puts
 * [value] under "screen_name"). The names follow the app's other Scan & Go analytics names:
 * snake case with the "spg_" prefix.
 */
sealed class CaldeTiaFirebaseScreen(val value: String) {

    object Account : CaldeTiaFirebaseScreen("spg_account")

    object CompletedCheckout : CaldeTiaFirebaseScreen("spg_completed_checkout")

    object Scanner : CaldeTiaFirebaseScreen("spg_scanner")

    object Trolley : CaldeTiaFirebaseScreen("spg_trolley")

    /**
     * The screens shown before a shop starts.
     */
    sealed class Onboarding(value: String) : CaldeTiaFirebaseScreen(value) {

        object Welcome : Onboarding("spg_onboarding_welcome")

        object ScanAsYouShop : Onboarding("spg_onboarding_scan_as_you_shop")

        object StartShopping : Onboarding("spg_onboarding_start_shopping")

        object ConfirmBranch : Onboarding("spg_onboarding_confirm_branch")

        object BranchNotAvailable : Onboarding("spg_onboarding_branch_not_available")

        object QuickCheckQrCode : Onboarding("spg_onboarding_quick_check_qr_code")
    }
}
