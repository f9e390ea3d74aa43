package commands

import android.content.Context
import app.navigation3.MyAccountNavigator

/**
 * Opens the my account screen.
 */
class OpenAccountCommand(private val context: Context) {
    fun execute() {
        MyAccountNavigator(context).navigate()
    }
}
