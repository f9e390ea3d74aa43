package com.alrato.groceries.shared.views

import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent

/**
 * The alert shown when a request fails: the request-failed title and message, closed with Ok.
 */
object AlertConfigFactory {
    fun createDefaultAlert(): AlertConfig = AlertConfig(
        title = StringContent.Resources(R.string.error_dialog_request_failed_title),
        message = StringContent.Resources(R.string.error_dialog_request_failed_message),
        actions = listOf(AlertAction.Defaults.Ok),
    )

    fun buildConfig(): AlertConfig = createDefaultAlert()
}
