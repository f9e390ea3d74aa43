/*
 * Navigation contract: going up, opening a deep-link string, or moving from one destination id to
 * another.
 */
package com.alrato.groceries.features.home.activities

import android.os.Bundle
import androidx.navigation.NavOptions
import navigation.NavigationTab

interface Navigator {
    fun navigateUp()
    fun navigateToDeepLink(deepLink: String)
    /**
     * Tab change, arguments, options and extras default to null.
     */
    fun navigate(currentScreenId: Int, navigateToId: Int, changeTabTo: NavigationTab? = null, args: Bundle? = null, navOptions: NavOptions? = null, navigatorExtras: androidx.navigation.Navigator.Extras? = null)
}
