package app.forms.validation

import io.reactivex.rxjava3.kotlin.addTo
import app.ixradex.observeOnMain
import app.ixradex.subscribeOnIO
import app.validation.ValidationError
import app.validation.Validator
import com.alrato.groceries.shared.forms.exceptions.SingleFormFieldValidationException
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.groceries.shared.views.textChanges
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import logging.Logger

/**
 * SingleFieldFormValidator is a single field form validator. The concept is that each field has
 * its own individual error indicator and possible error message which appears under the individual field.
 *
 * Validation is triggered by text changes of a registered field while that field is empty. The
 * changes are debounced by the delay passed to [SingleFieldFormValidator.register], or by
 * [validationDelayMs] when none is given.
 *
 * To use this class, first create an instance of it, then register all of the fields of interest
 * with the
 * [SingleFieldFormValidator.register]
 * method. Each registered field should have its own list of validators to use.
 */
class SingleFieldFormValidator(
    private val validateWhileTyping: Boolean = false,
    val validationDelayMs: Long = 700,
    private val logger: Logger
) : BaseFormValidator(validationDelayMs) {

    companion object

    interface SingleFieldFormListener {
        /**
         * onFieldErrors is called each time a field is validated with the field listener enabled.
         * If the field is considered valid then the [fieldErrors] parameter is an empty list.
         *
         * @param view is the view which was validated.
         * @param fieldErrors is the list of validation errors which occurred through
         * validation. If there are no errors, the list is empty.
         */
        fun onFieldErrors(
            view: BaseFormInputView,
            fieldErrors: List<ValidationError>
        )

        /**
         * onFieldValid is called when the changed field is not empty.
         */
        fun onFieldValid()

        /**
         * onFieldInvalid is called when the changed field is empty.
         */
        fun onFieldInvalid()
    }

    /**
     * Held strongly, unlike the listener in DebouncedFormValidator. reset clears it.
     */
    private var listener: SingleFieldFormListener? = null

    override fun reset() {
        super.reset()
        listener = null
    }

    private fun validateChangedField(formField: BaseFormInputView) {
        if (validateWhileTyping) {
            // Every field is validated; an invalid field throws SingleFormFieldValidationException, which is only logged here
            try {
                // The throw ends the loop, so fields after the first invalid one keep their
                // previous result.
                validateAll()
            } catch (e: Exception) {
                logger.logDebug(
                    "SingleFieldFormValidator",
                    message = "Field validation exception"
                )
            }
        } else {
            // Only reports to the listener whether the changed field is empty
            validateFieldById(formField.id)
        }
    }

    private fun observeField(formField: BaseFormInputView, debounceTime: Long?) {
        val delay = debounceTime ?: validationDelayMs

        // Each change of the text is validated once the field has been still for the delay.
        formField.textChanges()
            .debounce(delay, TimeUnit.MILLISECONDS)
            .subscribeOnIO()
            .observeOnMain()
            .subscribe { validateChangedField(formField) }
            .addTo(disposables)
    }

    /**
     * Checks only NotEmptyValidator against the text present when the debounce fires. A field
     * filled in again within the delay is reported valid.
     */
    private fun validateFieldById(formFieldId: Int) {
        fieldStates[formFieldId]?.let {
            val validatedView = it.view.get() ?: return
            val validationErrors = collectErrors(validatedView, listOf(Validator.NotEmptyValidator()))
            listener?.let { formListener ->
                if (validationErrors.isEmpty()) {
                    formListener.onFieldValid()
                } else {
                    formListener.onFieldInvalid()
                }
            }
        }
    }

    /**
     * The stored result and the listener are updated before the throw. A field that fails only
     * isNotInErrorState is stored as invalid but does not throw.
     */
    override fun validateField(viewId: Int, shouldValidateForm: Boolean, shouldCallFieldListener: Boolean) {
        if (!fieldStates.containsKey(viewId)) {
            return
        }

        val formValidationData = fieldStates[viewId]!!
        val validatedView = formValidationData.view.get() ?: return
        val fieldErrors = collectErrors(validatedView, formValidationData.validators)

        val isValid = fieldErrors.isEmpty() && validatedView.isNotInErrorState()
        formValidationData.validationResult = isValid

        if (shouldCallFieldListener) {
            listener?.onFieldErrors(validatedView, fieldErrors)
        }

        // An invalid field is signalled to the caller by throwing.
        if (fieldErrors.isNotEmpty()) {
            throw SingleFormFieldValidationException
        }
    }

    override fun register(
        formField: BaseFormInputView,
        vararg validators: Validator,
        debounceTime: Long?
    ): SingleFieldFormValidator {
        // Registering the same id again replaces its state but adds another subscription. No
        // initial validation runs, so isAllValid stays false until validated.
        fieldStates[formField.id] = FormValidationData(WeakReference(formField), validators.asList(), false)
        // The field is observed even when validateWhileTyping is false. That flag only changes
        // what validateChangedField checks.
        observeField(formField, debounceTime)
        return this
    }

    fun setFormListener(formValidationListener: SingleFieldFormListener) {
        listener = formValidationListener
    }
}
