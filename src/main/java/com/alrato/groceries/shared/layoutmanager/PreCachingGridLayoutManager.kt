/*
 * A grid layout manager that lets callers set a fixed amount of extra layout space, which replaces
 * the framework default whenever it is positive.
 */
package com.alrato.groceries.shared.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreCachingGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    private var extraLayoutSpace: Int = -1,
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return when {
            // Zero or negative values fall back to the superclass, so 600 returns 600 but 0
            // returns the default.
            extraLayoutSpace > 0 -> extraLayoutSpace
            else -> super.getExtraLayoutSpace(state)
        }
    }

    fun setExtraLayoutSpace(extraLayoutSpace: Int) {
        this.extraLayoutSpace = extraLayoutSpace
    }
}
