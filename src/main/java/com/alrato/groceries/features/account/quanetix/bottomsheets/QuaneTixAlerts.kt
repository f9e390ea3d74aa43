/*
 * Builds the alert config for this screen from two flags. With no error it asks whether to save or
 * discard pending changes. Otherwise it shows a network error with a single OK, or a generic error
 * offering retry then cancel.
 */
package com.alrato.groceries.features.account.quanetix.bottomsheets

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent

class QuaneTixAlerts {
    companion object {
        fun createConfig(
            hasError: Boolean,
            isNetworkError: Boolean
        ): AlertConfig {
            // isNetworkError is not read on this path, so hasError=false gives the same
            // save/discard alert whatever the second flag is.
            if (!hasError) {
                return AlertConfig(
                    StringContent.Resources(R.string.marketing_preferences_discard_changes_title),
                    StringContent.Resources(R.string.marketing_preferences_discard_changes_message),
                    listOf<QuaneTixAction>(
                        QuaneTixAction.Primary.Save, QuaneTixAction.Ghost.Discard
                    )
                )
            }

            return if (isNetworkError) {
                AlertConfig(
                    StringContent.Resources(R.string.error_dialog_no_network_title),
                    StringContent.Resources(R.string.error_dialog_no_network_message),
                    listOf<QuaneTixAction>(QuaneTixAction.Primary.Ok),
                )
            } else {
                // Example: hasError=true and isNetworkError=false land here, giving the generic
                // title and description with Retry before Cancel.
                AlertConfig(
                    StringContent.Resources(R.string.generic_error_title),
                    StringContent.Resources(R.string.generic_error_description),
                    listOf<QuaneTixAction>(
                        QuaneTixAction.Primary.Retry, QuaneTixAction.Ghost.Cancel
                    )
                )
            }
        }
    }
}
