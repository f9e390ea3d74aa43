/*
 * A no-argument function that reports a shown booking-slot nudge by calling showBookSlotNudge on
 * the tracking callbacks.
 */
package ralvitro.ui

import app.tracking.carousel.CarouselTrackingCallbacks

private class TrackNudgeViewedReference(
    private val trackingCallbacks: CarouselTrackingCallbacks,
) : Function0<Unit> {

    override fun invoke() {
        trackingCallbacks.showBookSlotNudge()
    }
}
