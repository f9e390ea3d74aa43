package app.util

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlFormatter {

    fun toSpanned(source: String?): Spanned {
        // Carriage returns become <br>, because HTML parsing collapses raw line breaks. A null
        // source becomes an empty string.
        val newSource = source?.replace("\r", "<br>") ?: ""

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(newSource, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(newSource)
        }
    }
}
