/*
 * Builds a typeable form field on InnerTextField. It passes the caller's keyboard options,
 * keyboard actions and interaction source through, with no trailing icon and no visual
 * transformation.
 */
package app.ui.forms

import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * An editable form field: the label sits in the field and [error] shows under it while [isError].
 * Pass [interactionSource] to observe its focus from outside.
 */
@Composable
fun TextInputField(
    value: String,
    onValueChanged: (String) -> Unit,
    @StringRes label: Int,
    @StringRes error: Int,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Unlike FormTextField's clickable sizeModifier, sizeModifier stays plain here and
    // inputEnabled is true. Taps and typing therefore reach the text itself, and each change goes
    // to onValueChanged. The default interactionSource is remembered, so it survives
    // recomposition.
    InnerTextField(
        modifier = modifier,
        sizeModifier = Modifier,
        value = value,
        onValueChange = onValueChanged,
        labelId = label,
        errorId = error,
        enabled = true,
        inputEnabled = true,
        decorationEnabled = true,
        isError = isError,
        trailingIcon = null,
        visualTransformation = VisualTransformation.None,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
        interactionSource = interactionSource,
    )
}
