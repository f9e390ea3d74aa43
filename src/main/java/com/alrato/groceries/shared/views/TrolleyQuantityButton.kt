/*
 * A quantity control for a product in the trolley, built as a LinearLayout that inflates its
 * binding as soon as it is constructed. After bind() supplies a callbacks listener and a view
 * model, clicks on the label, plus, minus and main button are turned into listener calls. Plus and
 * minus work from the view model's current quantity, moved by one unit increment and kept between
 * zero and the unit's maximum. setQuantity writes a new quantity into the view model's product and
 * refreshes the label and the accessibility text. bind must run before the other public methods,
 * because the listener and view model are lateinit and throw until they are assigned.
 */
package com.alrato.groceries.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import app.databinding.TrolleyQuantityButtonBinding
import app.mapping.toSharedQuantity
import app.product.quantity.QuantityFormatter
import app.product2.ProductQuantityViewModel
import app.snackbar.helpers.performVirtualKeyHaptic
import callbacks.ProductQuantityCallbacks
import com.alrato.groceries.R
import com.alrato.groceries.features.personalisedmessage.MessageMode
import com.alrato.sdk.domain.core.product.Quantity
import kotlin.math.max
import kotlin.math.min
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import view.click.clicks

class TrolleyQuantityButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: TrolleyQuantityButtonBinding
    private lateinit var listener: ProductQuantityCallbacks
    private lateinit var quantityButtonViewModel: ProductQuantityViewModel
    /**
     * Holds only the merged plus/minus subscription, so refreshState can stop those two buttons
     * without touching the label or main-button subscriptions.
     */
    private var subscription: Disposable? = null

    init {
        inflateBinding()
    }

    /**
     * When the view model is not selected, plus and minus clicks stop being delivered; the
     * accessibility text is rebuilt in either case.
     */
    private fun refreshState() {
        val quantity = quantityButtonViewModel.quantity
        disposeIfDisabled(quantityButtonViewModel.isSelected)
        setupAccessibility(quantity)
    }

    private fun disposeIfDisabled(buttonEnabled: Boolean) {
        if (!buttonEnabled) {
            subscription?.dispose()
        }
    }

    /**
     * Never goes below zero: with amount 0.5 and increment 1, max(0, -0.5) gives 0.
     */
    private fun computeDecrementedQuantity() =
        quantityButtonViewModel.quantity.let {
            it.copy(amount = max(0f, it.amount - it.unitsOfMeasure.increment))
        }

    /**
     * Capped at the unit's maxAmount: with amount 9, increment 1 and maxAmount 9.5, the result is
     * 9.5 rather than 10.
     */
    private fun computeIncrementedQuantity() =
        quantityButtonViewModel.quantity.run {
            copy(amount = min(
                this.amount + this.unitsOfMeasure.increment,
                this.unitsOfMeasure.maxAmount
            ))
        }

    private fun inflateBinding() {
        binding = TrolleyQuantityButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A product that already has an amount is sent back with its current quantity in EDIT mode. A
     * product with no amount is sent one increment up, in ADD_TO_TROLLEY mode.
     */
    private fun onButtonClick() {
        val hasQuantity = quantityButtonViewModel.hasPositiveAmount
        val quantity =
            if (hasQuantity) quantityButtonViewModel.quantity
            else computeIncrementedQuantity()
        val messageMode = if (hasQuantity) MessageMode.EDIT else MessageMode.ADD_TO_TROLLEY
        listener.onQuantityUpdated(
            product = quantityButtonViewModel.product,
            quantity = quantity,
            state = messageMode,
            index = quantityButtonViewModel.position
        )
    }

    private fun setupAccessibility(quantity: Quantity) {
        with(binding) {
            with(label) {
                // The delegate checks isEditable each time node info is built, so it reflects the
                // view model's state at that moment rather than at setup.
                accessibilityDelegate = object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfo
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.addAction(
                            if (quantityButtonViewModel.isEditable) {
                                AccessibilityNodeInfo.AccessibilityAction(
                                    AccessibilityNodeInfo.ACTION_CLICK,
                                    context.getString(R.string.change_unit_type)
                                )
                            } else {
                                AccessibilityNodeInfo.AccessibilityAction(
                                    AccessibilityNodeInfo.ACTION_FOCUS,
                                    null
                                )
                            }
                        )
                    }
                }
                contentDescription =
                    context.getString(
                        R.string.in_trolley_label,
                        QuantityFormatter.formatQuantity(context, quantity.toSharedQuantity())
                    )
                isClickable = quantityButtonViewModel.isEditable
            }
            plusButton.contentDescription =
                context.getString(if (quantity.isZero()) R.string.add_to_trolley_button_label else R.string.add_more_to_trolley_button_label)
            // With zero quantity the minus button has no description. At the unit's minimal amount
            // one more press removes the item, so it gets the remove label instead of the reduce
            // label.
            minusButton.contentDescription =
                if (!quantity.isZero()) {
                    if (quantity.isMinimalAmountForUnitOfMeasure()) {
                        context.getString(R.string.remove_from_trolley_button_label)
                    } else {
                        context.getString(R.string.reduce_quantity_button_label)
                    }
                } else null
        }
    }

    /**
     * Gives haptic feedback, then calls onProductInfoClick before onQuantityChanged, in that
     * order, for the same product.
     */
    private fun submitQuantity(quantity: Quantity) {
        with(binding) {
            performVirtualKeyHaptic(root)
            with(quantityButtonViewModel) {
                listener.onProductInfoClick(product)
                listener.onQuantityChanged(product, quantity, position)
            }
        }
    }

    private fun updateButtonLabel() {
        with(binding) {
            with(quantityButtonViewModel) {
                // Passing 0 as a drawable resource clears it, so the dropdown icon appears only
                // when the quantity is editable.
                val endDrawable =
                    if (isEditable) R.drawable.ic_trolley_dropdown_margins else 0
                label.setCompoundDrawablesWithIntrinsicBounds(0, 0, endDrawable, 0)
                label.text = quantityLabel
            }
        }
    }

    fun setProductId(productId: Long) {
        // Changes the product object held by the view model in place; nothing is redrawn.
        quantityButtonViewModel.product.internalId = productId
    }

    /**
     * The label text is set directly after notifyChange; the end drawable and the stream
     * subscriptions are left unchanged.
     */
    fun setQuantity(quantity: Quantity) {
        with(quantityButtonViewModel) {
            this.product.trolleyQuantity = quantity
            notifyChange()
        }
        with(binding) {
            with(quantityButtonViewModel) {
                label.text = quantityLabel
            }
        }
        setupAccessibility(quantity)
    }

    fun bind(listener: ProductQuantityCallbacks, quantityButtonViewModel: ProductQuantityViewModel) {
        // Both fields are assigned before bindStreams and refreshState, which read them straight
        // away.
        this.listener = listener
        this.quantityButtonViewModel = quantityButtonViewModel
        with(binding) {
            setQuantityModel(quantityButtonViewModel)
        }
        bindStreams()
        refreshState()
        updateButtonLabel()
    }

    @SuppressWarnings("LongMethod", "ComplexMethod")
    fun bindStreams() {
        val labelClicks = binding
            .label
            .clicks()
            .filter { !quantityButtonViewModel.isEditable }
            .map {
                quantityButtonViewModel.let {
                    Pair(it.product, it.position)
                }
            }
        labelClicks.subscribe { (product, position) ->
            listener.onProductRemoved(product, position)
        }
        val plusClicks = binding
            .plusButton
            .clicks()
            .filter { quantityButtonViewModel.isAvailable }
            .map { computeIncrementedQuantity() }
        val minusClicks = binding
            .minusButton
            .clicks()
            .map { computeDecrementedQuantity() }
        binding.button.clicks().subscribe {
            // Restricted products go through onButtonClick and onQuantityUpdated; all others are
            // submitted one increment up.
            if (quantityButtonViewModel.isRestricted) {
                onButtonClick()
            } else {
                submitQuantity(computeIncrementedQuantity())
            }
        }
        subscription = Observable.merge(plusClicks, minusClicks).subscribe {
            submitQuantity(it)
        }
    }
}
