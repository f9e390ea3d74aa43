/*
 * Builds a ConstraintLayout that hands all tracking display to a delivery-status presenter. The
 * presenter is chosen once at inflation from the directionOrientation attribute, and this view is
 * passed to it as its container. Listener registration and status display are forwarded directly
 * to that presenter, and detaching from the window calls its ensureLoaded.
 */
package com.alrato.groceries.shared.views.orders.tracking

import app.deliverystatus.AbstractDeliveryStatusPresenter
import app.deliverystatus.HorizontalDeliveryStatusPresenter
import app.deliverystatus.VerticalDeliveryStatusPresenter
import app.di.EditTextFormInputViewStyleable
import app.extensions2.layoutInflater

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus

class DeliveryTrackingView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    /**
     * Always assigned during init, so the public methods below can use it without a check.
     */
    private lateinit var deliveryTrackingDelegate: AbstractDeliveryStatusPresenter

    init {
        initializeView(context, attributeSet)
    }

    private fun initializeView(
            context: Context,
            attributeSet: AttributeSet,
            defStyleAttr: Int = 0,
            defStyleRes: Int = 0
    ) {
        val attributes = context.theme.obtainStyledAttributes(
                attributeSet, EditTextFormInputViewStyleable.DeliveryTrackingView, defStyleAttr, defStyleRes)
        try {
            // 0 selects the horizontal presenter and any other value selects the vertical one. The
            // choice is fixed for the life of the view.
            when (attributes.getInt(EditTextFormInputViewStyleable.DeliveryTrackingView_directionOrientation, 0)) {
                0 -> deliveryTrackingDelegate = HorizontalDeliveryStatusPresenter(context, context.layoutInflater, this)
                else -> deliveryTrackingDelegate = VerticalDeliveryStatusPresenter(context, context.layoutInflater, this)
            }
        } finally {
            attributes.recycle()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        deliveryTrackingDelegate.ensureLoaded()
    }

    fun setCtaOnClickListener(listener: () -> Unit) {
        deliveryTrackingDelegate.registerListener(listener)
    }

    /**
     * The presenter decides how each DeliveryStatus is rendered; this view only forwards the
     * value.
     */
    fun setupStateFor(status: DeliveryStatus) {
        deliveryTrackingDelegate.showStatus(status)
    }
}
