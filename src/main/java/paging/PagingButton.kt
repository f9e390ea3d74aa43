/*
 * Renders a full-width paging button whose text label sits between two copies of a page counter,
 * and whose container color changes while it is pressed. PagingButton turns the button state into
 * two flags: enabled, which picks the colors, and clickable, which allows clicks. It also turns
 * the custom color set into Material ButtonColors. PagingButtonContent lays out the texts in a
 * constraint chain. The one interaction source is shared by both functions, so presses on the
 * clickable area drive the color swap.
 */
package paging

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.alrato.ui.buttons.AlratoButtonColors
import com.alrato.ui.buttons.AlratoButtonState
import modifiers.clickableWithRole
import resources.R
import theme.AppTheme

@Composable
fun PagingButton(
    state: PagingButtonState,
    modifier: Modifier = Modifier,
    buttonState: AlratoButtonState = AlratoButtonState.Enabled(),
    maxHeight: Dp = 48.dp,
    colors: AlratoButtonColors = AlratoButtonColors.DefaultButtonColors(),
    onClick: () -> Unit,
) {
    // Remembered so the same source survives recomposition. It is passed down to
    // clickableWithRole, which makes press events reach isPressed.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    // Positional arguments fill ButtonColors in Material's parameter order. While pressed,
    // rippleColor replaces containerColor in the first slot.
    val buttonColors: ButtonColors = ButtonDefaults.buttonColors(
        if (isPressed.value) colors.rippleColor else colors.containerColor,
        colors.borderColor,
        colors.contentColor,
        colors.disabledBorderColor,
    )
    // Any state other than Disabled counts as enabled for colors. Only Enabled is clickable, so a
    // third state would look enabled but ignore clicks.
    val enabled = buttonState !is AlratoButtonState.Disabled
    // Resolves to the content color for the current enabled flag. It is read once here and shared
    // by both visible texts.
    val contentColor = buttonColors.contentColor(enabled).value

    // Both flags are passed separately because enabled picks the colors and clickable allows
    // input.
    PagingButtonContent(
        pagingState = state,
        colors = buttonColors,
        contentColor = contentColor,
        enabled = enabled,
        clickable = buttonState is AlratoButtonState.Enabled,
        interactionSource = interactionSource,
        maxHeight = maxHeight,
        modifier = modifier,
        onClick = onClick,
    )
}

@Composable
private fun PagingButtonContent(
    pagingState: PagingButtonState,
    colors: ButtonColors,
    contentColor: Color,
    enabled: Boolean,
    clickable: Boolean,
    interactionSource: MutableInteractionSource,
    maxHeight: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Background comes before padding, so it fills the padded area. clickableWithRole comes after
    // padding, so it covers only the inner area.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = maxHeight)
            .background(colors.backgroundColor(enabled).value)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickableWithRole(
                enabled = clickable,
                role = Role.Button,
                interactionSource = interactionSource,
                onClick = onClick,
            ),
    ) {
        // The destructuring order matches the chain order below, giving prev on the left, curr in
        // the middle and next on the right.
        val (prev, curr, next) = createRefs()
        // Packed style groups all three texts together in the center of the row. Because prev is
        // as wide as next, the label stays centered.
        createHorizontalChain(prev, curr, next, chainStyle = ChainStyle.Packed)

        Text(
            text = stringResource(R.string.paging_button_description, pagingState.pageNumber, pagingState.pageCount),
            color = contentColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.buttonLabel,
            modifier = Modifier.constrainAs(next) {
                // Centers the counter vertically within the height capped by maxHeight.
                linkTo(top = parent.top, bottom = parent.bottom)
            },
        )

        // Duplicate of the trailing text, hidden from accessibility
        Text(
            text = stringResource(R.string.paging_button_description, pagingState.pageNumber, pagingState.pageCount),
            color = Color.Transparent,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.buttonLabel,
            modifier = Modifier
                .constrainAs(prev) {
                    // Invisible copy that reserves the same width as the visible counter. Its
                    // semantics are cleared so screen readers read the counter only once.
                    linkTo(top = parent.top, bottom = parent.bottom)
                }
                .clearAndSetSemantics { },
        )

        Text(
            text = stringResource(id = pagingState.text),
            color = contentColor,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.buttonLabel,
            modifier = Modifier
                .constrainAs(curr) {
                    // Centers the label vertically, like the counter texts.
                    linkTo(top = parent.top, bottom = parent.bottom)
                    // The label wraps its content but can shrink within the chain. Long text then
                    // wraps to two lines and ends with an ellipsis.
                    width = Dimension.preferredWrapContent
                }
                .padding(horizontal = 8.dp),
        )
    }
}
