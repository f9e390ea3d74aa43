/*
 * Draws a labelled quick-action button: a column of fixed 82 dp width holding a round icon box
 * sized by ButtonSize, with a centred text label below it. The whole column is the click target,
 * using throttledClickable with the Button role. Press state comes from the interaction source
 * that the click modifier updates and drives the circle's background colour, so the circle changes
 * colour while it is held.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import modifiers.throttledClickable
import theme.AppTheme
import androidx.compose.material3.Text
import com.alrato.ui.utils.StringContent

@Composable
fun QuickActionButton(
    text: StringContent,
    icon: @Composable BoxScope.() -> Unit,
    buttonSize: ButtonSize,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // remember keeps one instance across recompositions; the same object must go both to the click
    // modifier and to collectIsPressedAsState, or the press state would never change.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Re-read whenever isPressed changes: a press swaps to buttonPressed, and release returns to
    // buttonBackground.
    val backgroundColor = if (isPressed) {
        AppTheme.colors.buttonPressed
    } else {
        AppTheme.colors.buttonBackground
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .requiredWidth(82.dp)
            .throttledClickable(
                enabled = true,
                role = Role.Button,
                interactionSource = interactionSource,
                onClick = onClick,
            ),
    ) {
        // Width, height and corner radius all equal buttonSize.height, and a radius of at least
        // half the side gives a circle, e.g. Large draws an 80 dp circle inside the 82 dp column.
        Box(
            modifier = Modifier
                .size(buttonSize.height)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(buttonSize.height),
                ),
            contentAlignment = Alignment.Center,
        ) {
            icon()
        }
        // The StringContent is resolved against the current context's resources each time this
        // composes.
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = text.resolve(LocalContext.current.resources),
            style = AppTheme.typography.buttonLabel,
            color = AppTheme.colors.buttonText,
            textAlign = TextAlign.Center,
        )
    }
}
