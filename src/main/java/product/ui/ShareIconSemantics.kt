package product.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag

private class ShareIconSemantics : (x_2) -> Unit {
    companion object { val INSTANCE = ShareIconSemantics() }
    /**
     * Sets the test tag "shareIcon" and the Button role.
     */
    override fun invoke(semantics: x_2) {
        semantics.testTag = "shareIcon"
        semantics.role = Role.Button
    }
}
