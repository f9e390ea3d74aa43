/*
 * Keeps the state of an edit-details screen where a customer changes title, names and email, and
 * turns those edits into save-button state and update calls. The screen sends each input through
 * onEvent, which updates two copies of the details: initialDetails as loaded and currentDetails as
 * edited. Two touch flags and the isEmailChanged flag in the UI state decide whether Save is
 * enabled or disabled. SubmitEmailEvent runs the name-or-title update and then possibly the email
 * update in viewModelScope, and publishes the outcome on one of two shared flows.
 * UpdateDetailsEvent must arrive before any event that reads or copies the details, because both
 * copies are lateinit.
 */
package com.alrato.groceries.features.account.editdetails.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.commons.firebase.FeatureToggleHelper
import com.alrato.groceries.core.logging.TagLogger
import com.alrato.groceries.domain.titles.GetTitleListUseCase
import com.alrato.groceries.features.account.email.EmailUpdateResult
import com.alrato.groceries.features.account.profile.model.DetailsUpdateResult
import com.alrato.groceries.features.account.profile.model.EditDetailsUiState
import com.alrato.groceries.features.account.profile.tracking.ForgottenPasswordClickEventTracker
import com.alrato.groceries.features.account.profile.tracking.SaveButtonClickEventTracker
import com.alrato.groceries.features.account.profile.usecase.UpdateEmailUseCase
import com.alrato.groceries.features.account.profile.usecase.UpdateNameOrTitleUseCase
import com.alrato.groceries.features.myaccount.fragments.model.UiCustomerDetails
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.ui.buttons.ButtonWithProgressBar
import dev.groceries.core.internal.logging.EventLogger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class EditDetailsFragmentViewModel(
    private val getTitleList: GetTitleListUseCase,
    private val updateNameOrTitle: UpdateNameOrTitleUseCase,
    private val updateEmail: UpdateEmailUseCase,
    private val featureToggleHelper: FeatureToggleHelper,
    private val saveButtonClickEventTracker: SaveButtonClickEventTracker,
    private val forgottenPasswordClickEventTracker: ForgottenPasswordClickEventTracker,
) :
    ViewModel(), EditDetailsContract, EventLogger by TagLogger("EditDetailsFragmentViewModel") {

    /**
     * Filled by the coroutine launched in init, so reading it before getTitleList.execute()
     * returns throws UninitializedPropertyAccessException.
     */
    override lateinit var titlesList: List<SelectableTitle>

    /**
     * Set together with currentDetails only by UpdateDetailsEvent, and used as the baseline that
     * the Save-button check and both update guards compare against.
     */
    lateinit var initialDetails: UiCustomerDetails
    lateinit var currentDetails: UiCustomerDetails
    /**
     * A Save click sets this and a name-field focus clears it; an email-field focus enables Save
     * only while it is true.
     */
    private var isTitleOrNameTouched = false
    private var isEmailTouched = false

    private val uiState = MutableStateFlow(
        EditDetailsUiState()
    )
    /**
     * Created with no replay and no extra buffer, so a result emitted while no collector is
     * subscribed is dropped rather than queued.
     */
    private val nameUpdateResults = MutableSharedFlow<DetailsUpdateResult>()
    private val emailUpdateResults = MutableSharedFlow<EmailUpdateResult>()
    override val uiStateFlow: StateFlow<EditDetailsUiState> = uiState.asStateFlow()
    override val nameUpdateResultsFlow: SharedFlow<DetailsUpdateResult> = nameUpdateResults.asSharedFlow()
    override val emailUpdateResultsFlow: SharedFlow<EmailUpdateResult> = emailUpdateResults.asSharedFlow()

    /**
     * The title load runs in a coroutine, but the email-field toggle is applied synchronously, so
     * the UI state reflects the toggle before the titles arrive.
     */
    init {
        viewModelScope.launch {
            titlesList = getTitleList.execute()
        }
        uiState.value =
            uiState.value.copy(isEmailFieldEnabled = featureToggleHelper.isEditableEmailOnAccountPageOn())
    }

    /**
     * Enables Save without any difference check, and only after a Save click has set
     * isTitleOrNameTouched.
     */
    private fun onEmailFieldFocused() {
        isEmailTouched = true
        if (isTitleOrNameTouched) {
            enableSaveButton()
        }
    }

    private fun onSurnameChanged(surname: String) {
        currentDetails = currentDetails.copy(surname = surname.trim())
    }

    private fun onFirstNameChanged(firstName: String) {
        currentDetails = currentDetails.copy(firstName = firstName.trim())
    }

    /**
     * Setting the email back to its original value also clears isEmailTouched, so a stale touch
     * does not affect a later Save click.
     */
    private fun onEmailChanged(email: String) {
        val isEmailChanged = email != initialDetails.email
        if (!isEmailChanged) {
            isEmailTouched = false
        }
        currentDetails = currentDetails.copy(email = email.trim())
        uiState.value = uiState.value.copy(isEmailChanged = isEmailChanged)
    }

    private fun onNameFieldFocused() {
        isTitleOrNameTouched = false
        disableSaveButton()
    }

    private fun onTitleSelected(title: SelectableTitle) {
        currentDetails = currentDetails.copy(title = title)
    }

    /**
     * Logs the text of every event before it is dispatched.
     */
    override fun onEvent(event: EditDetailsEvent) {
        log(text = event.toString())
        when (event) {
            is EditDetailsEvent.UpdateDetailsEvent -> updateDetails(event.details)
            is EditDetailsEvent.SelectTitleEvent -> onTitleSelected(event.title)
            is EditDetailsEvent.NameFieldFocusedEvent -> onNameFieldFocused()
            is EditDetailsEvent.EmailFieldFocusedEvent -> onEmailFieldFocused()
            is EditDetailsEvent.EmailFieldUnfocusedEvent -> onEmailFieldUnfocused()
            is EditDetailsEvent.SurnameChangedEvent -> onSurnameChanged(event.surname)
            is EditDetailsEvent.FirstNameChangedEvent -> onFirstNameChanged(event.firstName)
            is EditDetailsEvent.SaveClickedEvent -> onSaveClicked()
            is EditDetailsEvent.EmailChangedEvent -> onEmailChanged(event.email)
            is EditDetailsEvent.SubmitEmailEvent -> submitChanges(event.email)
        }
    }

    private fun onEmailFieldUnfocused() {
        isEmailTouched = false
        disableSaveButton()
    }

    private fun updateDetails(detailsResponse: UiCustomerDetails) {
        initialDetails = detailsResponse
        currentDetails = detailsResponse
    }

    /**
     * Example: the email differs from the original but the field was unfocused afterwards, so
     * isEmailChanged is true, isEmailTouched is false and Save is disabled. Otherwise Save follows
     * whether currentDetails still equals initialDetails.
     */
    private fun onSaveClicked() {
        isTitleOrNameTouched = true
        if (uiState.value.isEmailChanged && !isEmailTouched) {
            disableSaveButton()
        } else {
            updateSaveButtonState()
        }
    }

    private fun updateSaveButtonState() {
        // Relies on the equals of UiCustomerDetails, so trimmed names, the email and the selected
        // title can all make the two copies differ.
        if (initialDetails != currentDetails) {
            enableSaveButton()
        } else {
            disableSaveButton()
        }
    }

    private fun enableSaveButton() {
        uiState.value = uiState.value.copy(buttonState = ButtonWithProgressBar.ButtonState.ENABLE)
    }

    private fun disableSaveButton() {
        uiState.value = uiState.value.copy(buttonState = ButtonWithProgressBar.ButtonState.DISABLE)
    }

    /**
     * Reads currentDetails, so calling this before UpdateDetailsEvent throws.
     */
    override fun getFirstName() = currentDetails.firstNameState.value

    override fun trackSaveButtonClick() {
        saveButtonClickEventTracker.track()
    }

    /**
     * Sets the button to PROGRESS before launching, and the coroutine emits at most one result. If
     * the name update succeeds, only that result is emitted and the email update is never
     * attempted. If the name update fails and the email is changed and non-blank, only the email
     * result is emitted. If neither update runs, nothing is emitted.
     */
    private fun submitChanges(email: String) {
        showSaveProgress()
        viewModelScope.launch {
            val nameUpdateResult = updateNameOrTitle()
            // A successful name update is reported on its own; otherwise the email result takes precedence
            if (nameUpdateResult?.isSuccessResult() == true) {
                nameUpdateResults.emit(nameUpdateResult)
            } else {
                val emailUpdateResult = updateEmailAddress(email.trim())
                if (emailUpdateResult != null) {
                    emailUpdateResults.emit(emailUpdateResult)
                } else if (nameUpdateResult != null) {
                    nameUpdateResults.emit(nameUpdateResult)
                }
            }
        }
    }

    /**
     * Returns null when isDifferentFrom reports no change, which lets submitChanges tell an update
     * that was not attempted from a failed result.
     */
    private suspend fun updateNameOrTitle(): DetailsUpdateResult? =
        if (currentDetails.isDifferentFrom(initialDetails)) {
            updateNameOrTitle.execute(currentDetails.nameOrTitleRequest())
        } else {
            null
        }

    /**
     * Skips the call when the email is unchanged or the submitted value is blank. Otherwise the
     * stored currentDetails.email and the submitted trimmed value are passed as the two arguments.
     */
    private suspend fun updateEmailAddress(email: String): EmailUpdateResult? =
        if (uiState.value.isEmailChanged && email.isNotBlank()) {
            updateEmail.execute(
                currentDetails.email,
                email,
            )
        } else {
            null
        }

    private fun showSaveProgress() {
        uiState.value = uiState.value.copy(buttonState = ButtonWithProgressBar.ButtonState.PROGRESS)
    }

    /**
     * Treats any DetailsUpdateResult other than DetailsUpdateSuccess as a failure, which sends
     * submitChanges on to the email update.
     */
    private fun DetailsUpdateResult.isSuccessResult() = this is DetailsUpdateResult.DetailsUpdateSuccess

    override fun trackForgottenPasswordClick() {
        forgottenPasswordClickEventTracker.track()
    }
}
