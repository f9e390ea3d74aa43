/*
 * A trolley button with an icon and a price label. At construction it reads whether to show the
 * icon, hides the label and applies the light tint. `setTrolleyValue` later shows a formatted
 * price and a matching accessibility description when the value is positive. Otherwise it hides
 * the label and uses a plain description. `enableLightTheme` can be called at any time to switch
 * the icon and label between the two colour selectors.
 */
package com.alrato.groceries.shared.views.trolleybutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.product.Price
import app.databinding.TrolleyButtonViewBinding
import app.view.setGone
import app.view.setVisible
import helpers.setMarginStart
import app.ui.format2
import app.di.EditTextFormInputViewStyleable

class TrolleyButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding: TrolleyButtonViewBinding =
        TrolleyButtonViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initializeView(attrs, defStyleAttr)
    }

    private fun initializeView(attrs: AttributeSet?, defStyleAttr: Int) {
        // Attributes are read only when there is an XML attribute set or a default style
        // attribute. The icon flag defaults to true, so the icon is shown unless it is turned off.
        if (attrs != null || defStyleAttr > 0) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                EditTextFormInputViewStyleable.TrolleyButtonView,
                defStyleAttr,
                0
            )

            val showTrolleyIcon = typedArray.getBoolean(
                0,
                true
            )

            typedArray.recycle()

            // Without the icon, the container's start padding is removed and the label gets a
            // small start margin instead.
            if (!showTrolleyIcon) {
                binding.icon.setGone()
                setMargins()
            }
        }

        // The label stays hidden until `setTrolleyValue` receives a positive value.
        binding.label.setGone()

        enableLightTheme(true)
    }

    private fun setMargins() {
        val container = binding.buttonContainer
        container.setPadding(
            0,
            container.paddingTop,
            container.paddingEnd,
            container.paddingBottom
        )

        binding.label.setMarginStart(
            resources.getDimensionPixelSize(R.dimen.default_four_dp)
        )
    }

    /**
     * The same ColorStateList tints the icon and colours the label, so both follow the view's
     * state together.
     */
    fun enableLightTheme(enableLightTheme: Boolean) {
        val colorRes =
            if (enableLightTheme) R.color.search_bar_trolley_icon_color_selector else R.color.search_bar_trolley_white_icon_color_selector
        val color = ContextCompat.getColorStateList(context, colorRes)
        binding.icon.imageTintList = color
        binding.label.setTextColor(color)
    }

    fun setTrolleyValue(price: Price) = with(binding) {
        val (value, currency) = price
        // Any value not above 0.0f, including zero or a negative value, takes the hidden-label
        // branch.
        if (value > 0.0f) {
            label.setVisible()
            val priceText = format2(
                currencyCode = currency.name,
                amount = value
            )
            label.text = priceText
            // The formatted price goes into the accessibility description, so a screen reader
            // announces the trolley total along with the action.
            contentDescription = context.getString(R.string.go_to_trolley_with_items, priceText)
        } else {
            label.setGone()
            contentDescription = context.getString(R.string.go_to_trolley)
        }
    }
}
