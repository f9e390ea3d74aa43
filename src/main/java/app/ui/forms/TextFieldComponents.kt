/*
 * Builds a themed single-line text field on top of BasicTextField, with an animated error message
 * shown below it. The wrapping Box draws the container background and the indicator line, and
 * TextFieldDefaults.DecorationBox draws only the label and the trailing icon, since its container
 * is empty. Every color helper reads focus from the one interaction source passed in, so the
 * field, its decoration and its colors always agree on focus. Each helper applies the same
 * priority: disabled first, then error, then focus.
 */
package app.ui.forms

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.resources.R
import theme.AppTheme

/**
 * Three flags control separate parts: enabled picks the container and text colors, inputEnabled
 * decides whether BasicTextField accepts input, and decorationEnabled is passed to DecorationBox.
 * The same modifier is applied to both the field Box and the error label.
 */
@Composable
fun InnerTextField(
    modifier: Modifier,
    sizeModifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes labelId: Int,
    @StringRes errorId: Int,
    enabled: Boolean,
    inputEnabled: Boolean,
    decorationEnabled: Boolean,
    isError: Boolean,
    trailingIcon: @Composable (() -> Unit)?,
    visualTransformation: VisualTransformation,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
    interactionSource: MutableInteractionSource
) {
    // Maps the Material bodyLarge and bodySmall slots to the app's body1 and caption, so the
    // Material label and Text inside this field use the app fonts instead of the Material
    // defaults.
    MaterialTheme(
        typography = Typography(
            bodyLarge = AppTheme.typography.body1,
            bodySmall = AppTheme.typography.caption
        )
    ) {
        // Used only for errorLabelColor, so an errored field shows its label in the error color
        // while focused and in textSecondary otherwise.
        val isFocused = interactionSource.collectIsFocusedAsState().value
        val colors = TextFieldDefaults.colors(
            focusedContainerColor = AppTheme.colors.surface,
            unfocusedContainerColor = AppTheme.colors.surface,
            focusedIndicatorColor = AppTheme.colors.borderFocused,
            unfocusedIndicatorColor = AppTheme.colors.borderUnfocused,
            focusedTextColor = AppTheme.colors.textPrimary,
            unfocusedTextColor = AppTheme.colors.textPrimary,
            focusedLabelColor = AppTheme.colors.labelFocused,
            unfocusedLabelColor = AppTheme.colors.textSecondary,
            errorLabelColor = if (isFocused) AppTheme.colors.error else AppTheme.colors.textSecondary
        )
        val textStyle = AppTheme.typography.body1
        // The state-based color is used only when body1 has no color of its own. If body1 defines
        // a color, it wins whether the field is disabled, errored or focused.
        val textColor = textStyle.color.takeOrElse {
            colors.textColor(enabled, isError, interactionSource).value
        }
        val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
        Column {
            // Gives BasicTextField's selection handles and highlight the same color set as the
            // rest of the field.
            CompositionLocalProvider(
                LocalTextSelectionColors provides colors.textSelectionColors
            ) {
                Box(
                    modifier = with(TextFieldDefaults) {
                        modifier
                            .background(colors.containerColor(enabled, isError, interactionSource).value)
                            .indicatorLine(enabled, isError, interactionSource, colors)
                    }.padding(top = 4.dp)
                ) {
                    // DecorationBox is handed an empty container, so nothing is drawn twice over
                    // the Box background.
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier.fillMaxWidth().then(sizeModifier).height(58.dp),
                        enabled = inputEnabled,
                        readOnly = false,
                        textStyle = mergedTextStyle,
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = true,
                        visualTransformation = visualTransformation,
                        interactionSource = interactionSource,
                        cursorBrush = SolidColor(colors.cursorColor(isError).value),
                        decorationBox = { innerTextField ->
                            TextFieldDefaults.DecorationBox(
                                value = value,
                                innerTextField = innerTextField,
                                enabled = decorationEnabled,
                                singleLine = true,
                                visualTransformation = visualTransformation,
                                interactionSource = interactionSource,
                                isError = isError,
                                label = {
                                    Text(
                                        text = stringResource(labelId),
                                        modifier = Modifier.padding(bottom = 4.dp)
                                    )
                                },
                                trailingIcon = trailingIcon,
                                colors = colors,
                                contentPadding = PaddingValues(horizontal = 16.dp),
                                // Background and indicator line are drawn by the surrounding Box
                                container = {}
                            )
                        }
                    )
                }
            }
            // Animate error label visibility
            AnimatedVisibility(
                visible = isError
            ) {
                // Shares the field's modifier, so any width or padding set by the caller also
                // applies to the message.
                ErrorLabel(modifier, errorId)
            }
        }
    }
}

/**
 * Lays out a red message and an error icon in a row. The text takes all the width left after the
 * 20dp icon. The icon has no content description, so screen readers announce only the text.
 */
@Composable
fun ErrorLabel(modifier: Modifier, @StringRes labelId: Int) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        Text(
            text = stringResource(labelId),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.error,
            style = AppTheme.typography.caption
        )
        Icon(
            painter = painterResource(R.drawable.ic_error_info),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.error
        )
    }
}

/**
 * Chooses the container color by priority: disabled, then error (which always uses the focused
 * color), then focus. It animates changes over 150 ms. For example, an enabled, error-free field
 * that loses focus fades from focusedContainerColor to unfocusedContainerColor. With the colors
 * set in InnerTextField, both of those are surface, so the visible change happens only when the
 * field is disabled or enabled.
 */
@Composable
private fun TextFieldColors.containerColor(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
): State<Color> {
    // Collects focus from the shared interaction source on its own, so this helper can be called
    // without passing in a focus flag.
    val isFocused = interactionSource.collectIsFocusedAsState()
    val targetValue = when {
        !enabled -> disabledContainerColor
        isError -> focusedContainerColor
        isFocused.value -> focusedContainerColor
        else -> unfocusedContainerColor
    }
    val duration = 150
    return animateColorAsState(
        targetValue = targetValue,
        animationSpec = tween(durationMillis = duration),
        label = ""
    )
}

/**
 * Returns the error cursor color when isError is true, and the normal cursor color otherwise. The
 * value is wrapped in State so callers read it like the other color helpers, but it is not
 * animated.
 */
@Composable
private fun TextFieldColors.cursorColor(isError: Boolean): State<Color> =
    rememberUpdatedState(
        when {
            isError -> errorCursorColor
            else -> cursorColor
        }
    )

/**
 * Uses the same disabled, error, focused order as containerColor, but switches instantly instead
 * of animating. InnerTextField relies on this only when the body1 color is unspecified.
 */
@Composable
fun TextFieldColors.textColor(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource
): State<Color> {
    val isFocused = interactionSource.collectIsFocusedAsState()
    val textColor = when {
        !enabled -> disabledTextColor
        isError -> focusedTextColor
        isFocused.value -> focusedTextColor
        else -> unfocusedTextColor
    }
    return rememberUpdatedState(newValue = textColor)
}
