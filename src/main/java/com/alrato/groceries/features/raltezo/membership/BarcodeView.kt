/*
 * Barcode image that hands horizontal drags to a separate parent view. A down event records the
 * raw X position. Each later move more than the system touch slop away from that position, in
 * either direction, makes the view send a new down event at the current screen position to
 * movableParent. Every event still reaches the ImageView's own handling.
 */
package com.alrato.groceries.features.raltezo.membership

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView

import kotlin.math.abs

import logging.DefaultLogger

class BarcodeView(
    context: Context,
    attrs: AttributeSet
) : ImageView(context, attrs) {

    companion object

    private val logger = DefaultLogger()

    private var touchSlop: Int

    /**
     * Must be assigned before a drag starts; otherwise each hand-off is only logged as an error.
     */
    lateinit var movableParent: View
    private var rawStartX: Float = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun isActionDown(event: MotionEvent) = event.actionMasked == MotionEvent.ACTION_DOWN
    private fun isActionMove(event: MotionEvent) = event.actionMasked == MotionEvent.ACTION_MOVE

    private fun isHorizontalDrag(event: MotionEvent): Boolean {
        // Raw coordinates keep the test independent of the view's own movement: with a slop of 16
        // and a down at 100, a move to 120 hands off but a move to 110 does not.
        val isHorizontalDrag = isActionMove(event) && (abs(event.rawX - rawStartX) > touchSlop)
        return isHorizontalDrag
    }

    // Hands the drag over to the movable parent as a fresh down event at the current raw position.
    private fun dispatchToMovableParent(event: MotionEvent) {
        if (::movableParent.isInitialized) {
            val now = SystemClock.uptimeMillis()
            val duration = 100
            val motionEvent = MotionEvent.obtain(
                now,
                now + duration,
                MotionEvent.ACTION_DOWN,
                event.rawX,
                event.rawY,
                0
            )
            movableParent.dispatchTouchEvent(motionEvent)
        } else {
            logger.error("BarcodeView", message = "Reference to parent is not initialised, so we can't dispatch the touch event!")
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isActionDown(event)) {
            rawStartX = event.rawX
        } else if (isHorizontalDrag(event)) {
            dispatchToMovableParent(event)
        }

        return super.onTouchEvent(event)
    }
}
