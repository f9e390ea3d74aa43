/*
 * A command that opens the trolley; it can be built only through from.
 */
package commands

import android.content.Context
import app.navigation3.CartNavigator

/**
 * Opens the trolley.
 */
class OpenTrolleyCommand private constructor(private val context: Context) {
    fun execute() {
        CartNavigator(context).open()
    }

    companion object {
        /**
         * The constructor is private, so from is the only way to create one.
         */
        fun from(context: Context): OpenTrolleyCommand = OpenTrolleyCommand(context)
    }
}
