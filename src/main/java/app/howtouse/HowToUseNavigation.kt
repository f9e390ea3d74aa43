package app.howtouse

/**
 * Navigation contract for navigating to How to Use in Store Page.
 */
interface HowToUseNavigation {

    /**
     * NavControllerHowToUseNavigator implements this with the howToUseInStore route.
     */
    fun navigateToHowToUse()
}
