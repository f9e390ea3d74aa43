/*
 * Forwards each selected description to the injected tracker as legal-link parameters, so this
 * view model serves as a description listener for tracking.
 */
package app.solvatro

import analytics.events.view.LegalLinkEvent
import androidx.lifecycle.ViewModel
import app.feedback.DescriptionListener
import javax.inject.Inject

class SolvaTroViewModel @Inject constructor(
    private val openSolvaTroEventTracker: `LegalLinkEvent`
) : ViewModel(), DescriptionListener {
    override fun onDescriptionSelected(description: String) {
        openSolvaTroEventTracker.track(
            LegalLinkEvent.LegalLinkParams(description)
        )
    }
}
