/*
 * Pairs a weakly referenced input view with its validators and its last stored validity result.
 */
package app.forms.validation

import app.validation.Validator
import com.alrato.groceries.shared.views.BaseFormInputView
import java.lang.ref.WeakReference

data class FormValidationData(
    val view: WeakReference<BaseFormInputView>,
    val validators: List<Validator>,
    var validationResult: Boolean,
) {
    fun isValidationResult() = validationResult
}
