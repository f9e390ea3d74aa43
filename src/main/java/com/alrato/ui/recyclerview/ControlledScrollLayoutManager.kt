/*
 * A vertical LinearLayoutManager whose scrolling can be turned off and on at runtime.
 */
package com.alrato.ui.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ControlledScrollLayoutManager(
  context: Context,
) : LinearLayoutManager(context) {
  private var scrollEnabled: Boolean = true
  private var scrollPending = false

  fun disableScrolling() {
    scrollEnabled = false
  }

  fun enableScrolling() {
    scrollEnabled = true
  }

  override fun onLayoutCompleted(state: RecyclerView.State) {
    super.onLayoutCompleted(state)
    if (scrollPending) {
      scrollPending = false
      scrollToPosition(0)
    }
  }

  /**
   * Vertical scrolling needs both the base orientation check and the flag. After disableScrolling,
   * scrolling stays off until enableScrolling is called.
   */
  override fun canScrollVertically() = super.canScrollVertically() && scrollEnabled
}
