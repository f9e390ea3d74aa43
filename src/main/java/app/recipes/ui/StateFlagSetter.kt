/*
 * Writes each received Boolean into the held MutableState, which notifies any readers.
 */
package app.recipes.ui

import androidx.compose.runtime.MutableState

internal class StateFlagSetter(private val flag: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) { flag.value = value }
}
