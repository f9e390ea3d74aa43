/*
 * Parses the string as HTML with HtmlCompat and returns its plain text only.
 */
package app.text

import androidx.core.text.HtmlCompat

class TextTruncator {
	fun truncate(text: String): String {
		return HtmlCompat.fromHtml(text, 63).toString()
	}
}
