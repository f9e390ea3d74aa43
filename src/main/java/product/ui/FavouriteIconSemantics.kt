package product.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag

private class FavouriteIconSemantics : (x_2) -> Unit {
    companion object { val INSTANCE = FavouriteIconSemantics() }
    /**
     * Sets the test tag "favouriteIcon" and the Button role.
     */
    override fun invoke(semantics: x_2) {
        semantics.testTag = "favouriteIcon"
        semantics.role = Role.Button
    }
}
