/*
 * Actions offered by a change-country alert, built on ClickableAlertAction. The only action, Ok,
 * carries the selected SelectableCountry and fixes its own button style and label.
 */
package com.alrato.groceries.features.registration.userdetails.dialogs

import com.alrato.groceries.R
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

/**
 * Subclasses pass the style and text to the parent constructor and also expose them as overriding
 * properties.
 */
sealed class ChangeCountryAction(
    override val styleRes: Int,
    override val actionText: StringContent,
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

    /**
     * The chosen country is parcelized with the action, so it survives being passed back from the
     * alert.
     */
    @Parcelize
    class Ok(
        val country: SelectableCountry,
    ) : ChangeCountryAction(
        styleRes = R.style.AlratoButton_Dark_LargeFont,
        actionText = StringContent.Resources(R.string.ok_button),
    )
}
