package strings

import androidx.core.text.HtmlCompat

/**
 * The text of a string resource as it is shown: any markup or character entities it holds are
 * resolved, so the screen shows plain text.
 */
fun String.toDisplayText(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
