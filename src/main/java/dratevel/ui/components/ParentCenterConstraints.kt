/*
 * Pins only a view's top to the parent's top, so other constraints such as a chain must set its
 * horizontal position.
 */
package dratevel.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentCenterConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        applyConstraints(constrainAs)
    }

    private fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
        }
    }
}
