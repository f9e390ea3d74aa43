/*
 * Builds a centred notifications opt-in card that stacks a circled bell icon, a title, a subtitle
 * and a full-width flat button. All text comes from string resources, so callers set only colours
 * and the click handler. Every colour parameter defaults to a theme token. AppThemeAccess here is
 * an import alias of AlratoThemeAccess. The fixed spacers set the vertical rhythm: 12dp, then 4dp,
 * then 12dp.
 */
package ralvitro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.typography.AlratoThemeAccess as AppThemeAccess
import app.typography.ColorTokens.colorBLower
import app.typography.ColorTokens.colorCLower
import app.typography.colorMUpper
import com.alrato.groceries.R

/**
 * onClick is the only behaviour the card has and fires from the button alone; the icon and texts
 * are not clickable.
 */
@Composable
fun NotificationsOptInCard(
    backgroundColor: Color = colorMUpper,
    textColor: Color = colorBLower,
    buttonBackgroundColor: Color = colorBLower,
    buttonTextColor: Color = colorCLower,
    onClick: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(backgroundColor)
                .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 42dp box draws a 2dp circular border in textColor, and the 16dp bell is centred
        // inside it.
        Box(
            modifier =
                Modifier
                    .size(42.dp)
                    .border(2.dp, textColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription marks the bell as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(id = R.drawable.ic_bell),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = textColor,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The title is not width-filled, so the column's horizontal centring places it, while
        // textAlign matters only once it wraps to several lines.
        Text(
            text = stringResource(R.string.notification_opt_in_title),
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppThemeAccess.typography.titleMedium,
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Filling the width lets TextAlign.Center apply across the whole card width for a
        // multi-line subtitle.
        Text(
            text = stringResource(R.string.notification_opt_in_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppThemeAccess.typography.description,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The rectangle shape and zero default elevation keep the button flat and square against
        // the card background.
        Button(
            onClick = onClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(36.dp),
            colors =
                ButtonDefaults.buttonColors(
                    backgroundColor = buttonBackgroundColor,
                    contentColor = buttonTextColor,
                ),
            shape = RectangleShape,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        ) {
            // No colour is set here, so the label takes the contentColor given in buttonColors,
            // which is buttonTextColor.
            Text(
                text = stringResource(R.string.notification_opt_in_button_label),
                style = AppThemeAccess.typography.buttonLabel,
            )
        }
    }
}
