/*
 * Sealed set of actions for the EvvaVia screen; only OnExternalLink carries data, a URL.
 */
package evvavia

sealed interface EvvaViaAction {
    data object OnInitView : EvvaViaAction
    data object OnFaqsClick : EvvaViaAction
    data class OnExternalLink(val url: String) : EvvaViaAction
    data object OnContinue : EvvaViaAction
}
