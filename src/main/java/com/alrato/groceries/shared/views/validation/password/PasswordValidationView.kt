/*
 * Shows three password requirement rows (one letter, one number, length) and restyles each row as
 * met or unmet. The colours, fonts and icons for both states come from styled attributes, or from
 * built-in resource ids when an attribute is absent. Construction then inflates the layout and
 * marks every row unmet. Callers pass validation errors to setErrors, and resetValidationState
 * returns all rows to unmet.
 */
package com.alrato.groceries.shared.views.validation.password

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import colors.ColorResolver
import app.databinding.PasswordValidationViewBinding
import app.di.EditTextFormInputViewStyleable
import app.snackbar.helpers.getColorDrawable
import app.validation.ValidationError
import app.view.setLeftCompoundDrawable
import com.alrato.groceries.R

class PasswordValidationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: PasswordValidationViewBinding

    /**
     * These hold resource ids, not resolved colours or fonts; they are chosen once during
     * construction and resolved by applyStyle each time a row is restyled.
     */
    private var validColor: Int = 0
    private var invalidColor: Int = 0
    private var validIcon: Int = 0
    private var invalidIcon: Int = 0
    private var validTypeface: Int = 0
    private var invalidTypeface: Int = 0

    /**
     * Fallbacks used when no attributes or style are supplied, or when a single styled attribute
     * is unset.
     */
    private val defaultValidColor = R.color.wGreen
    private val defaultInvalidColor = R.color.wSquidInk
    private val defaultValidIcon = R.drawable.ic_valid
    private val defaultInvalidIcon = R.drawable.ic_invalid
    private val defaultValidTypeface = R.font.gill_sans_nova_medium
    private val defaultInvalidTypeface = R.font.gill_sans_nova_light

    init {
        readStyleAttributes(context, attrs, defStyleAttr, 0)
    }

    private fun readStyleAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // When there are no attributes and no default style, nothing is read from the theme and the defaults apply.
        if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
            // The numeric indexes below are positions in the PasswordValidView styleable array,
            // and each getResourceId returns its matching default when that attribute is unset.
            val typedArray = context.obtainStyledAttributes(
                attrs, EditTextFormInputViewStyleable.PasswordValidView, defStyleAttr, defStyleRes
            )

            with(typedArray) {
                validColor = getResourceId(3, defaultValidColor)
                invalidColor = getResourceId(0, defaultInvalidColor)
                validIcon = getResourceId(1, defaultValidIcon)
                invalidIcon = getResourceId(2, defaultInvalidIcon)
                validTypeface = getResourceId(5, defaultValidTypeface)
                invalidTypeface = getResourceId(4, defaultInvalidTypeface)
                // Recycled only after every read, because a typed array must not be used once
                // recycled.
                recycle()
            }
        } else {
            validColor = defaultValidColor
            invalidColor = defaultInvalidColor
            validIcon = defaultValidIcon
            invalidIcon = defaultInvalidIcon
            validTypeface = defaultValidTypeface
            invalidTypeface = defaultInvalidTypeface
        }

        // Inflation must come before configureBackground, since resetValidationState reads the
        // lateinit binding and would throw if it were still uninitialised.
        binding = PasswordValidationViewBinding.inflate(LayoutInflater.from(context), this, true)
        configureBackground()
    }

    private fun configureBackground() {
        orientation = VERTICAL
        background = context.getColorDrawable(android.R.color.white)
        // Every row starts in the unmet style until setErrors is called.
        resetValidationState()
    }

    private fun applyStyle(view: TextView, @ColorRes color: Int, @FontRes typeface: Int, @DrawableRes icon: Int) {
        view.setTextColor(ColorResolver.resolveColor(context, color))

        // The font is loaded from the resource id, so an invalid typeface id fails here at styling
        // time rather than at construction.
        view.typeface = ResourcesCompat.getFont(binding.root.context, typeface)
        view.setLeftCompoundDrawable(icon)
    }

    private fun setInvalid(view: TextView) {
        applyStyle(view, invalidColor, invalidTypeface, invalidIcon)
    }

    private fun setValid(view: TextView) {
        applyStyle(view, validColor, validTypeface, validIcon)
    }

    fun resetValidationState() {
        setInvalid(binding.passwordValidationOneLetter)
        setInvalid(binding.passwordValidationOneNumber)
        setInvalid(binding.passwordValidationPasswordLength)
    }

    /**
     * Each row is judged on its own: it shows unmet if any error of its kind is present, and met
     * otherwise. An empty list marks all three rows met, and repeated errors of one kind change
     * nothing. For example, a list holding only a too-short error leaves the letter and number
     * rows met and the length row unmet.
     */
    fun setErrors(errors: List<ValidationError>) {
        errors.let {
            if (it.any { it.isPasswordMissingLetter() }) setInvalid(binding.passwordValidationOneLetter) else setValid(
                binding.passwordValidationOneLetter)

            if (it.any { it.isPasswordMissingNumber() }) setInvalid(binding.passwordValidationOneNumber) else setValid(
                binding.passwordValidationOneNumber)

            if (it.any { it.isPasswordTooShort() }) setInvalid(binding.passwordValidationPasswordLength) else setValid(
                binding.passwordValidationPasswordLength)
        }
    }
}
