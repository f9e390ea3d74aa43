/*
 * Renders a payment card from a PaymentCardStyle. Construction inflates the layout and sets the
 * card's corner radius and elevation from dimensions. setupState then stores the style and pushes
 * its icon, background, texts and text colour into the bound views. Text and colour only come from
 * a stored style, so nothing style-specific shows until setupState has run.
 */
package com.alrato.groceries.shared.views.paymentcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import app.databinding.PaymentCardViewBinding
import app.view.setGone
import com.alrato.groceries.R
import ui.payment.PaymentCardStyle
import colors.resolveColor

class PaymentCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private lateinit var binding: PaymentCardViewBinding

    /**
     * Read by bindTexts and applyTextColors; it stays null until setupState assigns it.
     */
    private var state: PaymentCardStyle? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = PaymentCardViewBinding.inflate(LayoutInflater.from(context), this, true)

        radius = resources.getDimensionPixelSize(R.dimen.payment_card_corner_radius).toFloat()
        elevation = resources.getDimensionPixelSize(R.dimen.payment_card_elevation).toFloat()
    }

    private fun bindTexts() {
        // With no stored state each of these texts is set to null, which clears it.
        binding.cardNumber.text = state?.name
        binding.expiryText.text = state?.lastFour
        binding.cardTitle.text = state?.formatExpiryDate(context)
    }

    private fun applyTextColors() {
        state?.let {
            val textColor = context.resolveColor(it.colorRes)
            binding.cardholderText.setTextColor(textColor)
            binding.expiryText.setTextColor(textColor)
            binding.cardTitle.setTextColor(textColor)
            binding.cardNumber.setTextColor(textColor)
        }
    }

    private fun setIconDrawable(iconDrawable: Int) {
        // An icon id of zero or below means no icon, so the view is hidden with setGone and
        // nothing is loaded.
        if (iconDrawable <= 0) {
            binding.cardIcon.setGone()
            return
        }
        // Visibility is restored explicitly because an earlier call may have hidden the icon.
        binding.cardIcon.visibility = View.VISIBLE
        binding.cardIcon.setImageResource(iconDrawable)
    }

    fun setupState(state: PaymentCardStyle) {
        // Stored first because bindTexts and applyTextColors read this.state rather than the
        // parameter.
        this.state = state
        setIconDrawable(state.iconRes)
        binding.container.setBackgroundResource(state.backgroundRes)
        bindTexts()
        applyTextColors()
    }
}
