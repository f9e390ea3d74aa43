/*
 * Holds a themed book-slot nudge with an optional call-to-action.
 */
package landing

import androidx.compose.ui.graphics.Color
import app.contentcards.LandingComponentState

data class UiBookSlotNudge(
    val title: String,
    val subtitle: String,
    val textColor: Color,
    val backgroundColor: Color,
    val contentCta: UiContentCta?,
) : LandingComponentState {
    /**
     * This is false when the content's nudge had no CTA.
     */
    fun hasContentCta(): Boolean {
        return contentCta != null
    }
}
