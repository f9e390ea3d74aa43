/*
 * Defines the "save_trolley_note" analytics event and its parameters, which are written into a
 * Bundle under fixed keys.
 */
package trolley.note

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import app.analytics.EventParams
import app.linenumber.LineNumber2
import com.alrato.analytics.firebase.models.FirebaseScreen

class SaveTrolleyNoteEvent : AnalyticsEvent2("save_trolley_note") {
    companion object {
        private const val TROLLEY_NOTE_ACTION = "user_action"
    }

    class SaveTrolleyNoteParams(
        private val itemId: LineNumber2,
        private val trolleyNoteAction: String,
        private val sourceScreen: FirebaseScreen?
    ) : EventParams {
        override fun toBundle(): Bundle = Bundle().also {
            it.putString("item_id", itemId.value)
            it.putString(TROLLEY_NOTE_ACTION, trolleyNoteAction)
            // The source screen is written only when sourceScreen is non-null, so a null screen
            // leaves "event_source_screen" out of the bundle instead of storing null.
            sourceScreen?.let { screen ->
                it.putString("event_source_screen", screen.value)
            }
        }
    }
}
