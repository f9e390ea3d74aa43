/*
 * Pairs a search term with the list of branches found for it.
 */
package branch.search

import com.alrato.sdk.services.branch.model.BranchInfo

data class BranchesForSearchTerm(val searchTerm: String, val branches: List<BranchInfo>)
