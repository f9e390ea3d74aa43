/*
 * Forwards a disclaimer's description to the event tracker as a Disclaimer event, holding no state
 * of its own.
 */
package com.alrato.groceries.features.product.disclaimer.viewmodels

import androidx.lifecycle.ViewModel
import disclaimercontract.DisclaimerContract
import tracking.OpenSolvaTroEventTracker

internal class DisclaimerFragmentViewModel(
    private val openSolvaTroEventTracker: OpenSolvaTroEventTracker
) : ViewModel(), DisclaimerContract {
    override fun trackDisclaimer(description: String) {
        openSolvaTroEventTracker.track(OpenSolvaTroEventTracker.Disclaimer(description))
    }
}
