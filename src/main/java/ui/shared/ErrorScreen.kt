/*
 * Shows a centered error state made of an icon, a message and a retry button. The flag-based
 * overload only chooses an icon and message pair, then hands off to the resource-based overload,
 * which does all the layout. The retry callback goes straight to the button's click, and test tags
 * let UI tests find each piece.
 */
package ui.shared

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrato.ui.buttons.SecondaryButton as SecondaryButtonRes
import app.ui.buttons.IconSize
import app.resources7.DrawableIds
import app.resources7.StringIds
import app.bindingadapters.TestSemanticsProperties
import theme.AppTheme

/**
 * The caller's modifier is applied only to the outer Box, so it sets the size and placement while
 * the column stays centered inside it. If no buttonText is given, the try-again label is used.
 */
@Composable
fun ErrorScreen(
    modifier: Modifier,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes buttonText: Int = StringIds.try_again_button,
    onRetryClick: () -> Unit
) {
    Box(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 17.dp)
                .semantics(mergeDescendants = true) {}
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .height(44.dp)
                    .align(Alignment.CenterHorizontally)
                    .semantics {
                        testTag = "ctaScreenIcon"
                        // Exposes the shown drawable id to UI tests
                        with(TestSemanticsProperties) { testDrawableResId = icon }
                    },
                tint = AppTheme.colors.iconTint
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(title),
                color = AppTheme.colors.bodyText,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag("ctaScreenDescription"),
                style = AppTheme.typography.description
            )

            Spacer(modifier = Modifier.height(20.dp))

            SecondaryButtonRes(
                text = buttonText,
                heightConstraint = IconSize.Small(),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("ctaScreenAction"),
                onClick = onRetryClick
            )

        }

    }
}

@Composable
fun ErrorScreen(
    modifier: Modifier,
    isNetworkError: Boolean,
    onRetryClick: () -> Unit
) {
    // Example: isNetworkError = true picks the offline icon with the no-network message, and false
    // picks the info icon with the generic error message.
    val (errorIcon, errorText) = if (isNetworkError) {
        DrawableIds.ic_offline_small to StringIds.base_error_no_network_message
    } else {
        DrawableIds.ic_error_info to StringIds.base_error_generic_error_message
    }

    // buttonText is left out, so both cases show the default try-again label.
    ErrorScreen(
        modifier = modifier,
        icon = errorIcon,
        title = errorText,
        onRetryClick = onRetryClick,
    )

}
