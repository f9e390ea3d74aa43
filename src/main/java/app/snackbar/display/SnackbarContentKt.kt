/*
 * Shows a SnackbarContent by passing it to AppSnackbar.create and showing the result.
 */
package app.snackbar.display

import app.snackbar.messages.AppSnackbar
import app.snackbar.messages.SnackbarContent

fun SnackbarContent.show() = AppSnackbar.create(this).show()
