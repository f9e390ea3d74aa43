/*
 * Renders a text field by passing its value, callbacks and flags to BasicTextField and drawing the
 * Material3 decoration around the inner text in theme colours. The same interactionSource goes to
 * BasicTextField and to DecorationBox, so the focus the field reports is the focus that switches
 * the indicator between its focused and unfocused colours.
 */
package app.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * The editable field under FormTextField: a BasicTextField in the app's body1 style, decorated as a
 * filled Material3 text field with the given [placeholder] while [value] is empty.
 */
@Composable
internal fun innerTextField(
    modifier: Modifier,
    textStyleModifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    minLines: Int,
    maxLines: Int,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    singleLine: Boolean,
    placeholder: (@Composable () -> Unit)?,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    interactionSource: MutableInteractionSource,
) {
    // The container is surface whether focused or not, so focus changes only the indicator line.
    // These colours reach only the DecorationBox; the typed text takes its colour from textStyle
    // below.
    val colors = TextFieldDefaults.colors(
        focusedContainerColor = AppTheme.colors.surface,
        unfocusedContainerColor = AppTheme.colors.surface,
        focusedIndicatorColor = AppTheme.colors.borderFocused,
        unfocusedIndicatorColor = AppTheme.colors.borderUnfocused,
        focusedTextColor = AppTheme.colors.textPrimary,
        unfocusedTextColor = AppTheme.colors.textPrimary,
    )
    // With isError, the typed text and the cursor both turn the theme's error colour; otherwise
    // both use textPrimary.
    val textColor = if (isError) AppTheme.colors.error else AppTheme.colors.textPrimary
    // The caller's modifier comes before textStyleModifier in the chain. With singleLine, maxLines
    // is forced to 1 whatever the caller passed, while minLines passes through unchanged. The
    // DecorationBox gets the field's own value, enabled, singleLine and visualTransformation, and
    // pads its content 16dp across and 8dp up and down.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.then(textStyleModifier),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = AppTheme.typography.body1.merge(TextStyle(color = textColor)),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(textColor),
        decorationBox = { inner ->
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = inner,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                placeholder = placeholder,
                colors = colors,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            )
        },
    )
}
