/*
 * A closed set of six singleton objects named after routes, so a when expression over them must
 * cover all six.
 */
package com.alrato.identity.authentication.ui

sealed interface ClickCarouselEventTracker {
    object LoadingRoute : ClickCarouselEventTracker
    object RegistrationConfirmationRoute : ClickCarouselEventTracker
    object RegistrationStepOneRoute : ClickCarouselEventTracker
    object RegistrationStepTwoRoute : ClickCarouselEventTracker
    object IntroRoute : ClickCarouselEventTracker
    object ErrorRoute : ClickCarouselEventTracker
}
