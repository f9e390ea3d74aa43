package commands

import android.app.Activity
import app.navigation3.InStoreNavigator
import app.navigation5.TransitionAnimations
import com.alrato.sdk.services.branch.model.Branch

/**
 * Opens the in-store screen of a branch with the given enter and exit animations.
 */
class OpenBranchDetailsCommand(
    private val activity: Activity,
    private val branch: Branch,
    private val transition: TransitionAnimations,
) {
    fun execute() {
        InStoreNavigator(activity, branch, transition).navigate()
    }
}
