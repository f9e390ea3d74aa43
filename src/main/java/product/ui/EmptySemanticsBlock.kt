/*
 * Applies no semantics properties; the block leaves the receiver untouched.
 */
package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsBlock {
    fun configure(scope: SemanticsPropertyReceiver) = scope.run {}
}
