/*
 * Implements RegistrationEvents by forwarding each registration or account action to its own
 * injected tracker, building the event object that tracker expects. It keeps no state of its own,
 * so the calls can arrive in any order. Two further public methods, trackCredentialsSelected and
 * trackRegistrationDropout, are outside the interface and can only be reached through this
 * concrete type.
 */
package registration.events

import app.analytics.AnalyticsProperty
import analytics.FirebaseEventTracker
import app.account7.CompletionStatus
import app.account7.LoginEvent
import app.account7.LoginMethod
import app.account7.AccountStatusTracker as UserProperty
import app.analytics.events7.AccountStatusUpdateEvent
import app.analytics.events7.CompleteAccountLinkEvents
import app.analytics.events7.LeaveCreateAccountCloseEvents
import app.analytics.events7.LeaveCreateAccountEvents
import app.analytics.events7.SignUpEvent

class RegistrationEventLogger(
    private val confirmExitRegistrationEventTracker: LeaveCreateAccountEvents,
    private val signUpEventTracker: SignUpEvent,
    private val accountStatusUpdateEventTracker: AccountStatusUpdateEvent,
    private val completeAccountBannerClickEventTracker: CompleteAccountLinkEvents,
    private val firebaseEventTracker: FirebaseEventTracker,
    private val registrationDropoutClickEventTracker: LeaveCreateAccountCloseEvents,
    private val accountStatusUserProperty: AnalyticsProperty
) : RegistrationEvents {

    override fun trackExitRegistrationConfirmed() {
        confirmExitRegistrationEventTracker.track(LeaveCreateAccountEvents.ClickLeaveCreateAccountYes())
    }

    override fun trackAccountStatusUpdate() {
        accountStatusUpdateEventTracker.track()
    }

    /**
     * Reports completeness as a user property rather than an event; CompletionStatus.of turns the
     * Boolean into the status value that is sent.
     */
    override fun setAccountStatus(isComplete: Boolean) {
        accountStatusUserProperty.track(
            UserProperty.AccountStatusEvent(
                CompletionStatus.of(isComplete)
            )
        )
    }

    /**
     * Sends a login event to the Firebase tracker, marking the user as logged in through the
     * credentials method.
     */
    fun trackCredentialsSelected() {
        firebaseEventTracker.track(
            LoginEvent(
                isLoggedIn = true,
                method = LoginMethod.CREDENTIALS
            )
        )
    }

    override fun trackCompleteAccountBannerClick() {
        completeAccountBannerClickEventTracker.track(
            CompleteAccountLinkEvents.ClickCompleteAccountLink()
        )
    }

    /**
     * Records the close click of the leave-create-account flow through its own tracker, separate
     * from the confirmed exit handled by trackExitRegistrationConfirmed.
     */
    fun trackRegistrationDropout() {
        registrationDropoutClickEventTracker.track(LeaveCreateAccountCloseEvents.ClickLeaveCreateAccountClose())
    }

    override fun trackSignUp() {
        signUpEventTracker.track()
    }
}
