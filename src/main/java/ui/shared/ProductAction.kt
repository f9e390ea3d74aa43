/*
 * Product actions are either clickable annotated text with a String callback, or plain text.
 */
package ui.shared

import androidx.compose.ui.text.AnnotatedString

sealed class ProductAction {
    class ProductClick(
        val value: AnnotatedString,
        val onClick: (String) -> Unit,
    ) : ProductAction()

    class TextValue(
        val value: String,
    ) : ProductAction()
}
