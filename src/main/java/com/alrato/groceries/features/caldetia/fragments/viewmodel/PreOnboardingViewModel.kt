/*
 * Picks which pre-onboarding screen variant to show and runs the entry-point permission check when
 * asked. Creation launches loadScreenContent in viewModelScope, which reads the auth state and
 * membership and writes exactly one outcome (logged out, no membership or completed) into content.
 * processEnterCaldeTia is reached through the callback stored in state; it brackets the verifier
 * call with startLoading and stopLoading and sends the result on permissionState. Every log call
 * goes to the single private logger.
 */
package com.alrato.groceries.features.caldetia.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bw.PreOnboardingContent
import bw.PreOnboardingState
import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import com.alrato.sdk.services.authentication.graph.model.isLoggedOut
import cw.PreOnboardingViewModel2
import cw.CaldeTiaLogger
import d10.Logger
import if0.AuthStateProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import n80.unwrap
import p30.EntryPointPermissionVerifier
import tk.MembershipRepository
import ue0.LogHelper

class PreOnboardingViewModel(
    private val spgEntryPointPermissionVerification: EntryPointPermissionVerifier,
    private val getAuthState: AuthStateProvider,
    private val getMembership: MembershipRepository,
) : ViewModel(),
    PreOnboardingViewModel2,
    CaldeTiaLogger,
    LogHelper {

    /**
     * Created before the flows: loadScreenContent() in init logs through it.
     */
    private val logger = Logger(tag = "PreOnboardingViewModel")

    /**
     * State carries processEnterCaldeTia as its callback, so whoever renders the state can start
     * the permission check.
     */
    private val _state = MutableStateFlow(PreOnboardingState(onEnterCaldeTia = ::processEnterCaldeTia))

    override val state: StateFlow<PreOnboardingState> = _state.asStateFlow()

    private val _content = MutableStateFlow(PreOnboardingContent())
    /**
     * Outside callers only see read-only views; all writes go through the private mutable flows.
     */
    override val content: StateFlow<PreOnboardingContent> = _content.asStateFlow()

    /**
     * Created with no replay and no extra buffer, so the permission result is a one-off event. If
     * nothing is collecting, the value is dropped. If a collector is present, emit suspends until
     * it takes the value. state and content, by contrast, always keep their latest value.
     */
    private val _permissionState = MutableSharedFlow<EnterCaldeTiaPermissionState>()
    override val permissionState: SharedFlow<EnterCaldeTiaPermissionState> = _permissionState.asSharedFlow()

    init {
        loadScreenContent()
    }

    /**
     * Only content is changed here; state and its loading flag stay as they are.
     */
    override fun resetContent() {
        _content.update {
            it.reset()
        }
    }

    override fun processEnterCaldeTia() {
        viewModelScope.launch {
            _state.update {
                it.startLoading()
            }
            val permission = spgEntryPointPermissionVerification.verify()
            logDebug(text = "CaldeTia Entry point permission state - $permission")
            // stopLoading runs only after emit returns, so a collector gets the permission before
            // loading ends.
            _permissionState.emit(permission)
            _state.update {
                it.stopLoading()
            }
        }
    }

    override fun loadScreenContent() {
        viewModelScope.launch {
            // The auth check comes first, so a logged-out user never triggers a membership fetch.
            val authState = getAuthState.getAuthState()
            // prevents logged out users being directed the preOnboarding journey
            if (authState.isLoggedOut()) {
                logDebug(text = "loadScreenContent - authentication state: logged out")
                _content.update {
                    it.showLoggedOut()
                }
                return@launch
            }

            // if user has no membership, we show NoMembership fragment
            val membership = getMembership.getMembership().unwrap()
            // Because of the == true test, only a membership that is present and empty shows the
            // no-membership variant. If unwrap gives null, isEmpty is never read and the flow
            // reaches completed.
            if (membership?.isEmpty == true) {
                logDebug(text = "loadScreenContent - User has no membership")
                _content.update {
                    it.showNoMembership()
                }
                return@launch
            }

            logDebug(text = "loadScreenContent - Pre Onboarding completed")
            _content.update {
                it.showCompleted()
            }
        }
    }

    /**
     * These overrides all forward to the same logger, so both logging interfaces share one tag.
     */
    override fun getDefaultLogTag(): String = logger.getDefaultLogTag()

    override fun logDebug(tag: String, throwable: Throwable?, text: String) = logger.logDebug(tag, throwable, text)

    override fun logError(tag: String, throwable: Throwable?, text: String) = logger.logError(tag, throwable, text)

    override fun logVerbose(tag: String, throwable: Throwable?, text: String) = logger.logVerbose(tag, throwable, text)

    override fun logWarning(tag: String, throwable: Throwable?, text: String) = logger.logWarning(tag, throwable, text)

    companion object
}
