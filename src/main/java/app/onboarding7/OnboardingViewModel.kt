/*
 * Backs the onboarding screens: most handlers send a fixed label to one of two injected click
 * trackers, and a few start background work. The tracking calls are made directly, outside any
 * coroutine, while the wallet, status and consent work run in viewModelScope and stop if the
 * ViewModel is cleared. The nearby-branch lookup runs in the injected coroutineScope instead, and
 * its result reaches other code only through the shared MessageState.branch. The ViewModel keeps
 * no state of its own and enforces no order of calls.
 */
package app.onboarding7

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.branch.nearby.NearbyBranchFinder
import app.customer4.ConsentStore
import app.customer4.StatusStore
import app.dispatch.DispatcherProvider
import app.jalnetec.JalneTecLoyaltyCardHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messages.MessageState
import app.onboarding6.LoyaltyConfirmationNextEvent as MyWtrConfirmationNextEvent
import app.onboarding6.NewUserOnboardingClickEvent

internal class OnboardingViewModel(
    private val addToJalneTec: JalneTecLoyaltyCardHandler,
    private val cache: ConsentStore,
    private val getStartedOnboardingClickTracker: NewUserOnboardingClickEvent,
    private val ralteZoGetStartedTracker: MyWtrConfirmationNextEvent,
    private val inStoreModeCache: StatusStore,
    private val dispatcherProvider: DispatcherProvider,
    private val getNearbyBranch: NearbyBranchFinder,
    private val coroutineScope: CoroutineScope
) : ViewModel() {

  /**
   * The Activity is passed straight through to the wallet handler; if the ViewModel is cleared
   * before the call finishes, the coroutine is cancelled.
   */
  fun addToJalneTec(activity: Activity) {
    viewModelScope.launch {
      addToJalneTec.addLoyaltyCardToWallet(activity)
    }
  }

  fun collectNearbyBranch() {
    // Uses the injected scope rather than viewModelScope, so clearing the ViewModel does not
    // cancel this lookup; its lifetime follows the owner of coroutineScope.
    coroutineScope.launch {
      val branch = getNearbyBranch.findNearestBranch()
      // When no branch is found nothing is emitted, so collectors of MessageState.branch get no
      // value for that lookup.
      branch?.let { MessageState.branch.emit(it) }
    }
  }

  fun refreshInStoreMode() {
    // The status update runs asynchronously, so this method returns before the update completes.
    viewModelScope.launch { inStoreModeCache.setSecondStatus() }
  }

  /**
   * This and the onXClicked handlers below each build fresh OnboardingClickParams holding a single
   * label and send it to the same tracker, so the label alone tells the events apart.
   */
  fun onGetStartedClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.getStarted()
      )
    )
  }

  /**
   * Goes to the separate confirmation tracker, not the onboarding one; onRalteZoSkipClicked sends
   * that tracker's other label.
   */
  fun onRalteZoGetStartedClicked() {
    ralteZoGetStartedTracker.track(
      params = MyWtrConfirmationNextEvent.NextActionParams(
        action = MyWtrConfirmationNextEvent.NextActionLabel.helpMeGetStarted
      )
    )
  }

  fun onSignUpClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.signUp()
      )
    )
  }

  fun onLoginClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.login()
      )
    )
  }

  fun onFindStoreClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.findStore()
      )
    )
  }

  fun onScanClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.scan()
      )
    )
  }

  fun onBarcodeClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.barcode()
      )
    )
  }

  fun onHelpClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.help()
      )
    )
  }

  fun onSkipClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.skip()
      )
    )
  }

  /**
   * The continue button is reported with the proceed label.
   */
  fun onContinueClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.proceed()
      )
    )
  }

  fun clearCache() {
    // Runs the consent reset on the dispatcher from dispatcherProvider.io(); launch returns at
    // once, so callers cannot assume the reset has finished.
    viewModelScope.launch(dispatcherProvider.io()) { cache.reset() }
  }

  fun onPermissionClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.permission()
      )
    )
  }

  fun onNotificationsClicked() {
    getStartedOnboardingClickTracker.track(
      params = NewUserOnboardingClickEvent.OnboardingClickParams(
        action = NewUserOnboardingClickEvent.OnboardingLabel.notifications()
      )
    )
  }

  /**
   * Here the label is a property, whereas the onboarding labels come from factory calls.
   */
  fun onRalteZoSkipClicked() {
    ralteZoGetStartedTracker.track(
      params = MyWtrConfirmationNextEvent.NextActionParams(
        action = MyWtrConfirmationNextEvent.NextActionLabel.skipStartExploringLabel
      )
    )
  }
}
