/*
 * Places a view below the bottom of the first reference in references and aligns its start with
 * current's start; an empty references list makes first() throw.
 */
package dratevel.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SecondItemConstraints(
    private val references: List<ConstrainedLayoutReference>,
    private val current: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        applyConstraints(constrainAs)
    }

    private fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(references.first().bottom)
            start.linkTo(current.start)
        }
    }
}
