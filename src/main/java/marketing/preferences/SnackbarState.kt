/*
 * Saves and reads a show-snackbar flag in SavedStateHandle; reads give null until set.
 */
package marketing.preferences

import androidx.lifecycle.SavedStateHandle

private const val SHOW_SNACKBAR_KEY = "show_snackbar"

fun SavedStateHandle.getShowSnackbar(): Boolean? = this[SHOW_SNACKBAR_KEY]

fun SavedStateHandle.setShowSnackbar(showSnackbar: Boolean) {
    this[SHOW_SNACKBAR_KEY] = showSnackbar
}
