/*
 * Sealed set of actions for a forced-logout alert. Its one member, Ok, is a dark OK button that
 * carries whether to show login and the logout reason.
 */
package com.alrato.groceries.shared.dialogs.actions

import androidx.annotation.StyleRes
import com.alrato.groceries.R
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class ForceLogOutAction(@StyleRes override val styleRes: Int, override val actionText: StringContent) : AlertAction.ClickableAlertAction(styleRes, actionText) {
    /**
     * Ok is a plain class, not a data class, so two instances with equal fields are not equal.
     */
    @Parcelize
    class Ok(val showLogin: Boolean, val logoutReason: LogoutReason) : ForceLogOutAction(R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.ok_button))
}
