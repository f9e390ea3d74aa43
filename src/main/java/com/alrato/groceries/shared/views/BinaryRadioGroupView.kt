/*
 * A vertical LinearLayout that inflates a two-option radio group, shows a title label above it and
 * tints both radio buttons with one color. The title and tint come from styled attributes, which
 * are read only when XML attributes or a default style are supplied. Otherwise the title stays
 * empty and the tint stays 0. Selection changes are forwarded to the inner RadioGroup through
 * setOnCheckedChangeListener.
 */
package com.alrato.groceries.shared.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import colors.ColorResolver
import com.alrato.groceries.R
import app.databinding.BinaryRadioGroupViewBinding
import app.di.EditTextFormInputViewStyleable

class BinaryRadioGroupView : LinearLayout {

    // region Private Properties
    private var groupTitleText: String = ""
    /**
     * Fallback color resource, resolved only when the styled attributes give no color at index 0.
     */
    private var defaultTintRes: Int = R.color.wGrey
    /**
     * Resolved color int applied to both radio buttons; it keeps its initial 0 when the
     * constructor gets neither attrs nor a default style.
     */
    private var tintColor: Int = 0
    // endregion

    // region Binding
    private lateinit var binding: BinaryRadioGroupViewBinding

    // endregion

    // region Public Functions
    fun setOnCheckedChangeListener(listener: RadioGroup.OnCheckedChangeListener) {
        // The binding is assigned during construction, so this can be called any time after the
        // view exists.
        binding.radioGroup.setOnCheckedChangeListener(listener)
    }
    // endregion

    // region Initialization
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs, defStyleAttr, 0)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        orientation = VERTICAL

        // Source attributes from XML definition
        if (null != attrs || 0 < defStyleAttr || 0 < defStyleRes) {
            // Attributes are read only when XML or a default style can supply them.
            context.obtainStyledAttributes(attrs, EditTextFormInputViewStyleable.BinaryRadioGroupView, defStyleAttr, defStyleRes).run {

                groupTitleText = getString(1) ?: ""
                tintColor = getColor(0, ColorResolver.getColor(context, defaultTintRes))

                // The TypedArray must be recycled after use; its values were already copied into
                // the fields above.
                recycle()
            }
        }

        // Inflate and assign views
        binding = BinaryRadioGroupViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Inflation comes after attribute reading because the label and tints use the fields just
        // filled.
        binding.apply {
            label.text = groupTitleText
            optionTwo.buttonTintList = ColorStateList.valueOf(tintColor)
            optionOne.buttonTintList = ColorStateList.valueOf(tintColor)
        }
    }
    // endregion
}
