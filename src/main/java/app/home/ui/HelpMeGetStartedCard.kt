/*
 * Draws a dismissible prompt card: a row with a decorative icon, a title and message column, and a
 * small close icon. Tapping anywhere on the card calls onClick, and tapping the close icon calls
 * onDismiss. Both callbacks default to doing nothing, so the card can be shown without any
 * handlers. Colours come from the card theme helpers, and text styles come from the app
 * typography.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.typography.AlratoThemeAccess as AppThemeAccess
import app.typography.cardColor
import app.typography.onCardColor
import com.alrato.groceries.R

@Composable
fun HelpMeGetStartedCard(
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // The whole surface is clickable. The close icon has its own clickable inside it, and Compose
    // gives the inner clickable first claim on the tap, so a tap on that icon calls onDismiss and
    // not onClick.
    Surface(
        modifier =
            Modifier.clickable(
                onClick = onClick,
            ),
        color = cardColor(),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it. The test tag lets UI tests find it.
            Image(painter = painterResource(R.drawable.ic_question_card), contentDescription = null, modifier = Modifier.testTag("helpMeGetStartedIcon"))
            Spacer(modifier = Modifier.width(16.dp))
            // The weight makes the text column take whatever width is left after the icon, both
            // 16dp spacers and the close icon. Long text then wraps rather than pushing the close
            // icon out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(id = R.string.help_me_get_started_title),
                    color = onCardColor(),
                    style = AppThemeAccess.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.help_me_get_started_message),
                    color = onCardColor(),
                    style = AppThemeAccess.typography.bodyMedium,
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The close icon is described by the close string and given the Button role, so screen
            // readers announce it as a button that can be pressed. Because size comes before
            // clickable, the touch area is the same 12dp square as the icon.
            Icon(
                painter = painterResource(R.drawable.ic_close_white),
                contentDescription = stringResource(R.string.close),
                modifier =
                    Modifier
                        .size(12.dp)
                        .clickable(onClick = onDismiss)
                        .semantics { role = Role.Button },
                tint = onCardColor(),
            )
        }
    }
}
