/*
 * Lists the actions the in-store screen can raise, as a sealed interface so that a when over them
 * can be exhaustive. Actions with no input are singleton objects. The others carry what they need:
 * a URL, a redirect value for when the login activity returns, or a permission or restore state.
 */
package app.caldetia.instore

import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus

internal sealed interface InStoreAction {
    object Dismiss : InStoreAction
    object RetryLoad : InStoreAction
    object OpenVouchers : InStoreAction
    object ShowHelp : InStoreAction
    object OpenSettings : InStoreAction
    object OpenStoreMap : InStoreAction
    object CloseScreen : InStoreAction
    object OpenPermissions : InStoreAction
    object ScanAgain : InStoreAction
    object RefreshStatus : InStoreAction

    data class OpenFaqs(val url: String) : InStoreAction
    data class OpenLogin(val redirectToOnActivityResult: String) : InStoreAction

    /**
     * Only takes the onboarding form of a granted permission state, so an active shop cannot be
     * passed here; it goes through LoadActiveShop instead.
     */
    data class OpenCaldeTia(
        val grantedPermissionState: EnterCaldeTiaPermissionState.Granted.Onboarding
    ) : InStoreAction
    data class LoadActiveShop(
        val activeShop: EnterCaldeTiaPermissionState.Granted.ActiveShop
    ) : InStoreAction
    data class StartNewShop(
        val restoreStatus: RestoreStatus.Onboarding
    ) : InStoreAction
}
