package com.alrato.groceries.shared.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * An app bar behaviour whose dragging can be switched off, so a collapsed bar can't be pulled open.
 */
class DisableAppBarLayoutBehaviour @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
) : AppBarLayout.Behavior(context, attrs) {

    private var dragEnabled = true

    init {
        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = dragEnabled
        })
    }

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    fun isDragEnabled(): Boolean = dragEnabled
}
