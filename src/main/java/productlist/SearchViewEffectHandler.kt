/*
 * Receives the calls made by SearchViewEffect.dispatch, one method per effect or error kind.
 */
package productlist

interface SearchViewEffectHandler {
    fun showGenericError()
    fun dismiss()
    fun showNetworkError()
    fun navigateToMultiSearch(searchTerms: List<String>)
    fun showSslError()
}
