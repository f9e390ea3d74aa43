package extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.alrato.groceries.R
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the message in a long snackbar whose Settings action opens this app's system settings page,
 * where a denied permission can be granted.
 */
fun showSnackbarWithSettings(activity: Activity, message: String, view: View) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        .setAction(R.string.settings) {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
            )
        }
        .show()
}
