/*
 * A RecyclerView meant to sit inside a bottom sheet. It asks its parent not to intercept touches
 * while the list is scrolled away from its top, so vertical drags scroll the list instead of
 * moving the sheet. Both touch callbacks run the same check before falling back to the default
 * RecyclerView handling. The check casts the layout manager to LinearLayoutManager.
 */
package com.alrato.groceries.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BottomSheetRecyclerView : RecyclerView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // The request is made on every intercepted event, so it is renewed for each gesture.
        if (shouldDisallowParentIntercept(this)) parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (shouldDisallowParentIntercept(this)) parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(e)
    }

    // True while the list is not resting at its very top, so the parent sheet must not take the gesture
    private fun shouldDisallowParentIntercept(view: RecyclerView?): Boolean {
        // With no layout manager or no children laid out, the result is false, which leaves the
        // parent free to intercept.
        if (layoutManager == null || view == null || view.childCount <= 0) return false

        // The list counts as at rest only if adapter position 0 is the first visible item and its
        // top is exactly 0; a top of -12 after a small scroll counts as away.
        val isAwayFromTop =
            !((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 && view.getChildAt(0).top == 0)
        val isAtBottom = when (isAwayFromTop) {
            true ->
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == view.childCount
            else -> false
        }

        return isAwayFromTop || isAtBottom
    }
}
