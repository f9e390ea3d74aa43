/*
 * Semantics block for the navigate-up control: the tag lets UI tests find the node, and the role
 * makes accessibility services announce it as a button. One stateless instance sits in INSTANCE.
 */
package product.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag

private class NavigationUpSemantics : (SemanticsPropertyReceiver) -> Unit {
    companion object { val INSTANCE = NavigationUpSemantics() }
    /**
     * Sets the test tag "navigationUp" and the Button role.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "navigationUp"
        semantics.role = Role.Button
    }
}
