/*
 * Draws a footer: a flat, rectangle-shaped elevated card holding one primary button with a small
 * icon that calls onClick, labelled by a string resource that defaults to the continue label.
 */
package valtavia.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import app.ui.buttons.IconSize
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes

@Composable
fun Footer(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @StringRes text: Int = R.string.continue_button,
) {
    // The test tags let UI tests find the card and the button apart, and the 20 dp elevation casts
    // a shadow over content behind the footer.
    ElevatedCard(
        modifier = modifier.testTag("footerContainer"),
        shape = RectangleShape,
        colors = CardDefaults.elevatedCardColors(containerColor = ColorTokens.colorD0),
        elevation = CardDefaults.cardElevation(defaultElevation = 20.dp)
    ) {
        // fillMaxWidth comes before padding, so the button takes the card's full width and the 16
        // dp inset is cut from inside that span on every side.
        PrimaryButtonRes(
            text = text,
            iconSize = IconSize.Small(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .testTag("footerButton"),
            onClick = onClick
        )
    }
}
