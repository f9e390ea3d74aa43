/*
 * Builds a Compose AnnotatedString in which the first match of a substring is drawn semibold in
 * the app font family from FontStyleProvider. Being @Composable, the function can only be called
 * from composition.
 */
package app.bindingadapters

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.FontStyleProvider

/**
 * An empty textToConvert is found at index 0, which gives a zero-length range 0..0 that styles
 * nothing.
 */
object SemiBoldTextFormatter {

    /**
     * Only the first occurrence of textToConvert gets the semibold style. When it does not occur,
     * the text carries no style.
     */
    @Composable
    fun semiBoldAnnotatedString(
        text: String,
        textToConvert: String
    ) =
        text.indexOf(
            textToConvert
        ).let { start ->
            AnnotatedString(
                text = text,
                spanStyles = if (start < 0) emptyList() else listOf(
                    AnnotatedString.Range(
                        item = SpanStyle(
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontStyleProvider.fontFamily()
                        ),
                        start = start,
                        end = start + textToConvert.length
                    )
                )
            )
        }
}
