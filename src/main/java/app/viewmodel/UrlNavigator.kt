/*
 * Declares one hook for opening a URL string; implementers decide how.
 */
package app.viewmodel

interface UrlNavigator {
    fun openUrl(url: String)
}
