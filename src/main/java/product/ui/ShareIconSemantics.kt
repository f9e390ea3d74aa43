/*
 * Semantics block for the share icon: the tag lets UI tests locate the node, and the role makes
 * accessibility services report it as a button. One stateless instance lives in INSTANCE.
 */
package product.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag

private class ShareIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    companion object { val INSTANCE = ShareIconSemantics() }
    /**
     * Sets the test tag "shareIcon" and the Button role.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "shareIcon"
        semantics.role = Role.Button
    }
}
