/*
 * Builds an AppSnackbar from the given content and shows it through showToast.
 */
package app.bindingadapters

import app.snackbar.messages.AppSnackbar
import app.snackbar.messages.SnackbarContent

fun showSnackbar(content: SnackbarContent) {
    AppSnackbar.create(content).showToast()
}
