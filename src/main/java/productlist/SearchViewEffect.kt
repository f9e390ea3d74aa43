/*
 * One-off search screen effects that each call the matching handler method from their own
 * dispatch, so callers never branch on the effect type. Adding an effect means implementing
 * dispatch and usually a new handler method.
 */
package productlist

import app.formatting.LoadState

sealed class SearchViewEffect {
    abstract fun dispatch(viewEffectHandler: SearchViewEffectHandler)

    data class ShowFailedRequestError(private val errorState: LoadState) : SearchViewEffect() {
        override fun dispatch(viewEffectHandler: SearchViewEffectHandler) = with(viewEffectHandler) {
            // Network and deep-link errors both show the network error, and any other load state
            // does nothing.
            when (errorState) {
                LoadState.NETWORK_ERROR,
                LoadState.DEEP_LINK_ERROR -> showNetworkError()
                LoadState.GENERIC_ERROR -> showGenericError()
                LoadState.SSL_HANDSHAKE_ERROR -> showSslError()
                else -> {}
            }
        }
    }

    object Dismiss : SearchViewEffect() {
        override fun dispatch(viewEffectHandler: SearchViewEffectHandler) = viewEffectHandler.dismiss()
    }

    data class NavigateToMultiSearch(private val searchTerms: List<String>): SearchViewEffect() {
        override fun dispatch(viewEffectHandler: SearchViewEffectHandler) = viewEffectHandler.navigateToMultiSearch(searchTerms)
    }
}
