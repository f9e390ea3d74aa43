/*
 * Defines the two clickable actions of the privacy settings alert bottom sheet: each is a
 * parcelable singleton that passes its style, text resource and underline flag up to
 * AlertAction.ClickableAlertAction.
 */
package com.alrato.groceries.features.privacysettings.bottomsheet

import androidx.annotation.StyleRes
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

/**
 * The private constructor keeps subclasses to the objects nested here, and underlined defaults to
 * false, so only ManagePreferences turns it on.
 */
sealed class PrivacySettingsBottomSheetAction private constructor(
  @StyleRes override val styleRes: Int,
  override val actionText: StringContent,
  override val underlined: Boolean = false,
) : AlertAction.ClickableAlertAction(styleRes, actionText, underlined) {

  @Parcelize
  object AllowAll : PrivacySettingsBottomSheetAction(
    R.style.AlratoButton_Dark_LargeFont,
    StringContent.Resources(R.string.privacy_settings_bottom_sheet_allow_all),
  )

  @Parcelize
  object ManagePreferences : PrivacySettingsBottomSheetAction(
    R.style.AlratoText_16Body_Medium_SquidInk_Centered,
    StringContent.Resources(R.string.privacy_settings_bottom_sheet_manage_your_privacy_settings),
    underlined = true,
  )
}
