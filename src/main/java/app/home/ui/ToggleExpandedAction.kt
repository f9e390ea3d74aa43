/*
 * Flips the expanded flag and marks the constraint set dirty, so the constraints are rebuilt on
 * the next measurement.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ToggleExpandedAction(
    private val expanded: MutableState<Boolean>,
    private val helper: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
        helper.knownDirty = true
    }
}
