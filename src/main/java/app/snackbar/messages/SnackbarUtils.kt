package app.snackbar.messages

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.resources.R
import colors.ColorResolver
import com.google.android.material.snackbar.Snackbar

internal object SnackbarUtils {

    /**
     * Builds a long-duration snackbar with app colours and text size; an action is added only when
     * actionText is given.
     */
    fun createSnackbar
                (
        view: View,
        text: String,
        actionText: String? = null,
        listener: View.OnClickListener? = null,
    ): Snackbar =
        Snackbar.make(
            view,
            text,
            Snackbar.LENGTH_LONG
        ).also { snackbar ->
            val snackbarView = snackbar.view
            snackbar.setActionTextColor(
                ColorResolver.resolveColor(view.context, R.color.wSuccessGreen)
            )
            snackbarView.setBackgroundColor(
                ColorResolver.resolveColor(view.context, R.color.wSquidInk)
            )
            // The cast throws if snackbar_text is missing or is not a TextView.
            val textView: TextView = snackbarView.findViewById<View>(
                com.google.android.material.R.id.snackbar_text
            ) as TextView
            // getDimension already returns pixels, so COMPLEX_UNIT_PX avoids scaling the size a
            // second time.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                view.context.resources.getDimension(R.dimen.text_size_x_small)
            )
            textView.setTextColor(
                ColorResolver.resolveColor(view.context, android.R.color.white)
            )

            // With no actionText no action is set, even if a listener is passed.
            if (actionText != null) {
                if (listener == null) {
                    // Without a listener the action just dismisses the snackbar
                    snackbar.setAction(actionText) {
                        snackbar.dismiss()
                    }
                } else {
                    snackbar.setAction(actionText, listener)
                }
            }
        }

    /**
     * A snackbar showing the no internet connection message by default
     *
     * @param view the current view
     * @param text to replace the default no internet connection message
     */
    fun showMessage(
        view: View,
        text: String = view.context.getString(R.string.snackbar_no_internet_connection),
    ) = showSnackbar(view, text)

    /**
     * Show snackbar without an action button
     *
     * @param view the current view
     * @param text the message to show
     */
    fun showSnackbar(
        view: View,
        text: String,
    ) {
        val snackbar = createSnackbar(view, text)
        snackbar.view.bringToFront()
        snackbar.show()
    }

    /**
     * Reuses the plain snackbar path, so it has no action button.
     */
    fun showDialerNotInstalled(view: View) {
        showSnackbar(
            view,
            view.context.getString(R.string.dialer_not_installed)
        )
    }

    /**
     * Show snackbar with an action button
     *
     * @param view the current view
     * @param text to replace the default no internet connection message
     * @param actionText to replace the default dismiss label
     * @param listener to be invoked when the action is clicked; when null the action dismisses the snackbar
     */
    fun showSnackbarWithAction(
        view: View,
        text: String = view.context.getString(R.string.snackbar_no_internet_connection),
        actionText: String = view.context.getString(R.string.snackbar_dismiss),
        listener: View.OnClickListener? = null,
    ) = showActionSnackbar(view, text, actionText, listener)

    /**
     * Unlike showSnackbarWithAction, text and actionText have no defaults here.
     */
    fun showActionSnackbar(
        view: View,
        text: String,
        actionText: String,
        listener: View.OnClickListener? = null,
    ) {
        // A non-null actionText always adds a button here, even when listener is null.
        val snackbar = createSnackbar(view, text, actionText, listener)
        snackbar.view.bringToFront()
        snackbar.show()
    }
}
