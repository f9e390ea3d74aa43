/*
 * Adds helpers to Context for finding its Activity, reading colors, formatting ordinals, inflating
 * layouts and offering a snackbar that opens the app settings. Ordinal formatting prefers a
 * locale-aware format and falls back to suffix strings from resources.
 */
package app.extensions2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.datetime.AppLocales
import app.orders2.AppSettingsNavigator
import com.google.android.material.snackbar.Snackbar
import com.alrato.groceries.R

val Context.activity: Activity
    get() {
        // Unwraps baseContext one layer at a time until an Activity appears. Reaching a context
        // that is not a ContextWrapper ends the loop and throws.
        var ctx = this
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }

        throw IllegalStateException("Activity not found. Unknown error.")
    }

fun Context.getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.toOrdinalString(n: Int): String {
    if (OrdinalSupport.isAvailable()) return formatOrdinal(n)

    // The 11..13 check applies to n itself. So 12 gets the th suffix, while 22 gets the second
    // suffix because 22 % 10 = 2.
    val suffix = when {
        (n in 11..13) -> getString(R.string.th_suffix)
        else -> {
            val first = getString(R.string.first_suffix)
            val second = getString(R.string.second_suffix)
            val third = getString(R.string.third_suffix)

            when (n % 10) {
                1 -> first
                2 -> second
                3 -> third
                else -> getString(R.string.th_suffix)
            }
        }
    }

    return "$n$suffix"
}

private fun formatOrdinal(number: Int): String {
    // Runs before the format is built. The number is then formatted with an ordinal pattern for
    // the UK locale.
    FormatSetup.prepareFormats()

    val message = "{0,ordinal}"
    val messageFormat = MessageFormats.create(message, AppLocales.ukLocale)

    return messageFormat.format(arrayOf(number))
}

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

fun Context.promptToSettings(message: String, layout: View) = Snackbar
    .make(layout, message, Snackbar.LENGTH_LONG)
    .setAction(getString(R.string.settings)) { openAppSettings(it) }
    .show()

private fun Context.openAppSettings(view: View) {
    val navigator = AppSettingsNavigator(this)
    navigator.open()
}
