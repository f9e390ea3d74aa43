package exitdialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.alrato.groceries.R

/**
 * Asks whether to leave the app when back is pressed on a screen with nothing left to go back to;
 * confirming finishes the activity.
 */
class ExitConfirmationDialog(private val activity: Activity) {

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.exit_confirmation_title)
            .setMessage(R.string.exit_confirmation_message)
            .setPositiveButton(R.string.exit_confirmation_positive) { _, _ -> activity.finish() }
            .setNegativeButton(R.string.exit_confirmation_negative, null)
            .show()
    }
}
