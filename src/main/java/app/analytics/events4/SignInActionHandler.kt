/*
 * Forwards sign-in taps to analytics: a sign-in tap tracks SignInClickedEvent with no parameters,
 * and a create-account tap tracks CreateAccountLinkClickedEvent with isOauthFlagEnabled read from
 * FeatureToggleHelper at the moment of the tap.
 */
package app.analytics.events4

import app.analytics.events.CreateAccountLinkClickedEvent
import app.featuretoggle.FeatureToggleHelper

class SignInActionHandler(
    private val signInClickedEventTracker: SignInClickedEvent,
    private val createAccountLinkClickedEventTracker: CreateAccountLinkClickedEvent,
    private val featureToggleHelper: FeatureToggleHelper
) : SignInActions {
    override fun onSignInClick() {
        signInClickedEventTracker.track()
    }

    override fun onCreateAccountClick() {
        createAccountLinkClickedEventTracker.track(CreateAccountLinkClickedEvent.CreateAccountEventParams(featureToggleHelper.isOauthFlagEnabled))
    }
}
