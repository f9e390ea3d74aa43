/*
 * Tracks focus events on a modifier node and calls the callback when focus moves from focused to
 * unfocused.
 */
package com.alrato.ui.forms

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState

internal class FocusLostNode(
  var onFocusLost: () -> Unit,
) : Modifier.Node(),
    FocusEventModifierNode {
  private var previousFocusState: FocusState? = null
  private var focusState: FocusState? = null

  override fun onFocusEvent(focusState: FocusState) {
    // An event equal to the stored state returns early, so a repeated focused event does not
    // overwrite the previous state.
    if (this.focusState == focusState) return
    previousFocusState = this.focusState
    this.focusState = focusState
    if (previousFocusState?.isFocused == true && !focusState.isFocused) onFocusLost()
  }
}
