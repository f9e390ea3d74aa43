/*
 * Renders an HTML string as styled text and reports taps on its url-tagged spans through
 * onLinkClick. The HTML is parsed and converted to an annotated string on every recomposition. The
 * latest text layout is kept in remembered state through onTextLayout, so the tap handler can map
 * a touch position to a character offset. Accessibility services get one custom action per url
 * annotation, labeled with the link's visible text.
 */
package text

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import app.bindingadapters.parseHtmlCompat
import app.bindingadapters.toAnnotatedString

@Composable
fun HtmlText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit,
) {
    val annotatedString =
        toAnnotatedString(parseHtmlCompat(text))
    // The layout stays null until the first layout pass, and taps that arrive before then are
    // ignored.
    val layoutResult =
        remember { mutableStateOf<TextLayoutResult?>(null) }

    Text(
        text = annotatedString,
        style = style,
        color = color,
        modifier =
            modifier
                .semantics(mergeDescendants = false) {
                    // For each url annotation, its range supplies the action label and its item is
                    // the value passed to onLinkClick.
                    val annotations =
                        annotatedString.getStringAnnotations("url", 0, annotatedString.length)

                    if (annotations.isNotEmpty()) {
                        customActions =
                            annotations.map { range ->
                                CustomAccessibilityAction(
                                    label = annotatedString.text.substring(range.start, range.end),
                                    action = {
                                        onLinkClick(range.item)
                                        true
                                    },
                                )
                            }
                    }
                }.pointerInput(annotatedString, onLinkClick) {
                    // pointerInput is keyed on the text and the callback, so the gesture handler
                    // restarts with fresh values when either changes.
                    detectTapGestures { position ->
                        val textLayout = layoutResult.value ?: return@detectTapGestures

                        val offset =
                            textLayout.getOffsetForPosition(position)

                        // Only an annotation covering the tapped offset fires. Taps outside links
                        // do nothing, and the first match wins if several overlap.
                        annotatedString
                            .getStringAnnotations(
                                "url",
                                offset,
                                offset,
                            ).firstOrNull()
                            ?.let { annotation ->
                                onLinkClick(annotation.item)
                            }
                    }
                },
        onTextLayout = { layoutResult.value = it },
    )
}
