/*
 * Switches a Lottie animation view between a looping pulse and a static icon. Both setState
 * overloads check the incoming state: a StepMarker starts the pulse, and anything else shows its
 * iconRes drawable.
 */
package com.alrato.groceries.shared.views.orders

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import app.extensions2.setTintColorRes as setImageTint
import app.snackbar.helpers.getDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState2
import deliverytracking2.DeliveryTrackingStep
import stepmarker.StepMarker

class PulsingView(context: Context, attributeSet: AttributeSet) :
    LottieAnimationView(context, attributeSet) {

    companion object

    /**
     * The repeat count is set to INFINITE before playAnimation, so the pulse loops instead of
     * playing once.
     */
    private fun startPulsing() {
        setAnimation("lottie/pulsing.json")
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
    }

    /**
     * The tint is optional. When it is null, only the drawable is replaced and no tint call is
     * made.
     */
    private fun showIcon(@DrawableRes icon: Int, tint: Int? = null) {
        setImageDrawable(context.getDrawableCompat(icon))
        tint?.let { imageTintRes ->
            setImageTint(imageTintRes)
        }
    }

    /**
     * This overload passes no tint, unlike the OrderCardState2 overload, so only the drawable
     * changes here.
     */
    fun setState(state: DeliveryTrackingStep) {
        when (state) {
            is StepMarker -> startPulsing()
            else -> showIcon(state.iconRes)
        }
    }


    /**
     * This overload also passes state.iconColor as the tint resource, so the icon is recoloured
     * whenever that value is non-null.
     */
    fun setState(state: OrderCardState2) {
        when (state) {
            is StepMarker -> startPulsing()
            else -> showIcon(state.iconRes, state.iconColor)
        }
    }
}
