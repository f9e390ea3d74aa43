package navigation

/** Records how the user arrived at the app: a campaign link, in-app navigation or a plain open. */
interface NavigationTracker {
    fun trackNavigation()
}
