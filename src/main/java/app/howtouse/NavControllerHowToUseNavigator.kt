/*
 * Implements HowToUseNavigation by sending the given NavController to the "howToUseInStore" route.
 */
package app.howtouse

import androidx.navigation.NavController

class NavControllerHowToUseNavigator(
    private val navController: NavController,
) : HowToUseNavigation {

    override fun navigateToHowToUse() {
        navController.navigate("howToUseInStore")
    }
}
