/*
 * Wraps navigation to the recipes screen in a command run through execute.
 */
package commands

import android.content.Context
import app.navigation3.RecipesNavigator

/**
 * Opens the recipes screen.
 */
class OpenRecipesCommand(private val context: Context) {
    fun execute() {
        RecipesNavigator(context).openRecipes()
    }
}
