/*
 * Effects a branch search can emit: nothing, or opening a URL in a browser.
 */
package branch.search

sealed interface BranchSearchEffect{
    object NoOp : BranchSearchEffect
    data class RedirectToBrowser(val url: String) : BranchSearchEffect
}
