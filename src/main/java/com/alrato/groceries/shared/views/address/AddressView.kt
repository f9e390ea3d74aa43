/*
 * A compound view that inflates its own layout when constructed, binds a loaded address state to
 * it and rebuilds a row of action buttons from that state's action items. Each button tap is
 * forwarded to the registered AddressActions listener together with the address id. The listener
 * is read only when a button is tapped, so setListener may be called before or after setupState.
 */
package com.alrato.groceries.shared.views.address

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.address5.AddressActions
import app.address6.AddressViewState
import colors.ColorResolver
import app.databinding.AddressViewBinding
import app.extensions2.layoutInflater
import app.extensions2.underline
import helpers.setMarginStart
import app.view.clicks.bindThrottledTouch
import com.alrato.groceries.R

class AddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: AddressViewBinding
    private var viewState: AddressViewState? = null

    private var listener: AddressActions? = null


    init {
        initBinding()
    }

    private fun renderActions(addressState: AddressViewState.Loaded) {
        // Nothing to render before the layout has been inflated
        if (!::binding.isInitialized) return

        // Clearing the container first stops buttons from piling up when setupState is called
        // again with a new state.
        binding.addressContainer.removeAllViews()
        binding.addressGroup.isVisible = addressState.actionItems.isNotEmpty()
        context.layoutInflater.let { inflater ->
            addressState.actionItems.forEachIndexed { index, loopAction ->
                inflater.inflate(loopAction.layoutId, binding.addressContainer, false)
                    .findViewById<Button>(R.id.address_view_action)
                    .apply {
                        text = context.getString(loopAction.actionTextId).underline()

                        // Only the first button sits flush at the start; each later one gets the
                        // 24dp margin resource as spacing from its neighbour.
                        if (index != 0) {
                            setMarginStart(
                                context.resources.getDimensionPixelSize(R.dimen.margin_24dp)
                            )
                        }

                        // The layout was inflated with attachToRoot false, so the button has to be
                        // added to the container here.
                        binding.addressContainer.addView(this)
                    }
                    .bindThrottledTouch {
                        // With no listener set, the tap does nothing.
                        listener?.dispatchAddressAction(loopAction, addressState.addressId)
                    }
            }
        }
    }

    private fun initBinding() {
        // Passing this with attachToRoot true makes the inflated layout a child of this view.
        binding = AddressViewBinding.inflate(context.layoutInflater, this, true)

        setBackgroundColor(ColorResolver.resolve(context, R.color.wEggshell))
    }

    fun setListener(listener: AddressActions) {
        this.listener = listener
    }

    fun setupState(addressState: AddressViewState.Loaded) {
        viewState = addressState

        binding.setAddress(addressState)
        renderActions(addressState)
    }
}
