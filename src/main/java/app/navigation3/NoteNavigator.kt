/*
 * Opens the note screen for one product line, passing its internal id, line number and current
 * note to the shopper, and plays a slide-up entry animation.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.note.activities.NoteActivity

class NoteNavigator(
    private val activity: Activity,
    private val internalId: Long,
    private val lineNumber: String,
    private val noteToShopper: String
) {

    fun openNote() {
        val arguments = Intent(activity, NoteActivity::class.java).apply {
            putExtra("INTERNAL_ID_EXTRA", internalId)
            putExtra("LINE_NUMBER_EXTRA", lineNumber)
            putExtra("PRODUCT_NOTE_TO_SHOPPER_EXTRA", noteToShopper)
        }

        activity.startActivity(arguments)
        // Must come right after startActivity so the slide-up and fade-out apply to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_all_the_way_up, android.R.anim.fade_out)
    }
}
