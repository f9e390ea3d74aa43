/*
 * Drives an edit-details screen where the user changes title, names and email, then confirms with
 * a password. handleEvent routes each UI event, and UpdateCustomerDetails has to arrive before any
 * edit or submit because it sets initialDetails and currentDetails, which those handlers read.
 * Edits build up in currentDetails and are compared against initialDetails, and the submit
 * button's state is written into uiState. On submit, the result of either the name-or-title update
 * or the email update goes out once on its own shared flow.
 */
package com.alrato.groceries.features.account.editdetails.fragments.editaccountdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bs.toRequest
import com.alrato.groceries.features.myaccount.fragments.model.UiCustomerDetails
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.ui.buttons.ButtonWithProgressBar
import d10.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import l30.GetTrolleyEstimatedItemTotals
import mm.ForgottenPasswordClickTracker
import nm.EditDetailsHandler
import nm.OffersUiEvent
import pm.EditDetailsUiState
import pm.NameOrTitleUpdate
import qm.UpdateEmailUseCase
import qm.UpdateNameOrTitleUseCase
import uj.track
import ue0.LogHelper
import vm.EmailUpdateResult

class EditDetailsFragmentViewModel(
    private val getTitleList: GetTrolleyEstimatedItemTotals,
    private val updateNameOrTitle: UpdateNameOrTitleUseCase,
    private val updateEmail: UpdateEmailUseCase,
    private val forgottenPasswordClickEventTracker: ForgottenPasswordClickTracker,
    ) : ViewModel(), EditDetailsHandler, LogHelper by Logger("EditDetailsFragmentViewModel") {

    /**
     * Assigned by the coroutine started in init, so reading it before getTitleList.execute returns
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var titlesList: List<SelectableTitle>
    override val currentEmail: String
        get() = currentDetails.emailState.value
    /**
     * These two flags record which edit sections are open, and startNameTitleEdit and
     * startEmailEdit read them to decide the submit button state.
     */
    private var nameEditActive = false
    private var emailEditActive = false
    private val _uiState = MutableStateFlow(EditDetailsUiState())
    /**
     * These flows have no replay, so a result emitted while nothing is collecting is lost.
     */
    private val nameOrTitleUpdateFlow = MutableSharedFlow<NameOrTitleUpdate>()
    private val emailUpdateFlow = MutableSharedFlow<EmailUpdateResult>()
    lateinit var initialDetails: UiCustomerDetails
    lateinit var currentDetails: UiCustomerDetails

    override val uiState = _uiState.asStateFlow()
    override val nameOrTitleUpdate = nameOrTitleUpdateFlow.asSharedFlow()
    override val emailUpdate = emailUpdateFlow.asSharedFlow()

    init {
        viewModelScope.launch {
            titlesList = getTitleList.execute()
        }
    }

    private fun updateEmail(newEmail: String) {
        // emailChanged is what checkEmailUpdatePassword later uses to decide whether to send the
        // email update; going back to the initial address also closes the email edit.
        val emailChanged = newEmail != initialDetails.email
        if (!emailChanged) {
            emailEditActive = false
        }
        currentDetails = currentDetails.copy(email = newEmail.trim())
        _uiState.value = uiState.value.copy(emailChanged = emailChanged)
    }

    /**
     * Disables submit even if the other section still holds changes.
     */
    private fun cancelNameTitleEdit() {
        nameEditActive = false
        disableSubmitButton()
    }

    private fun cancelEmailEdit() {
        emailEditActive = false
        disableSubmitButton()
    }

    private fun startNameTitleEdit() {
        nameEditActive = true
        // If email changed, keep submit disabled until email edit is started
        if(uiState.value.emailChanged && !emailEditActive) {
            disableSubmitButton()
        } else {
            updateButtonState()
        }
    }

    private fun startEmailEdit() {
        emailEditActive = true
        // Don't enable submit if name edit not active
        if(nameEditActive) {
            enableSubmitButton()
        }
    }

    /**
     * Both references point at the same details, so updateButtonState and applyNameOrTitleUpdate
     * see no change until an edit arrives.
     */
    private fun updateCustomerDetails(customerDetails: UiCustomerDetails) {
        initialDetails = customerDetails
        currentDetails = customerDetails
    }

    private fun updateButtonState() {
        // Whole-object equality, so a changed email alone also enables submit, e.g. only email
        // edited from a@x to b@x.
        if (initialDetails != currentDetails) {
            enableSubmitButton()
        } else {
            disableSubmitButton()
        }
    }

    private fun submitPassword(password: String) {
        // Shows progress before the coroutine starts, so the button reflects the pending request
        // right away.
        showSubmitProgress()
        viewModelScope.launch {
            val detailsOutcome = applyNameOrTitleUpdate()
            // This name or title outcome is reported on its own, without attempting the email update
            if (detailsOutcome != null && detailsOutcome.isNameOrTitleUpdate()) {
                nameOrTitleUpdateFlow.emit(detailsOutcome)
                return@launch
            }
            // Reached when the name-or-title update was skipped or not a Success; e.g. a name
            // failure plus a changed email and password "secret" emits only the email result, and
            // the name failure is not emitted.
            val emailUpdateOutcome = checkEmailUpdatePassword(password.trim())
            if (emailUpdateOutcome != null) {
                emailUpdateFlow.emit(emailUpdateOutcome)
            } else if (detailsOutcome != null) {
                nameOrTitleUpdateFlow.emit(detailsOutcome)
            }
        }
    }

    /**
     * Returns null when the email is unchanged or the password is blank, so no email request is
     * made.
     */
    private suspend fun checkEmailUpdatePassword(password: String) = when{
        uiState.value.emailChanged && password.isNotBlank() ->
            updateEmail.execute(currentDetails.email, password)
        else -> null
    }

    /**
     * Returns null when isDifferentFrom reports no difference, which lets submitPassword go
     * straight to the email step.
     */
    private suspend fun applyNameOrTitleUpdate() =
        if (currentDetails.isDifferentFrom(initialDetails)) {
            updateNameOrTitle.execute(currentDetails.toRequest())
        } else {
            null
        }

    override fun handleEvent(event: OffersUiEvent) {
        logDebug(text = event.toString())
        when(event) {
            is OffersUiEvent.UpdateCustomerDetails -> updateCustomerDetails(event.details)
            is OffersUiEvent.TitleChanged -> updateTitle(event.title)
            is OffersUiEvent.FirstNameChanged -> updateFirstName(event.firstName)
            is OffersUiEvent.LastNameChanged -> updateLastName(event.lastName)
            is OffersUiEvent.EmailChanged -> updateEmail(event.email)
            OffersUiEvent.StartNameTitleEdit -> startNameTitleEdit()
            OffersUiEvent.CancelNameTitleEdit -> cancelNameTitleEdit()
            OffersUiEvent.StartEmailEdit -> startEmailEdit()
            OffersUiEvent.CancelEmailEdit -> cancelEmailEdit()
            is OffersUiEvent.SubmitPassword -> submitPassword(event.password)
        }
    }

    private fun disableSubmitButton() {
        _uiState.value = uiState.value.copy(
            buttonState = ButtonWithProgressBar.ButtonState.DISABLE
        )
    }

    private fun enableSubmitButton() {
        _uiState.value = uiState.value.copy(
            buttonState = ButtonWithProgressBar.ButtonState.ENABLE
        )
    }

    /**
     * Declared on a nullable receiver, so a null outcome gives false because the type check fails.
     */
    private fun NameOrTitleUpdate?.isNameOrTitleUpdate() = this is NameOrTitleUpdate.Success


    /**
     * Stores the trimmed value without touching uiState, so the button state is only recomputed by
     * the start, cancel and email handlers.
     */
    private fun updateFirstName(newFirstName: String) {
        currentDetails = currentDetails.copy(firstName = newFirstName.trim())
    }

    private fun updateLastName(newLastName: String) {
        currentDetails = currentDetails.copy(lastName = newLastName.trim())
    }

    /**
     * Like the name setters, this leaves the button state as it is.
     */
    private fun updateTitle(newTitle: SelectableTitle) {
        currentDetails = currentDetails.copy(title = newTitle)

    }

    private fun showSubmitProgress() {
        _uiState.value = uiState.value.copy(
            buttonState = ButtonWithProgressBar.ButtonState.PROGRESS
        )
    }

    /**
     * Only tracks the click and does not change the screen state.
     */
    override fun onForgottenPasswordClicked() {
        forgottenPasswordClickEventTracker.track()
    }
}
