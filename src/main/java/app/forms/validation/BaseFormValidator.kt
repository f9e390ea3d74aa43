/*
 * Holds per-field validation state keyed by view id and the Rx subscriptions shared by subclasses,
 * which decide how one field is validated and registered. validateAll sends every registered id
 * through validateField, while isAllValid only reads the stored results.
 */
package app.forms.validation

import app.validation.ValidationError
import app.validation.Validator
import com.alrato.groceries.shared.views.BaseFormInputView
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseFormValidator(private val validationDelayMs: Long) {
    companion object

    protected val fieldStates = HashMap<Int, FormValidationData>()

    protected val disposables = CompositeDisposable()

    /**
     * CompositeDisposable.clear disposes the current text subscriptions but leaves the container
     * usable for later registrations.
     */
    open fun reset() {
        fieldStates.clear()
        disposables.clear()
    }

    /**
     * Reports true when no field is registered, since all holds on an empty map.
     */
    fun isAllValid(): Boolean = fieldStates.all { (_, fieldData) -> fieldData.isValidationResult() }

    /**
     * Runs every validator in [validatorList] against the text of [view] and returns the errors found.
     */
    fun collectErrors(view: BaseFormInputView, validatorList: List<Validator>): List<ValidationError> =
        validatorList.mapNotNull { validator -> validator.validate(view.text) }

    open fun validateAll() {
        fieldStates.keys.forEach { validateField(it) }
    }

    abstract fun validateField(viewId: Int, shouldValidateForm: Boolean = true, shouldCallFieldListener: Boolean = true)

    abstract fun register(
        formField: BaseFormInputView,
        vararg validators: Validator,
        debounceTime: Long? = null,
    ): BaseFormValidator
}
