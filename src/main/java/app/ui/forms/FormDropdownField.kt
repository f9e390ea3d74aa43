package app.ui.forms

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A read-only form field that opens a picker: it shows [value] under its label with the dropdown
 * arrow, cannot be typed into, and runs [onClick] when tapped. [error] shows under it while
 * [isError].
 */
@Composable
fun FormTextField(
    value: String,
    onClick: () -> Unit,
    @StringRes label: Int,
    @StringRes error: Int,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
) {
    val interactionSource = remember { MutableInteractionSource() }
    InnerTextField(
        modifier = modifier,
        sizeModifier = Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        value = value,
        onValueChange = {},
        labelId = label,
        errorId = error,
        enabled = true,
        inputEnabled = false,
        decorationEnabled = true,
        isError = isError,
        trailingIcon = FormDropdownFieldSingletons.lambda,
        visualTransformation = VisualTransformation.None,
        keyboardActions = KeyboardActions.Default,
        keyboardOptions = KeyboardOptions.Default,
        interactionSource = interactionSource,
    )
}
