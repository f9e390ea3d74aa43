/*
 * Shows the user details form, validates its fields and lets the user pick a title from a bottom
 * sheet, sending form validity to a view model shared with the activity. The view model is created
 * as AddressSummaryViewModel scoped to the activity and used through the UserDetailsView type. The
 * validator is built after the view is created and dropped in clearUiBindings. A title dropdown
 * click opens the sheet, and the choice comes back through onItemChosen, which updates the view
 * model and may move focus to the first name.
 */
package app.userdetails

import addresssummary.AddressSummaryViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.melbelio.SelectionCallback
import app.databinding.UserDetailsFragmentBinding
import app.forms.validation.BaseFormValidator
import app.forms.validation.DebouncedFormValidator
import app.forms.validation.DebouncedFormValidator.FormValidationListener
import disposableextensions.addTo
import app.selectable.items.SelectableItemsBottomSheet
import app.snackbar.helpers.showKeyboard
import app.util.KeyboardUtils
import app.validation.Validator
import app.view.clicks.clicksThrottle
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.identity.registration.domain.model.legacy.SelectableItem
import app.validation.ValidationError
import userdetails.UserDetailsView

class UserDetailsFragment :
  BaseBindingFragment<UserDetailsFragmentBinding>(), FormValidationListener, SelectionCallback {

  private var formValidator: BaseFormValidator? = null
  /**
   * Activity scope means this instance, and the details it holds, outlive the fragment and are
   * shared with other screens of the same activity.
   */
  private val viewModel: UserDetailsView by activityViewModels<AddressSummaryViewModel>()

  override val logTag: String
    get() = "UserDetailsFragment"

  override fun setupBinding() = UserDetailsFragmentBinding.inflate(layoutInflater).also {
    it.setVm(viewModel)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupHeader()
    setupFormValidation()
  }

  override fun setupUiBindings() {
    binding.titleDropdown
      .clicksThrottle()
      .subscribe {
        // The keyboard is hidden before the sheet opens, and the current title value is passed so
        // the sheet can show it as selected.
        KeyboardUtils.hideKeyboard(requireContext(), binding.titleDropdown)
        showTitleSelectionSheet(viewModel.userDetails.value?.title?.value)
      }
      .addTo(disposables)
  }

  override fun clearUiBindings() {
    // Cleared so the next onViewCreated builds a new validator against the new binding.
    formValidator?.reset()
    formValidator = null
    super.clearUiBindings()
  }

  private fun setupHeader() {
    binding.contactDetailsText.text = getString(R.string.user_details_contact_details)
  }

  private fun setupFormValidation() {
    // Every field is checked immediately (debounceTime null); the email input is registered with
    // two validators, and this fragment receives field and form results.
    formValidator = DebouncedFormValidator()
      .register(
        binding.titleDropdown,
        Validator.NotEmptyValidator(),
        debounceTime = null,
      )

      .register(binding.firstNameInput, Validator.NotEmptyValidator(), debounceTime = null)
      .register(binding.lastNameInput, Validator.NotEmptyValidator(), debounceTime = null)
      .register(
        binding.emailInput,
        Validator.NotEmptyValidator(), Validator.PhoneNumberValidator(),
        debounceTime = null,
      )

      .also { it.setFormListener(this) }
  }

  private fun showTitleSelectionSheet(selectedTitle: String?) {
    // If a sheet with this tag is already attached, for example after two quick taps, a second one
    // is not opened.
    if (parentFragmentManager.findFragmentByTag(TAG_TITLE_SHEET) != null) {
      return
    }
    val bottomSheet = SelectableItemsBottomSheet(
      listHeader = getString(R.string.title_list_header),
      items = viewModel.titles,
      selectedItemValue = selectedTitle,
      firebaseScreen = FirebaseScreen.SelectTitleSheet,
    )
    bottomSheet.show(parentFragmentManager, TAG_TITLE_SHEET)
    // The listener is set after show; the chosen item comes back through onItemChosen.
    bottomSheet.setListener(this)
  }

  override fun onItemChosen(item: SelectableItem) {
    // Items of any type other than SelectableTitle are ignored.
    if (item !is SelectableTitle) {
      return
    }
    viewModel.selectTitle(item)
    // Focus moves to the first name only while it is still empty, so a filled-in name is left
    // alone.
    if (binding.firstNameInput.text.isEmpty()) {
      binding.firstNameInput.inputView.showKeyboard()
    }
  }

  /**
   * A field turning valid triggers nothing here; only invalid fields get an error state.
   */
  override fun onFieldValid(view: BaseFormInputView) {
  }

  override fun onFieldInvalid(
    view: BaseFormInputView,
    fieldErrors: List<ValidationError>,
  ) {
    view.enableErrorState(fieldErrors)
  }

  /**
   * The whole form's validity is passed to the view model as a boolean, true here and false in
   * onFormInvalid.
   */
  override fun onFormValid() {
    viewModel.setValidUserDetails(true)
  }

  override fun onFormInvalid() {
    viewModel.setValidUserDetails(false)
  }

  companion object {
    private const val TAG_TITLE_SHEET = "SelectableItemsListBottomSheetDialogFragment"
  }
}
