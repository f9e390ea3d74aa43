/*
 * A form field that shows read-only dropdown text with a large hint, a small collapsed hint, a
 * divider, an icon and an error line with an optional error icon. It maps the abstract views of
 * BaseFormInputView onto an inflated binding. initializeView inflates the binding and reads styled
 * attributes into the base's color and size fields. It then sets a layout transition and calls the
 * base initializer. setupListeners returns the field to FIELD on every text change, and
 * applyStatusChange restyles the views for each FieldState. The view getters read binding, so they
 * work only after initializeView has run.
 */
package com.alrato.groceries.shared.views

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import app.databinding.CustomizableDropdownTextViewBinding
import io.reactivex.rxjava3.kotlin.addTo
import app.di.EditTextFormInputViewStyleable
import com.jakewharton.rxbinding4.widget.textChanges
import app.view.setGone
import app.view.setVisible

class DropdownFormInputView : BaseFormInputView {

    interface DropdownMarker

    // region Public Properties
    override val inputView: TextView
        get() = binding.dropdownTextView

    override val hintView: TextView
        get() = binding.dropdownTextViewHint

    override val hintSmallView: TextView
        get() = binding.dropdownTextViewHintSmall

    override val dividerView: View
        get() = binding.dropdownViewLayoutDivider

    override val inputIcon: ImageView
        get() = binding.dropdownTextViewIcon


    override var text: String
        get() = binding.dropdownTextView.text.toString()
        set(value) {
            // The text is set in a posted action, but the hint status changes at once. For
            // example, reading text right after assigning "Milk" still returns the previous value
            // until the posted action runs.
            binding.root.post { binding.dropdownTextView.setText(value) }
            // An empty string expands the hint into the input area, and any other value collapses
            // it into the small hint.
            setHintStatus(
                if (value.isEmpty()) HintStatus.EXPANDED
                else HintStatus.COLLAPSED)
        }
    // endregion

    // region Public Functions
    override fun applyStatusChange(state: FieldState) {
        // FIELD hides the error visuals, ERROR_MESSAGE also shows the error text and optionally
        // the icon, ERROR only recolors, and other states change nothing.
        when (state) {
            FieldState.FIELD -> {
                setGone(binding.dropdownTextViewErrorText)
                setGone(binding.dropdownTextViewErrorIcon)

                binding.dropdownTextViewHintSmall.setTextColor(collapsedHintTextColor)

                // toggleBottomBarStatus picks the divider color from the current state property,
                // not from the focus argument.
                toggleBottomBarStatus(inputView.hasFocus())
            }
            FieldState.ERROR_MESSAGE -> {
                applyErrorStyle()
                setVisible(binding.dropdownTextViewErrorText)
                // showErrorIcon comes from styleable index 15 and defaults to true.
                if (showErrorIcon) setVisible(binding.dropdownTextViewErrorIcon)
            }
            FieldState.ERROR -> applyErrorStyle()
            else -> {}
        }
    }

    private fun applyErrorStyle() {
        binding.dropdownViewLayoutDivider.setBackgroundColor(errorColor)
        binding.dropdownTextViewHintSmall.setTextColor(errorColor)
        // The icon is tinted even while hidden, so it already has the error color when it is shown
        // later.
        ImageViewCompat.setImageTintList(binding.dropdownTextViewErrorIcon, ColorStateList.valueOf(errorColor))
    }

    override fun setErrorMessage(errorMessage: String) {
        binding.dropdownTextViewErrorText.text = errorMessage
    }

    override fun setErrorMessage(errorMessageId: Int) {
        binding.dropdownTextViewErrorText.setText(errorMessageId)
    }

    override fun addEditTextWatcher(newListener: TextWatcher) {
        binding.dropdownTextView.addTextChangedListener(newListener)
    }

    override fun removeEditTextWatcher(oldListener: TextWatcher) {
        binding.dropdownTextView.removeTextChangedListener(oldListener)
    }

    override fun toggleBottomBarStatus(hasFocus: Boolean) {
        // Only the state decides the color: dividerColor for FIELD and errorColor for any other
        // state.
        dividerView.setBackgroundColor(
            when (state) {
                FieldState.FIELD -> dividerColor
                else -> errorColor
            }
        )
    }
    // endregion

    // region Initializers
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // This constructor always passes 0 as defStyleRes.
        initializeView(context, attrs, defStyleAttr, 0)
    }

    // endregion

    // region Binding
    lateinit var binding: CustomizableDropdownTextViewBinding
    // endregion

    // region Lifecycle Functions
    override fun initializeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Inflate views
        binding = CustomizableDropdownTextViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Source attributes from XML definition
        if (null != attrs || 0 < defStyleAttr || 0 < defStyleRes) {
            // Every color and size read here defaults to 0 when the attribute is absent.
            context.obtainStyledAttributes(attrs, EditTextFormInputViewStyleable.DropdownFormInputView, defStyleAttr, defStyleRes).run {
                collapsedHintTextSize = getDimension(8, 0f)
                expandedHintTextSize = getDimension(13, 0f)
                collapsedHintTextColor = getColor(7, 0)
                expandedHintTextColor = getColor(12, 0)
                errorColor = getColor(10, 0)
                dividerColor = getColor(9, 0)
                focusedDividerColor = getColor(14, 0)

                // This has to run before recycle because it reads the same TypedArray.
                setupEditText(this)

                recycle()
            }
        }

        // Setup view
        layoutTransition = LayoutTransition()

        // This runs after inflation and attribute reading, so base initialization finds binding
        // assigned.
        super.initializeView(context, attrs, defStyleAttr, defStyleRes)
    }

    override fun setupListeners() {

        (binding.dropdownTextView.textChanges()
            .subscribe {
                // RxBinding's textChanges emits the current text when subscribed, so this also
                // fires once at setup. It then fires for every later change, including changes
                // made through the text setter.
                setFieldState(FieldState.FIELD)
            })
            .addTo(disposable)
    }
    // endregion

    // region Internal Functions
    private fun setupEditText(styleableArray: TypedArray) {
        val text = styleableArray.getString(2) ?: ""
        binding.dropdownTextViewHint.setText(text)
        binding.dropdownTextViewHintSmall.text = text

        // handle values pulled from styleable XML attributes
        binding.dropdownTextView.isSingleLine = styleableArray.getBoolean(4, false)
        // A value of 0 means the attribute is unset and the view keeps its default; 3 caps the
        // display at three lines.
        val linesMax = styleableArray.getInt(3, 0)
        if (linesMax != 0) binding.dropdownTextView.maxLines = linesMax
        val lengthMax = styleableArray.getInt(5, -1)
        // This replaces any existing filters. For example, 20 truncates input beyond twenty
        // characters, and 0 admits no characters.
        if (lengthMax > -1) binding.dropdownTextView.filters = arrayOf(InputFilter.LengthFilter(lengthMax))
        // IME_NULL is used when no IME option is given.
        binding.dropdownTextView.imeOptions = styleableArray.getInt(6, EditorInfo.IME_NULL)

        // handle values pulled from styleable XML attributes
        binding.dropdownTextViewErrorText.text = styleableArray.getString(11)

        showErrorIcon = styleableArray.getBoolean(15, true)
    }
    // endregion
}
