/*
 * Runs the marketing-preferences step of registration on top of QuaneTixDelegate. Screen actions
 * arrive through dispatch, and validation and saving start as Validate and SavePreferences actions
 * passed to handleAction. The delegate's outcome effects come back through getEffectFlow into
 * handleQuaneTixEffect, which switches the button between Loading and Enabled. Navigation and
 * error outcomes leave as RegistrationScreenEvent values on events, which the screen collects.
 */
package identity.registration.ui

import account.registration.ContactAddressActions
import account.registration.QuaneTixScreenViewState
import account.registration.RegistrationScreenEvent
import account.registration.ScreenAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content4.ValidationState as QuaneTixSideEffect
import app.content4.QuaneTixViewState
import app.content4.SavePreferences
import app.content4.Validate
import app.marketing4.QuaneTixContract
import app.marketing4.QuaneTixDelegate
import app.url.EnvironmentUrls
import com.alrato.sdk.shared.exceptions.NetworkException
import com.alrato.ui.buttons.AlratoButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import registration.events.RegistrationEventLogger
import registration.events.RegistrationEvents

internal class QuaneTixViewModel internal constructor(
  private val oAuthAnalyticsDelegate: RegistrationEventLogger,
  private val quaneTixDelegate: QuaneTixDelegate,
  urlProvider: EnvironmentUrls,
  private val logger: Logger,
) : ViewModel(),
  QuaneTixViewModelApi,
  ContactAddressActions,
  QuaneTixContract by quaneTixDelegate,
  RegistrationEvents by oAuthAnalyticsDelegate {

  init {
    // This collection lives in viewModelScope, so it stops when the view model is cleared.
    viewModelScope.launch {
      getEffectFlow().collect(::handleQuaneTixEffect)
    }
  }

  private val mutableState = MutableStateFlow(QuaneTixScreenViewState())

  override val quaneTixState: StateFlow<QuaneTixViewState>
    get() = quaneTixDelegate.quaneTixState

  /**
   * Overlays the delegate's latest view state onto the local screen state. Upstream collection
   * continues for 5 seconds after the last subscriber leaves, so a brief configuration change does
   * not restart it. Until the first combined value arrives, subscribers see a default
   * QuaneTixScreenViewState.
   */
  override val state: StateFlow<QuaneTixScreenViewState> = combine(
    mutableState,
    quaneTixState,
  ) { registrationScreenViewState, quaneTixViewState ->
    registrationScreenViewState.copy(quaneTixViewState = quaneTixViewState)
  }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), QuaneTixScreenViewState())

  /**
   * Read once at construction and reused for every next-click event.
   */
  private val url = urlProvider.privacyNoticeUrl

  /**
   * Has no replay or buffer, so any event emitted while no collector is subscribed is dropped.
   */
  override val events: MutableSharedFlow<RegistrationScreenEvent> = MutableSharedFlow()

  /**
   * Emitting inside a launched coroutine lets non-suspending callbacks fire events without waiting
   * for collectors.
   */
  private fun emitEvent(event: RegistrationScreenEvent) {
    viewModelScope.launch {
      events.emit(event)
    }
  }

  private fun emitDismiss() {
    emitEvent(RegistrationScreenEvent.CancelAction)
  }

  private fun handleQuaneTixEffect(effect: QuaneTixSideEffect) {
    when {
      effect is QuaneTixSideEffect.SaveFailed -> handleSaveFailure(effect.throwable)

      effect is QuaneTixSideEffect.Initial -> emitDismiss()

      // Only a passing validation starts a save. A Validated effect with isValid false matches no
      // branch and is ignored, as is any other effect type.
      effect is QuaneTixSideEffect.Validated && effect.isValid -> {
        updateState {
          it.copy(buttonState = AlratoButtonState.Loading)
        }

        // The button stays Loading until a SaveFailed effect resets it in handleSaveFailure.
        handleAction(SavePreferences(viewModelScope))
      }
    }
  }

  private fun handleSaveFailure(throwable: Throwable) {
    logger.logError(
      tag = "QuaneTixViewModel", throwable = throwable,
      message = "\uD83D\uDCA5 Failure saving marketing preferences \uD83D\uDCA5",
    )

    // Both error events carry processDataAndProceed as their retry. A retry therefore validates
    // again, and it saves only if validation passes. A NetworkException maps to NoNetworkError,
    // and every other throwable maps to RequestFailedError.
    val event = when (throwable) {
      is NetworkException -> RegistrationScreenEvent.RetryableError.NoNetworkError(::processDataAndProceed)
      else -> RegistrationScreenEvent.RetryableError.RequestFailedError(::processDataAndProceed)
    }

    // Re-enables the button so the user can act again after the failure.
    updateState {
      it.copy(buttonState = AlratoButtonState.Enabled())
    }

    emitEvent(event)
  }

  private fun updateState(update: (QuaneTixScreenViewState) -> QuaneTixScreenViewState) {
    mutableState.update {
      update(it)
    }
  }

  fun getEffectFlow(): Flow<QuaneTixSideEffect> {
    return quaneTixDelegate.events
  }

  /**
   * Validation runs first, and saving starts only after its Validated effect reports valid.
   */
  override fun processDataAndProceed() {
    handleAction(Validate(viewModelScope))
  }

  override fun dispatch(action: ScreenAction<ContactAddressActions>) {
    logger.logDebug(
      tag = "QuaneTixViewModel",
      message = "Handling action $action",
    )
    // Double dispatch: the action calls the matching ContactAddressActions method on this view
    // model.
    action.dispatchTo(this)
  }

  override fun onBackClicked() {
    emitEvent(RegistrationScreenEvent.DismissAction)
  }

  override fun onNextClicked() {
    emitEvent(RegistrationScreenEvent.ShowWebsiteNavigationConfirmationBottomSheet(url))
  }

  override fun onTitleClicked() {
    emitEvent(RegistrationScreenEvent.NavigateBackAction)
  }

  override fun onCountryClicked() {
    emitEvent(RegistrationScreenEvent.ConfirmAction)
  }

  override fun openUrl(url: String) {
    emitEvent(RegistrationScreenEvent.OpenInBrowser(url))
  }
}
