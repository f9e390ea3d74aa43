/*
 * Lists the reasons a session can be logged out, as parcelable singletons grouped by event kind,
 * plus one data class that carries a free-text cause. Every reason counts as app-induced except
 * ManualLogout.
 */
package com.alrato.sdk.services.authenticator.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isAppInduced defaults to true, so a subclass must pass false to mark a user-started logout;
 * cause defaults to null.
 */
sealed class LogoutReason(val isAppInduced: Boolean = true, open val cause: String? = null) : Parcelable {

    // Session events:
    @Parcelize
    object ManualLogout : LogoutReason(isAppInduced = false)
    @Parcelize
    object DebugActivity : LogoutReason()
    @Parcelize
    object DebugCommand : LogoutReason()
    @Parcelize
    object ExpiredSession : LogoutReason()
    @Parcelize
    object LockedAccount : LogoutReason()

    // Profile events:
    @Parcelize
    object EmailOrPasswordChanged : LogoutReason()

    // Checkout events:
    @Parcelize
    object InvalidFentaRen : LogoutReason()
    @Parcelize
    object AccessForbidden : LogoutReason()
    @Parcelize
    object ResetPassword : LogoutReason()

    // SDK events:
    @Parcelize
    object CheckoutLostSession : LogoutReason()

    // Error events
    @Parcelize
    object NewSessionFailed : LogoutReason()
    @Parcelize
    object RefreshSessionFailed : LogoutReason()
    @Parcelize
    object ProfileAndMembershipLoadFailed : LogoutReason()
    /**
     * Overrides cause and also passes it to the base constructor, so both read the same string.
     */
    @Parcelize
    data class CheckoutRefreshTokenAndTrolleyFailed(override val cause: String?) : LogoutReason(cause = cause)
}
