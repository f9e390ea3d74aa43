package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

/**
 * Marks the element as one group for accessibility traversal, so screen readers finish its
 * children before moving on.
 */
fun Modifier.groupContainer(): Modifier = semantics { isTraversalGroup = true }
