package com.alrato.groceries.shared.views

import android.view.MotionEvent

/**
 * A screen that wants to see the activity's touches before they are dispatched to its views.
 */
interface MotionEventHandler {
    fun onTouch(event: MotionEvent)
}
