/*
 * Lists home-screen navigation targets; the two bottom-sheet targets share UrlNavigation, so code
 * can read url without knowing which sheet is meant.
 */
package app.flags5

sealed class HomeNavigation {
    object Dismiss : HomeNavigation()
    object Home : HomeNavigation()
    object Close : HomeNavigation()
    data class ShowNotificationsPermission(val showBottomSheet: Boolean) : HomeNavigation()

    sealed class UrlNavigation(open val url: String) : HomeNavigation()
    data class ShowFaqsBottomSheet(override val url: String) : UrlNavigation(url)
    data class ShowCompetitionsBottomSheet(override val url: String) : UrlNavigation(url)
}
