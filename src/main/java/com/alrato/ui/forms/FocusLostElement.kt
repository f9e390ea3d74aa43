/*
 * Wraps a focus-lost callback as a Compose modifier element that builds a FocusLostNode and passes
 * later callbacks to that same node.
 */
package com.alrato.ui.forms

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.node.ModifierNodeElement

internal data class FocusLostElement(
  val onFocusLost: () -> Unit,
) : ModifierNodeElement<FocusLostNode>() {
  override fun create() = FocusLostNode(onFocusLost)

  override fun update(node: FocusLostNode) {
    node.onFocusLost = onFocusLost
  }

  override fun InspectorInfo.inspectableProperties() {
    name = "onFocusLost"
    properties["onFocusLost"] = onFocusLost
  }
}
