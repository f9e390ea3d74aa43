/*
 * Two-way data binding adapters for the app's form input views. Text flows into an
 * EditTextFormInputView through setText, and user edits flow back out: the watcher registered by
 * bindTextChangeListener calls the inverse binding listener, and data binding then reads the value
 * through getText. The dropdown adapters push only the label of the chosen item into the view.
 */
package app.badge

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.ListenerUtil
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.DropdownFormInputView
import com.alrato.groceries.shared.views.EditTextFormInputView
import com.alrato.identity.registration.domain.model.legacy.SelectableItem

object FormInputBindingAdapters {

    @InverseBindingAdapter(attribute = "text", event = "textAttrChanged")
    @JvmStatic
    fun getText(editTextFormInputView: EditTextFormInputView): String {
        return editTextFormInputView.text
    }

    @BindingAdapter("textAttrChanged")
    @JvmStatic
    fun bindTextChangeListener(view: EditTextFormInputView, listener: InverseBindingListener?) {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Each finished edit tells data binding to read the new value back through getText.
            override fun afterTextChanged(s: Editable?) = listener?.onChange() ?: Unit
        }

        // Swap out any watcher previously tracked for this view
        val newListener = ListenerUtil.trackListener(
            view,
            textWatcher,
            R.id.textWatcher,
        )
        // trackListener returns the watcher stored under this id from an earlier bind, so removing
        // it stops watchers from stacking up each time the view is bound again.
        newListener?.let { view.removeEditTextWatcher(it) }
        view.addEditTextWatcher(textWatcher)
    }

    @BindingAdapter("selectedCountry")
    @JvmStatic
    fun setSelectedCountry(dropdownFormInputView: DropdownFormInputView, country: SelectableItem?) {
        // A null item leaves the current text as it is, and a label that already matches is not
        // written again.
        if (country != null && country.label != dropdownFormInputView.text) {
            dropdownFormInputView.text = country.label
        }
    }

    @BindingAdapter("selectedTitle")
    @JvmStatic
    fun setSelectedTitle(dropdownFormInputView: DropdownFormInputView, title: SelectableItem?) {
        if (title != null && title.label != dropdownFormInputView.text) {
            dropdownFormInputView.text = title.label
        }
    }

    @BindingAdapter("text")
    @JvmStatic
    fun setText(editTextFormInputView: EditTextFormInputView, value: String?) {
        // Compares against the inner field's current text, so writing a value that already matches
        // does not fire the watcher and start another round of change notifications.
        if (value != null && value != editTextFormInputView.binding.textInputView.text.toString()) {
            editTextFormInputView.text = value
        }
    }
}
