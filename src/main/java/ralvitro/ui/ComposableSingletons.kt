/*
 * Holds two composable lambdas in reassignable properties: a button body that shows the localized
 * notification opt-in label, and a card body that draws NotificationsOptInCard with an empty click
 * handler.
 */
package ralvitro.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppTheme

object ComposableSingletons {
    var buttonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(com.alrato.groceries.R.string.notification_opt_in_cta_label),
            style = AppTheme.typography.buttonLabel,
        )
    }

    var cardContent: @Composable (() -> Unit) = {
        NotificationsOptInCard(onClick = { })
    }
}
