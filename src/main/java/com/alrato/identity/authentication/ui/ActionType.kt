/*
 * Defines the parcelable actions an authentication screen can be launched with; only Logout
 * carries data, its logout reason.
 */
package com.alrato.identity.authentication.ui

import android.os.Parcelable
import com.alrato.sdk.services.authenticator.model.LogoutReason
import kotlinx.parcelize.Parcelize

sealed interface ActionType : Parcelable {
    @Parcelize
    object Login : ActionType

    @Parcelize
    object CompleteAccount : ActionType

    @Parcelize
    class Logout(val reason: LogoutReason) : ActionType

    @Parcelize
    object Registration : ActionType
}
