/*
 * Wires the change-email form's email and password inputs to a debounced validator and shows its
 * results on screen. Construction registers the rules and makes this controller the listener.
 * Per-field callbacks show or clear each input's errors, and form-wide callbacks enable or disable
 * the save button. dispose resets the validator and drops it.
 */
package changeemail

import app.forms.validation.DebouncedFormValidator
import app.validation.ValidationError
import app.validation.Validator
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.groceries.shared.views.EditTextFormInputView
import com.alrato.ui.buttons.ButtonWithProgressBar

class ChangeEmailFormController(
    private val emailView: EditTextFormInputView,
    private val passwordView: EditTextFormInputView,
    private val saveButtonView: ButtonWithProgressBar,
) : DebouncedFormValidator.FormValidationListener {
    /**
     * This is null only after dispose, which makes a second dispose call harmless.
     */
    private var formValidator: DebouncedFormValidator? = null

    init {
        bindValidation()
    }

    private fun bindValidation() {
        formValidator = DebouncedFormValidator().apply {
            // The password needs only the password rule, while the email must be present and well
            // formed.
            register(
                passwordView,
                *arrayOf(
                    Validator.Password(),
                ),
            )
            register(
                emailView,
                *arrayOf(
                    Validator.Required(),
                    Validator.Email(),
                ),
            )
            setFormListener(this@ChangeEmailFormController)
        }
    }

    override fun onFieldValid(view: BaseFormInputView) {
        // Matches by view id, so the stored input view is updated rather than the one passed in.
        when (view.id) {
            R.id.change_email_contact_details_email_input -> emailView.clearErrorText()
            R.id.change_email_contact_details_password_input -> passwordView.clearErrorText()
            else -> view.enableErrorState(emptyList())
        }
    }

    override fun onFieldInvalid(view: BaseFormInputView, fieldErrors: List<ValidationError>) {
        when (view.id) {
            // The validator's error list goes straight to the matching input's error state.
            R.id.change_email_contact_details_email_input -> emailView.enableErrorState(fieldErrors)
            R.id.change_email_contact_details_password_input -> passwordView.enableErrorState(fieldErrors)
            else -> view.enableErrorState(fieldErrors)
        }
    }

    override fun onFormValid() {
        // Save stays usable only while every registered field passes.
        saveButtonView.enable()
    }

    override fun onFormInvalid() {
        saveButtonView.disable()
    }

    fun dispose() {
        // The validator is reset before the reference is dropped, so it stops reporting to this
        // controller.
        formValidator?.reset()
        formValidator = null
    }
}
