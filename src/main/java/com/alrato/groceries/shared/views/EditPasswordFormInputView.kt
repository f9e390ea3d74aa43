/*
 * A password field built on BaseFormInputView. It inflates PasswordValidationBinding, reads its
 * look from the EditTextFormInputView styled attributes and masks typed text with
 * MaskedPasswordTransformation. initializeView fills the base class's colour and size fields and
 * configures the EditText before calling the base initialisation. At runtime, text changes, focus
 * changes and icon clicks move the hint between EXPANDED and COLLAPSED and reset the field state,
 * and the eye icon swaps the masking on and off. Validation errors go either to the base error
 * display or to the embedded password validation view.
 */
package com.alrato.groceries.shared.views

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.ImageViewCompat
import app.bindingadapters.TypefaceProvider
import colors.ColorResolver
import com.alrato.groceries.R
import app.databinding.PasswordValidationBinding
import app.formatting.MaskedPasswordTransformation
import app.di.EditTextFormInputViewStyleable
import io.reactivex.rxjava3.kotlin.addTo
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import app.validation.ValidationError
import app.view.setGone
import app.view.setVisible

class EditPasswordFormInputView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseFormInputView(context, attrs, defStyleAttr) {

    /**
     * Holds the masking transformation while the text is shown in clear, so the next icon click
     * can restore the same instance.
     */
    private var transformationMethod: TransformationMethod? = null
    /**
     * Records whether the text is shown unmasked; its initial false value chooses the first icon
     * when setupEditText runs during init.
     */
    private var passwordVisible: Boolean = false
    lateinit var binding: PasswordValidationBinding

    init {
        initializeView(context, attrs, defStyleAttr, 0)
    }

    override val dividerView: View
        get() = binding.inputLayoutDivider

    override val hintSmallView: TextView
        get() = binding.textInputHintSmall

    override val hintView: TextView
        get() = binding.textInputHint

    override val inputIcon: ImageView
        get() = binding.textInputIcon

    override val inputView: TextView
        get() = binding.textInputView


    override fun initializeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val inflater = LayoutInflater.from(context)
        binding = PasswordValidationBinding.inflate(inflater, this, true)
        // Styled attributes are read only when an attribute set or a non-zero style is supplied;
        // otherwise the base fields keep their defaults.
        if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
            val array = context.obtainStyledAttributes(attrs, EditTextFormInputViewStyleable.EditTextFormInputView, defStyleAttr, defStyleRes)
            collapsedHintTextSize = array.getDimension(9, 0f)
            expandedHintTextSize = array.getDimension(17, 0f)
            collapsedHintTextColor = array.getColor(8, 0)
            expandedHintTextColor = array.getColor(16, 0)
            errorColor = array.getColor(14, 0)
            dividerColor = array.getColor(12, 0)
            focusedDividerColor = array.getColor(18, 0)
            viewBackgroundColor = array.getColor(24, 0)
            // Falls back to the edit_text_error_text_padding_start dimension when the attribute is
            // absent; applyHorizontalPadding later uses it on both sides of each text view.
            textHorizontalPadding = array.getDimensionPixelSize(23, context.resources.getDimensionPixelSize(R.dimen.edit_text_error_text_padding_start))
            // One bias, 0.5 by default, is shared by the hint and the input, so both sit at the
            // same vertical position.
            val bias = array.getFloat(26, 0.5f)
            editTextExpandedBias = bias
            hintExpandedBias = bias
            // Runs before recycle because setupEditText reads further values from the same array.
            setupEditText(array)
            array.recycle()
        }

        // Animates child visibility changes such as the error group or validation view appearing;
        // the base initialisation runs last, once binding and fields are set.
        layoutTransition = LayoutTransition()
        super.initializeView(context, attrs, defStyleAttr, defStyleRes)
    }

    fun setPasswordValidationVisible(isVisible: Boolean) {
        binding.resetPasswordPasswordValidation.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun addEditTextWatcher(newListener: TextWatcher) {
        binding.textInputView.addTextChangedListener(newListener)
    }

    /**
     * ERROR and ERROR_MESSAGE both tint the divider, small hint and error icon with errorColor and
     * differ only in whether errorGroup is shown. FIELD restores the small hint colour and lets
     * toggleBottomBarStatus repaint the divider from the current focus. Other states change
     * nothing.
     */
    override fun applyStatusChange(state: BaseFormInputView.FieldState) {
        when (state) {
            FieldState.FIELD -> {
                binding.errorGroup.setGone()
                binding.textInputHintSmall.setTextColor(collapsedHintTextColor)
                toggleBottomBarStatus(inputView.hasFocus())
            }
            FieldState.ERROR -> {
                applyErrorColors()
                if (showErrorIcon) {
                    binding.textInputErrorIcon.setVisible()
                }
                binding.errorGroup.setGone()
            }
            FieldState.ERROR_MESSAGE -> {
                applyErrorColors()
                if (showErrorIcon) {
                    binding.textInputErrorIcon.setVisible()
                }
                binding.errorGroup.setVisible()
            }
            else -> {}
        }
    }

    private fun applyErrorColors() {
        binding.inputLayoutDivider.setBackgroundColor(errorColor)
        binding.textInputHintSmall.setTextColor(errorColor)
        ImageViewCompat.setImageTintList(binding.textInputErrorIcon, ColorStateList.valueOf(errorColor))
    }

    /**
     * A list with any blank-password error goes to the base error handling; any other list,
     * including an empty one, is handed whole to the validation view. For example, a list with one
     * blank-password entry and one other entry takes only the base path.
     */
    override fun enableErrorState(errorMessageList: List<ValidationError>) {
        if (errorMessageList.any { it.isBlankPassword() }) {
            super.enableErrorState(errorMessageList)
        } else {
            binding.resetPasswordPasswordValidation.setErrors(errorMessageList)
        }

    }

    private fun applyHintConstraints() {
        // Cloning the layout's current constraints means only the three vertical biases change
        // when the set is applied back.
        val set = ConstraintSet()
        set.clone(this)
        set.setVerticalBias(binding.textInputHint.id, hintExpandedBias)
        set.setVerticalBias(binding.textInputHintSmall.id, hintExpandedBias)
        set.setVerticalBias(binding.textInputView.id, hintExpandedBias)
        set.applyTo(this)
    }

    private fun setupEditText(styleableArray: TypedArray) {
        val text = styleableArray.getString(2) ?: ""
        binding.textInputHint.text = text
        binding.textInputHintSmall.text = text

        applyHorizontalPadding()
        applyHintConstraints()
        val singleLine = styleableArray.getBoolean(4, false)
        binding.textInputView.isSingleLine = singleLine
        // 0 is the default and means no limit, so maxLines is set only for a non-zero styled
        // value.
        val maxLines = styleableArray.getInt(3, 0 /*unlimited*/)
        if (maxLines != 0) {
            binding.textInputView.maxLines = maxLines
        }

        // Filters are appended to the existing array instead of replacing it, so length and
        // all-caps filters can be active together; maxLength 20 with allCaps adds two filters to
        // the existing ones.
        val maxLength = styleableArray.getInt(5, -1)
        if (maxLength > -1) {
            val filters = binding.textInputView.filters
            binding.textInputView.filters = filters + InputFilter.LengthFilter(maxLength)
        }

        val allCaps = styleableArray.getBoolean(11, false)
        if (allCaps) {
            val filters = binding.textInputView.filters
            binding.textInputView.filters = filters + InputFilter.AllCaps()
        }

        val inputType = styleableArray.getInt(6, InputType.TYPE_CLASS_TEXT)
        binding.textInputView.setInputType(inputType)
        val imeOptions = styleableArray.getInt(7, 0)
        binding.textInputView.setImeOptions(imeOptions)
        applyVisibilityToggle(binding, passwordVisible)
        ImageViewCompat.setImageTintList(binding.textInputIcon, ColorStateList.valueOf(styleableArray.getColor(21, ColorResolver.resolve(context, R.color.wChia))))

        binding.textInputView.typeface = TypefaceProvider.getLightTypeface(context)

        // Applied after setInputType, so the masking is not replaced by whatever transformation
        // the input type chooses.
        transformationMethod = MaskedPasswordTransformation()
        binding.textInputView.transformationMethod = transformationMethod

        binding.firstLabel.text = styleableArray.getString(15)
        // The error icon is shown on error states unless the attribute turns it off.
        showErrorIcon = styleableArray.getBoolean(22, true)
        binding.bottomDivider.setBackgroundColor(viewBackgroundColor)
    }

    /**
     * Chooses icon and description from the state the text is now in: visible text gets
     * ic_visibility with hide_password, masked text gets ic_visibility_off with show_password.
     */
    private fun applyVisibilityToggle(binding: PasswordValidationBinding, isVisible: Boolean) {
        val (icon: Int, contentDescription: Int) = if (isVisible) {
            R.drawable.ic_visibility to R.string.hide_password
        } else {
            R.drawable.ic_visibility_off to R.string.show_password
        }
        binding.textInputIcon.setImageResource(icon)
        binding.textInputIcon.contentDescription = context.getString(contentDescription)
        this.binding.textInputIcon.setVisible()
    }

    private fun applyHorizontalPadding() {
        textHorizontalPadding?.let {
            binding.textInputHint.setPadding(it, binding.textInputHint.paddingTop, it, binding.textInputHint.paddingBottom)
            binding.textInputHintSmall.setPadding(it, binding.textInputHintSmall.paddingTop, it, binding.textInputHintSmall.paddingBottom)
            binding.textInputView.setPadding(it, binding.textInputView.paddingTop, it, binding.textInputView.paddingBottom)
            binding.firstLabel.setPadding(it, binding.firstLabel.paddingTop, it, binding.firstLabel.paddingBottom)
        }

    }

    override fun removeEditTextWatcher(oldListener: TextWatcher) {
        binding.textInputView.removeTextChangedListener(oldListener)
    }

    /**
     * Both setErrorMessage overloads write into firstLabel, the same view whose first text comes
     * from the styled attributes.
     */
    override fun setErrorMessage(errorMessageId: Int) {
        binding.firstLabel.setText(errorMessageId)
    }

    override var text: String
        get() = binding.textInputView.text.toString()
        set(text) {
            // setText is posted to the root view's queue and runs later, so the getter may still
            // return the old text; the hint status is set at once from the new value, expanded
            // only for an empty string.
            binding.root.post {
                binding.textInputView.setText(text)
            }
            setHintStatus(if (text.length == 0) {
                HintStatus.EXPANDED
            } else {
                HintStatus.COLLAPSED
            })
        }

    override fun setupListeners() {
        // Every text change, including the first value rxbinding emits on subscribe, returns the
        // field to FIELD state and clears any error tint. Non-empty text on an unfocused field, as
        // when text is set from code, also collapses the hint.
        binding.textInputView.textChanges().subscribe {
            val isEmpty = it.isNotEmpty()
            if (isEmpty && !binding.textInputView.hasFocus()) {
                setHintStatus(HintStatus.COLLAPSED)
            }
            setFieldState(FieldState.FIELD)
        }.addTo(disposable)

        // A non-null transformation means the text is masked, so the click removes and remembers
        // it; otherwise it restores the stored one. A first click on a masked field sets
        // passwordVisible to true and shows ic_visibility.
        binding.textInputIcon.clicks().subscribe { _ ->
            val isVisible = binding.textInputView.transformationMethod != null
            if (isVisible) {
                passwordVisible = true
                transformationMethod = binding.textInputView.transformationMethod
                binding.textInputView.transformationMethod = null
                // Moves the cursor back to the end of the text after the display changes.
                binding.textInputView.setSelection(text.length)
            } else {
                passwordVisible = false
                binding.textInputView.transformationMethod = transformationMethod
                binding.textInputView.setSelection(text.length)
                binding.textInputIcon.contentDescription = context.getString(R.string.show_password)
            }
            applyVisibilityToggle(binding, isVisible)
        }.addTo(disposable)

        // The hint stays collapsed while there is text or focus and expands only for an empty,
        // unfocused field; the divider follows focus through toggleBottomBarStatus.
        addOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                toggleBottomBarStatus(hasFocus)
                if (binding.textInputView.text != null && binding.textInputView.text!!.isNotEmpty()) {
                    setHintStatus(HintStatus.COLLAPSED)
                } else {
                    if (hasFocus) {
                        setHintStatus(HintStatus.COLLAPSED)
                    } else {
                        setHintStatus(HintStatus.EXPANDED)
                    }
                }
            }
        })
    }

    override fun setErrorMessage(errorMessage: String) {
        binding.firstLabel.text = errorMessage
    }
}
