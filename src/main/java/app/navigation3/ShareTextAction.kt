/*
 * Shares a piece of plain text through the system chooser.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import android.content.IntentSender

class ShareTextAction(
    private val activity: Activity,
    private val extraText: String,
    private val intentSender: IntentSender? = null,
) {
    fun share() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                extraText
            )
            type = "text/plain"
        }

        // The chooser has no title. When intentSender is given, the system sends it the chosen
        // target once the user picks one.
        val shareIntent = Intent.createChooser(
            sendIntent,
            null,
            intentSender,
        )
        activity.startActivity(shareIntent)
    }

    companion object ShareTextCompanion
}
