package com.alrato.groceries.features.trolley.dialogs

import com.alrato.groceries.R
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize
import app.trolley4.TrolleyUpdateListener

/**
 * Subclasses only supply a label and a perform body. Every action uses the dark large-font button
 * style unless styleRes is overridden.
 */
sealed class TrolleyDialogAction(
    override val styleRes: Int = R.style.AlratoButton_Dark_LargeFont,
    override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

    /**
     * This function is invoked whenever the user taps the button to perform the action
     */
    abstract fun perform(contract: TrolleyUpdateListener)

    /**
     * As a parcelized object, it restores to the same singleton, so identity checks against it
     * still hold after a round trip.
     */
    @Parcelize
    object DisallowSubstitutions : TrolleyDialogAction(
        actionText = StringContent.Resources(
            R.string.disallow_substitutions_bottom_sheet_confirm_button_label
        )
    ) {
        // Confirming turns trolley updates off rather than acting on a single item.
        override fun perform(contract: TrolleyUpdateListener) {
            contract.setUpdatesAllowed(false)
        }
    }

    @Parcelize
    /**
     * When performing this action, we'll retry the failed trolley update
     * @property input The modifications the user was previously trying to do
     */
    data class RetryUpdate(
        val input: TrolleyUpdateInput
    ) : TrolleyDialogAction(
        actionText = StringContent.Resources(
            R.string.retry_button
        )
    ) {
        /**
         * Resubmits the stored input unchanged, so the retry repeats exactly the earlier request.
         */
        override fun perform(contract: TrolleyUpdateListener) {
            contract.onTrolleyUpdate(input)
        }
    }

    @Parcelize
    /**
     * When performing this action, we'll retry loading the trolley
     */
    object RetryRefresh : TrolleyDialogAction(
        actionText = StringContent.Resources(
            R.string.retry_button
        )
    ) {
        override fun perform(contract: TrolleyUpdateListener) {
            contract.onRefreshComplete()
        }
    }

    /**
     * All trolley items are to be removed
     */
    @Parcelize
    object ClearTrolley : TrolleyDialogAction(
        actionText = StringContent.Resources(R.string.trolley_empty_trolley_dialog_yes)
    ) {
        override fun perform(contract: TrolleyUpdateListener) {
            contract.onDismiss()
        }
    }
}
