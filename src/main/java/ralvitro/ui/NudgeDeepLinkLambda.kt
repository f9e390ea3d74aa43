/*
 * Click handler for a booking-slot nudge. It records the book-slot click with tracking first, then
 * asks the callbacks to open the given deep link.
 */
package ralvitro.ui

import app.tracking.carousel.CarouselTrackingCallbacks

private class NudgeDeepLinkLambda(
    private val trackingCallbacks: CarouselTrackingCallbacks,
    private val callbacks: EventLandingCallbacks,
) : Function1<String, Unit> {

    override fun invoke(deepLink: String) {
        trackingCallbacks.trackBookSlotClick()
        callbacks.onDeepLinkClick(deepLink)
    }
}
