/*
 * Converts HTML strings into Spanned text, picking the legacy-mode API on Android N and later and
 * the one-argument form before it.
 */
package app.bindingadapters

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

fun parseHtml(input: String): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(input)
    }

/**
 * Unlike parseHtml, uses compact mode, which separates block elements with single line breaks.
 */
fun parseHtmlCompat(input: String): Spanned =
    HtmlCompat.fromHtml(input, HtmlCompat.FROM_HTML_MODE_COMPACT)
