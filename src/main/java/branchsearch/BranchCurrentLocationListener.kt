/*
 * Called when the current-location row is tapped. The view holder factory casts the branch
 * listener to this type.
 */
package branchsearch

interface BranchCurrentLocationListener {

    fun onCurrentLocationClicked()
}
