/*
 * Shows snackbar content for a set time, by default 2.75 seconds.
 */
package app.snackbar

import app.snackbar.messages.SnackbarContent

interface SnackbarController { fun show(newSnackbarData: SnackbarContent, newDurationMillis: Long = 2_750L) }
