package app.snackbar.messages

import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar built from SnackbarContent. Nothing is shown until show() or showToast() is called.
 */
class AppSnackbar private constructor(private val snackbar: ContentSnackbar) {

    /** Shows the snackbar for the long duration. */
    fun show() {
        snackbar.setDuration(Snackbar.LENGTH_LONG).show()
    }

    /** Shows the snackbar briefly, as a toast would be. */
    fun showToast() {
        snackbar.setDuration(Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Throws IllegalArgumentException when the content has no parent view with a content
         * container.
         */
        fun create(snackbarContent: SnackbarContent): AppSnackbar =
            AppSnackbar(ContentSnackbar.create(snackbarContent))
    }
}
