/*
 * Sends a "view_content" event with only the general classification and no action.
 */
package analytics.interaction

import app.search.Classification

internal class ViewContentEvent: InteractionEvent("view_content") {
    fun trackView() {
        track(InteractionParams(Classification.general().value))
    }
}
