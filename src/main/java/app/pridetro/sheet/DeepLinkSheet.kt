/*
 * Declares the two callbacks a sheet offers: opening a deep link and closing itself.
 */
package app.pridetro.sheet

interface DeepLinkSheet {
    fun openDeepLink(deepLink: String)
    fun dismiss()
}
