package branchselection

import com.alrato.sdk.services.branch.model.Branch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The branch the customer has selected, shared by every screen of the app; null while none is.
 */
object BranchProvider {
    private val selectedBranch = MutableStateFlow<Branch?>(null)

    fun selectedBranch(): StateFlow<Branch?> = selectedBranch
}
