/*
 * Passes the semantics receiver to v_2.y inside its scope.
 */
package product.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import j1.v_2

object SemanticsMergeBlock {
    fun configure(scope: SemanticsPropertyReceiver) = scope.run {
        v_2.y(this)
    }
}
