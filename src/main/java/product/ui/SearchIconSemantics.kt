/*
 * Semantics block for the search icon: the tag lets UI tests locate the node, and the role makes
 * accessibility services announce it as a button. One stateless instance is kept in INSTANCE.
 */
package product.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag

private class SearchIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    companion object { val INSTANCE = SearchIconSemantics() }
    /**
     * Sets the test tag "searchIcon" and the Button role.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "searchIcon"
        semantics.role = Role.Button
    }
}
