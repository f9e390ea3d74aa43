/*
 * Semantics block for the favourite icon: the tag lets UI tests find the node, and the role makes
 * accessibility services announce it as a button. One stateless instance is kept in INSTANCE.
 */
package product.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag

private class FavouriteIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    companion object { val INSTANCE = FavouriteIconSemantics() }
    /**
     * Sets the test tag "favouriteIcon" and the Button role.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "favouriteIcon"
        semantics.role = Role.Button
    }
}
