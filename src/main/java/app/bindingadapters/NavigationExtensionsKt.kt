/*
 * Navigates to a route after popping the whole back stack, graph included.
 */
package app.bindingadapters

import androidx.navigation.NavController

fun NavController.navigateClearingStack(route: String) {
    navigate(route) {
        popUpTo(graph.id) {
            inclusive = true
        }
    }
}
