/*
 * A titled screen tied to an optional branch, which exposes dismiss events and can dismiss its
 * sheet.
 */
package caldetia.trolley.ui

import com.alrato.sdk.services.branch.model.Branch
import kotlinx.coroutines.flow.SharedFlow

interface BranchScreen : HasTitle {
  val branch: Branch?

  fun observeDismiss(): SharedFlow<Unit>

  fun dismissSheet()
}
