/*
 * Validates registered form inputs after typing pauses and when they lose focus, stores each
 * field's result, and reports field and whole-form validity to a weakly held listener. register
 * seeds the stored state with a validation that skips field callbacks, then subscribes to text
 * changes only if validateWhileTyping is set. validateAll revalidates each field without form
 * notifications and then reports the form once.
 */
package app.forms.validation

import android.view.View
import io.reactivex.rxjava3.kotlin.addTo
import app.ixradex.observeOnMain
import app.ixradex.subscribeOnIO
import app.validation.ValidationError
import app.validation.Validator
import com.alrato.groceries.shared.views.BaseFormInputView
import com.alrato.groceries.shared.views.textChanges
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class DebouncedFormValidator(
    private val validateWhileTyping: Boolean = true,
    val validationDelayMs: Long = 700
) : BaseFormValidator(validationDelayMs), View.OnFocusChangeListener {
    /**
     * Held weakly so the validator does not keep the listener alive; once it is collected,
     * callbacks simply stop.
     */
    private var formListener: WeakReference<FormValidationListener>? = null

    interface FormValidationListener {
        fun onFieldValid(view: BaseFormInputView)

        fun onFieldInvalid(
            view: BaseFormInputView,
            fieldErrors: List<ValidationError>
        )

        fun onFormValid()

        fun onFormInvalid()
    }

    override fun reset() {
        super.reset()
        formListener = null
    }

    /**
     * Because this is only called when validateWhileTyping is set, validation on focus loss exists
     * only in that mode too; skipInitialValue drops the text emitted on subscription, and a null
     * debounceTime falls back to validationDelayMs, for example 700 ms.
     */
    private fun observeInput(formField: BaseFormInputView, debounceTime: Long?) {
        formField.addOnFocusChangeListener(this)

        val delay = debounceTime ?: validationDelayMs
        formField.textChanges()
            .skipInitialValue()
            .debounce(delay, TimeUnit.MILLISECONDS)
            .subscribeOnIO()
            .observeOnMain()
            .subscribe { validateField(formField.id) }
            .addTo(disposables)
    }

    private fun notifyFormState() {
        // Uses the stored results only, so no field is revalidated here, and nothing is called
        // without a listener.
        val formIsValid = fieldStates.all { (_, fieldData) -> fieldData.validationResult }
        formListener?.get()?.run {
            if (formIsValid) {
                onFormValid()
            } else {
                onFormInvalid()
            }
        }
    }

    override fun validateAll() {
        // Passing false suppresses form notifications per field, so the form state is reported
        // once after the loop.
        fieldStates.keys.forEach { validateField(it, false) }
        notifyFormState()
    }

    override fun validateField(viewId: Int, shouldValidateForm: Boolean, shouldCallFieldListener: Boolean) {
        // Unregistered ids and views that were already collected are ignored, leaving the stored
        // state unchanged.
        val formValidationData = fieldStates[viewId] ?: return
        val validatedView = formValidationData.view.get() ?: return
        val listener = formListener?.get()
        val fieldErrors = collectErrors(validatedView, formValidationData.validators)

        // The stored result also needs the view to be out of its error state, but the listener is
        // told the field is invalid only when a validator returns errors.
        val isValid = fieldErrors.isEmpty() && validatedView.isNotInErrorState()
        fieldStates[viewId]?.validationResult = isValid

        if (shouldCallFieldListener) {
            when {
                fieldErrors.isNotEmpty() -> {
                    listener?.onFieldInvalid(validatedView, fieldErrors)
                }
                else -> listener?.onFieldValid(validatedView)
            }
        }

        if (shouldValidateForm) {
            notifyFormState()
        }
    }

    override fun register(
        formField: BaseFormInputView,
        vararg validators: Validator,
        debounceTime: Long?,
    ): DebouncedFormValidator {
        fieldStates[formField.id] = FormValidationData(WeakReference(formField), validators.asList(), false)
        // The first result is stored without field callbacks, yet still triggers a form
        // notification because shouldValidateForm defaults to true.
        validateField(formField.id, shouldCallFieldListener = false)
        if (validateWhileTyping) {
            observeInput(formField, debounceTime)
        }
        return this
    }

    fun setFormListener(formValidationListener: FormValidationListener) {
        formListener = WeakReference(formValidationListener)
    }

    override fun onFocusChange(view: View?, focus: Boolean) {
        // Only losing focus validates; gaining focus does nothing.
        if (focus == false && view != null) {
            validateField(view.id)
        }
    }
}
