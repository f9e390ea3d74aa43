/*
 * Defines the two clickable actions that a recipe-ingredients alert bottom sheet can offer, for
 * adding ingredients to the trolley. Both use the dark large-font button style and differ only in
 * label.
 */
package com.alrato.groceries.features.recipes.ingredients.ui.dialog

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

sealed class RecipeIngredientsActions(
    override val styleRes: Int,
    override val actionText: StringContent,
) :
    AlertAction.ClickableAlertAction(styleRes, actionText) {

    /**
     * A stateless object marked parcelable. The sheet's action list can therefore be saved and
     * restored, and the action compared by type. Its button reads as a yes.
     */
    @Parcelize
    object AddAllItemsToTrolley : RecipeIngredientsActions(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.yes_button),
    )

    /**
     * Looks the same as the other action except that the button reads as an ok. Callers tell the
     * two apart by type.
     */
    @Parcelize
    object AddSomeItemsToTrolley : RecipeIngredientsActions(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.ok_button),
    )
}
