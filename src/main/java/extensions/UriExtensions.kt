package extensions

import android.net.Uri
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

/**
 * Parses the receiver as a Uri, or returns null when it is not a well-formed URI.
 */
fun String.toUriOrNull(): Uri? =
    try {
        URI(this)
        Uri.parse(this)
    } catch (e: URISyntaxException) {
        null
    }

/**
 * The receiver as a deep link path segment: trimmed, lower case, runs of whitespace as single hyphens
 * ("Easter" -> "easter", "Back to School" -> "back-to-school").
 */
fun String.toPathSegment(): String =
    trim().lowercase(Locale.ROOT).replace(Regex("\\s+"), "-")
