package loadingstate

/**
 * A screen that shows a loading state over its content and routes the shortcuts, deep links and
 * logged-out state that arrive while it loads.
 */
interface LoadingAware {
    /** True while the loading state shows; cleared when the screen stops. */
    var isLoading: Boolean

    /** Starts collecting the view model flows for the lifecycle of the screen. */
    fun observeLifecycleFlows()

    /** True when no deep link is waiting to be handled. */
    fun isNoDeepLinkPending(): Boolean

    fun onLoggedOutState(showLoginScreen: Boolean)

    fun reportSearchShortcutUsed()

    fun goBrowse()
}
