package ui.shared

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Places the element at the parent's start, stretched between [ref] and the parent's bottom.
 */
internal class PaddedBottomConstraints(
    private val ref: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 12.dp)
            // Bias 0 keeps the element at ref's bottom plus 12dp when extra vertical space
            // remains.
            linkTo(ref.bottom, parent.bottom, 12.dp, 12.dp, bias = 0f)
            height = Dimension.fillToConstraints
        }
    }
}
