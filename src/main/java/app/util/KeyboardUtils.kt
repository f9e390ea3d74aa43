package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Keyboard and focus helpers for form screens.
 */
object KeyboardUtils {

    /** Hides the soft keyboard from the activity's focused view, or its window when none has focus. */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        hideKeyboard(activity, view)
    }

    fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the soft keyboard for the view that holds the focus. */
    fun showKeyboard(context: Context) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val focusedView = (context as? Activity)?.currentFocus
        if (focusedView != null) {
            inputMethodManager?.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
        } else {
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    /** Hides the keyboard and drops the focus of the activity's focused view. */
    fun clearFocus(activity: Activity) {
        hideKeyboard(activity)
        activity.currentFocus?.clearFocus()
    }

    /** Hides the keyboard and drops the focus held anywhere in the view's hierarchy. */
    fun clearViewFocus(context: Context, view: View) {
        hideKeyboard(context, view)
        view.rootView.findFocus()?.clearFocus()
    }
}
