/*
 * Provides an editable form text field by forwarding to innerTextField with the read-only and
 * error states fixed off. The caller controls the value, line limits and keyboard behavior, and
 * the width floor comes from TextFieldDefaults.MinWidth.
 */
package app.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.material3.TextFieldDefaults

/**
 * Holds no text state of its own: value comes straight from the caller, and edits leave only
 * through onValueChange. The default interactionSource is remembered, so it survives
 * recomposition.
 */
@Composable
internal fun FormTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    minLines: Int,
    maxLines: Int,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Sets only a minimum width, so the field can still grow wider than TextFieldDefaults.MinWidth.
    val textStyleModifier = Modifier.defaultMinSize(minWidth = TextFieldDefaults.MinWidth)

    // The unnamed null fills innerTextField's next positional parameter after singleLine, so its
    // meaning depends on that signature's order.
    innerTextField(
        modifier = modifier,
        textStyleModifier = textStyleModifier,
        value = value,
        onValueChange = onValueChange,
        minLines = minLines,
        maxLines = maxLines,
        enabled = enabled,
        readOnly = false,
        isError = false,
        singleLine = singleLine,
        null,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource
    )
}
