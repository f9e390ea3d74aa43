/*
 * Removes every given extra key from an Intent, one removeExtra call per key.
 */
package app.android

import android.content.Intent

fun Intent.removeExtras(vararg keys: String) {
    for (key in keys) {
        removeExtra(key)
    }
}
