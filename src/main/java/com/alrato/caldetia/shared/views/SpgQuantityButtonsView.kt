/*
 * Shows an item's quantity as a collapsed label that, when tapped, swaps to plus and minus
 * controls, and collapses them again two seconds later through a shared CountDownTimer. bind
 * stores the item id and listener, then bindItem wires the click handlers, widens touch areas,
 * fills both labels and attaches the inflated layout. Plus and minus call nullSafeCancel on the
 * timer and send an add or remove action carrying the stored id to the listener. bind must run
 * before any tap, because the id is read with requireNotNull.
 */
package com.alrato.caldetia.shared.views

import android.content.Context
import android.graphics.Rect
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemQuantity
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import databinding.QuantityButtonsBinding
import extensions.nullSafeCancel
import resources.R
import trolleylist.TrolleyListAction
import trolleylist.TrolleyListListener

class SpgQuantityButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: QuantityButtonsBinding
    private val quantityTimer: CountDownTimer
    private var trolleyListListener: TrolleyListListener? = null
    private var internalId: String? = null

    init {
        initBinding(context, attrs, defStyleAttr, 0)
        // Collapses the quantity modifiers again after they have been shown for a while
        quantityTimer = object : CountDownTimer(2000L, 2000L) {
            override fun onFinish() {
                setQuantityModifiersVisibility(false)
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
    }

    private fun initBinding(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Inflated without a parent, so the view shows nothing until bindItem adds the root.
        binding = QuantityButtonsBinding.inflate(LayoutInflater.from(context))
        if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.SpgQuantityButtonsView,
                defStyleAttr,
                defStyleRes
            ).recycle()
        }
    }

    fun bind(
        internalId: String,
        quantity: CaldeTiaShopTrolleyItemQuantity,
        barcode: CaldeTiaBarcode,
        showQuantityControls: Boolean,
        trolleyListListener: TrolleyListListener
    ) {
        this.internalId = internalId
        this.trolleyListListener = trolleyListListener
        bindItem(quantity, barcode, showQuantityControls, trolleyListListener)
    }

    private fun bindItem(
        quantity: CaldeTiaShopTrolleyItemQuantity,
        barcode: CaldeTiaBarcode,
        showQuantityControls: Boolean,
        trolleyListListener: TrolleyListListener
    ) {
        with(binding) {
            // Handlers are reassigned on every bind, replacing those from an earlier item when the
            // view is reused.
            spgQuantityButtonAmountClosed.setOnClickListener {
                setQuantityModifiersVisibility(true)
            }
            spgQuantityButtonPlus.setOnClickListener { sendAddRequest() }
            spgQuantityButtonMinus.setOnClickListener { sendRemoveRequest() }

            updateTouchAreas()
            updateQuantityLabels(
                quantity,
                showQuantityControls,
                onQuantityControlsAnimationTriggered = { trolleyListListener.onQuantityControlsShown(barcode) }
            )
        }

        // The same root is re-added on each bind, and Android rejects adding a child that already
        // has a parent, so existing children are removed first.
        removeAllViews()
        addView(binding.root)
    }

    fun updateQuantityLabels(
        quantity: CaldeTiaShopTrolleyItemQuantity,
        showQuantityControls: Boolean,
        onQuantityControlsAnimationTriggered: () -> Unit,
    ) {
        // A false flag leaves the current expanded or collapsed state untouched; only true forces
        // expansion and reports it with the barcode.
        if (showQuantityControls) {
            setQuantityModifiersVisibility(true)
            onQuantityControlsAnimationTriggered.invoke()
        }

        // Both labels always show the same text, so the count matches whichever one is visible.
        val closedQuantity = quantity.displayQuantity(binding.root.context)
        binding.spgQuantityButtonAmountClosed.text = closedQuantity

        val openedQuantity = quantity.displayQuantity(binding.root.context)
        binding.spgQuantityButtonAmountOpened.text = openedQuantity
    }

    private fun updateTouchAreas() {
        with(binding) {
            spgQuantityButtonAmountClosed.addTouchExpansion()
            spgQuantityButtonPlus.addTouchExpansion()
            spgQuantityButtonMinus.addTouchExpansion()
        }
    }

    /**
     * The holder and the closed label are always opposite: true shows the modifiers and hides the
     * closed label, and false does the reverse.
     */
    private fun setQuantityModifiersVisibility(isVisible: Boolean) {
        with(binding) {
            spgQuantityModifiersHolder.isVisible = isVisible
            spgQuantityButtonAmountClosed.isVisible = !isVisible
        }

        // Touch delegates are set up again after each visibility change.
        updateTouchAreas()

        if (isVisible) {
            // Starts the two-second countdown whose onFinish collapses the modifiers again.
            quantityTimer.start()
        } else {
            quantityTimer.cancel()
        }
    }

    private fun sendAddRequest() {
        quantityTimer.nullSafeCancel()

        // With no listener nothing is sent; bind sets the listener and the id together.
        trolleyListListener?.onTrolleyListAction(
            TrolleyListAction.AddItemAction(
                requireNotNull(internalId)
            )
        )
    }

    private fun sendRemoveRequest() {
        quantityTimer.nullSafeCancel()

        trolleyListListener?.onTrolleyListAction(
            TrolleyListAction.RemoveItemAction(
                requireNotNull(internalId)
            )
        )
    }

    // Lets the parent forward touches anywhere in its area to this view
    private fun View.addTouchExpansion() {
        val parent = this.parent as View
        // Posted so the parent's drawing rect is read after a layout pass; one parent holds one
        // touchDelegate, so among siblings sharing a parent the last posted call wins.
        parent.post {
            val bounds = Rect()
            parent.getDrawingRect(bounds)
            parent.touchDelegate = TouchDelegate(bounds, this@addTouchExpansion)
        }
    }

    companion object
}
