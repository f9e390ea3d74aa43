/*
 * Renders a themed search input on top of BasicTextField that keeps its own text and reports a
 * search only when the keyboard's search action fires, not on each keystroke. The text lives in
 * saveable state, and a derived flag shows the trailing clear icon while the text is non-empty.
 * The decoration box places a placeholder, an optional prefix icon and that clear icon around the
 * inner field. On the search action the text goes through toSearchQueryOrNull, and onSearch runs
 * only for a non-null result, after which the field may be emptied. A separate skeleton composable
 * draws a shimmering row matching the field's 48dp minimum height for loading states.
 */
package search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alrato.ui.utils.StringContent
import extensions.toSearchQueryOrNull
import app.snackbar.helpers.clickableWithoutRipple
import ui.shared.ShimmerContainer
import ui.shared.SkeletonRow
import app.ui.forms.textColor
import theme.AppTheme
import theme.BorderColor
import torroza.R

/**
 * The caller gets no callback on each edit, only through onSearch, so any live filtering has to
 * happen elsewhere.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTextField(
    textHint: StringContent,
    modifier: Modifier = Modifier,
    initialText: String = "",
    backgroundColor: Color = AppTheme.colors.searchBackground,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    clearOnSearch: Boolean = false,
    prefixIcon: Int? = R.drawable.ic_search_alternative,
    clearIcon: Int = R.drawable.ic_close,
    interactionSource: InteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onSearch: (searchText: String) -> Unit,
) {
    // rememberSaveable keeps the text across recomposition and saved-state restoration, and
    // initialText is read only when no saved value exists, so changing initialText later does not
    // reset what is shown.
    var text by rememberSaveable { mutableStateOf(initialText) }
    // derivedStateOf makes readers recompose only when emptiness flips; typing "a" then "ab" flips
    // it once, on the first character.
    val clearVisible by remember { derivedStateOf { text.isNotEmpty() } }

    MaterialTheme {
        // This one color set feeds three places: the fallback text color, the selection colors
        // provided below, and the DecorationBox, so the field and its decoration agree.
        val colors = TextFieldDefaults.colors(
            focusedContainerColor = AppTheme.colors.textFieldContainer,
            unfocusedContainerColor = AppTheme.colors.textFieldContainer,
            focusedIndicatorColor = AppTheme.colors.focusedIndicator,
            unfocusedIndicatorColor = AppTheme.colors.unfocusedIndicator,
            focusedTextColor = AppTheme.colors.foreground,
            selectionColors = TextSelectionColors(
                handleColor = AppTheme.colors.cursor,
                backgroundColor = AppTheme.colors.cursor,
            ),
            unfocusedTextColor = AppTheme.colors.foreground,
            focusedLabelColor = AppTheme.colors.focusedLabel,
            unfocusedLabelColor = AppTheme.colors.unfocusedLabel,
        )
        val textStyle = AppTheme.typography.searchInput
        // Falls back to the field colors when the style has no color of its own
        val textColor = textStyle.color.takeOrElse {
            colors.textColor(enabled = true, isError = false, interactionSource = interactionSource).value
        }
        // The merge replaces only the color and keeps the font, size and other attributes of the
        // theme's search style.
        val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

        // BasicTextField reads LocalTextSelectionColors for its handles and highlight, so without
        // this provider they would ignore the theme's cursor color.
        CompositionLocalProvider(LocalTextSelectionColors provides colors.textSelectionColors) {
            BasicTextField(
                value = text,
                onValueChange = { text = it },
                modifier = modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 48.dp)
                    .background(backgroundColor)
                    .border(1.dp, BorderColor),
                enabled = enabled,
                textStyle = mergedTextStyle,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        text.toSearchQueryOrNull()?.let { onSearch(it) }
                        if (clearOnSearch) {
                            // Clearing runs after onSearch has received the query, so the callback
                            // still sees the typed text. It also runs when toSearchQueryOrNull
                            // returned null and no search was reported.
                            text = ""
                        }
                    }
                ),
                singleLine = singleLine,
                cursorBrush = SolidColor(AppTheme.colors.cursor),
                decorationBox = { innerTextField ->
                    val hintStr = textHint.resolve(LocalContext.current.resources)

                    TextFieldDefaults.DecorationBox(
                        value = text,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = visualTransformation,
                        interactionSource = interactionSource,
                        isError = false,
                        placeholder = { PlaceholderText(text = hintStr) },
                        trailingIcon = if (clearVisible) {
                            { ClearIcon(icon = clearIcon, onClick = { text = "" }) }
                        } else {
                            // Passing null rather than an empty lambda removes the trailing slot,
                            // so no space is reserved while the field is empty.
                            null
                        },
                        prefix = {
                            prefixIcon?.let {
                                // The prefix lambda is always supplied, but with a null prefixIcon
                                // it emits nothing and the text starts at the content padding.
                                PrefixIcon(icon = it)
                            }
                        },
                        colors = colors,
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                        // Background and border come from the modifier, so no container is drawn
                        container = {},
                    )
                },
            )
        }
    }
}

/**
 * Draws the trailing icon that empties the field when tapped; it has an accessibility description
 * and a 24dp tap area without a ripple.
 */
@Composable
private fun ClearIcon(icon: Int, onClick: () -> Unit) {
    Icon(
        painter = painterResource(id = icon),
        contentDescription = stringResource(R.string.acc_search_field_clear),
        modifier = Modifier
            .size(24.dp)
            .clickableWithoutRipple(onClick = onClick),
        tint = AppTheme.colors.foreground,
    )
}

/**
 * The DecorationBox shows this only while the text is empty; one line with an ellipsis keeps a
 * long hint from making the field taller.
 */
@Composable
private fun PlaceholderText(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        color = AppTheme.colors.foreground,
        style = AppTheme.typography.searchPlaceholder,
    )
}

@Composable
private fun PrefixIcon(icon: Int) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No content description, since the icon only decorates and the placeholder already
        // describes the field.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.foreground,
        )
        // Gives an 8dp gap between the prefix icon and the text or placeholder.
        Spacer(modifier = Modifier.width(8.dp))
    }
}

/**
 * Stands in for the search field while content loads, with 16dp side padding and a fixed 48dp
 * height applied to the caller's modifier inside the shimmer.
 */
@Composable
fun SkeletonSearch(modifier: Modifier = Modifier) {
    ShimmerContainer(color = AppTheme.colors.shimmer) {
        SkeletonRow(
            color = AppTheme.colors.skeleton,
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(48.dp),
        )
    }
}
