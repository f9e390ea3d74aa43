/*
 * Resolves the optional label resource to a string and reads the current colour from colorState
 * through readButtonColor. It then passes a value built from that colour, along with a
 * ButtonBodyLambda made under key -1545147842, to y_2.a. All constructor values except labelRes
 * and colorState go on to ButtonBodyLambda unchanged, joined by the resolved label.
 */
package com.alrato.ui.buttons

import androidx.compose.ui.graphics.z0_2
import layout.T_2
import layout.d0_2
import h1.i_2
import paragraphStyle.Y_2
import q0.w_2
import v0.E1_2
import v0.O0_2
import v0.n_2
import v0.q_2
import v0.y_2

internal class ButtonLabelLambda(
    private val labelRes: Int?,
    private val colorState: E1_2<z0_2>,
    private val textStyle: Y_2,
    private val isPressed: Boolean,
    private val padding: T_2,
    private val contentAlignment: c0.c_2.e_2,
    private val content: Function3<d0_2, n_2, Int, Unit>,
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.M()
        } else {
            if (q_2.J()) {
                q_2.S(-1580632706, changed, -1, "com.alrato.ui.buttons.AlratoButton.<anonymous>.<anonymous> (AlratoButtons.kt:1009)")
            }
            composer.V(-2129476363)
            // A null labelRes yields a null label, which later sends ButtonContentLambda down its
            // branch without semantics. A resource id is looked up through i_2.b with this
            // composer.
            val label = if (labelRes == null) null else i_2.b(labelRes, composer, 0)
            composer.P()
            y_2.a(
                w_2.a().d(z0_2.n(readButtonColor(colorState))),
                D0.c_2.e(-1545147842, true, ButtonBodyLambda(textStyle, isPressed, label, padding, contentAlignment, content), composer, 54),
                composer,
                O0_2.i or 0x30,
            )
            if (q_2.J()) {
                q_2.R()
            }
        }
    }
}
