/*
 * Wraps the slot content in a ButtonContentLambda under key 1967719791 and passes it, together
 * with textStyle, to F0_2.a. The press flag, label, padding, alignment and content are handed on
 * unchanged. ButtonLabelLambda builds this class under key -1545147842, the same number it reports
 * to q_2.S.
 */
package com.alrato.ui.buttons

import layout.T_2
import layout.d0_2
import paragraphStyle.Y_2
import q0.F0_2
import v0.n_2
import v0.q_2

internal class ButtonBodyLambda(
    private val textStyle: Y_2,
    private val isPressed: Boolean,
    private val label: String?,
    private val padding: T_2,
    private val contentAlignment: c0.c_2.e_2,
    private val content: Function3<d0_2, n_2, Int, Unit>,
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        // For changed = 2 the test gives 2 and 0xb = 2, so composer.M() runs in place of the body
        // when composer.j() is true. For changed = 3 the test gives 3, so the body always runs.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.M()
        } else {
            if (q_2.J()) {
                q_2.S(-1545147842, changed, -1, "com.alrato.ui.buttons.AlratoButton.<anonymous>.<anonymous>.<anonymous> (AlratoButtons.kt:1012)")
            }
            F0_2.a(
                textStyle,
                D0.c_2.e(1967719791, true, ButtonContentLambda(isPressed, label, padding, contentAlignment, content), composer, 54),
                composer,
                48,
            )
            if (q_2.J()) {
                q_2.R()
            }
        }
    }
}
