/*
 * Lays out the button's slot content inside one layout node and can attach the label to it. When
 * the button is not pressed and has a label, it remembers a ButtonContentSemantics for that label
 * and wraps it into the modifier through o_2.f. Otherwise it starts from the bare e_2.a_5. That
 * modifier is chained with the m_2.a size values and the padding, the node is emitted with a
 * policy from contentAlignment, and the caller's content is invoked inside it. ButtonBodyLambda
 * creates this class under key 1967719791.
 */
package com.alrato.ui.buttons

import androidx.compose.foundation.layout.t_2
import androidx.compose.ui.e_2
import layout.T_2
import layout.a0_2
import layout.d0_2
import layout.e0_2
import e1.g_2
import j1.o_2
import j1.v_2
import j1.x_2
import q0.m_2
import v0.J1_2
import v0.l_2
import v0.n_2
import v0.q_2

internal class ButtonContentLambda(
    private val isPressed: Boolean,
    private val label: String?,
    private val padding: T_2,
    private val contentAlignment: c0.c_2.e_2,
    private val content: Function3<d0_2, n_2, Int, Unit>,
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.M()
        } else {
            if (q_2.J()) {
                q_2.S(
                    1967719791,
                    changed,
                    -1,
                    "com.alrato.ui.buttons.AlratoButton.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlratoButtons.kt:1013)",
                )
            }
            // Each composer.V here is matched by a composer.P. The outer pair wraps the whole
            // if/else, and the inner pair covers only the remembered semantics block.
            composer.V(1592329924)
            val semanticsModifier: e_2
            // Both conditions must hold. A pressed button with a label, or an unpressed one
            // without a label, takes the else path with the bare e_2.a_5.
            if (!isPressed && label != null) {
                val modifierCompanion = e_2.a_5
                composer.V(1592333033)
                // Re-create the semantics block when the label changes
                val labelChanged = composer.U(label)
                var semantics = composer.B()
                // A new ButtonContentSemantics is stored with composer.s only when composer.U
                // reports a change or the slot read by composer.B holds the n_2.a.a() marker.
                // Otherwise the instance stored earlier is reused.
                if (labelChanged || semantics === n_2.a.a()) {
                    semantics = ButtonContentSemantics(label)
                    composer.s(semantics)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsBlock = semantics as Function1<x_2, Unit>
                composer.P()
                semanticsModifier = o_2.f(modifierCompanion, false, semanticsBlock, 1, null)
            } else {
                semanticsModifier = e_2.a_5
            }
            composer.P()
            // The chain starts from the semantics modifier, adds t_2.a with minSize.e() and
            // minSize.d(), and then adds the padding in that order.
            val minSize = m_2.a
            val rowModifier = androidx.compose.foundation.layout.q_2.h(
                t_2.a(semanticsModifier, minSize.e(), minSize.d()),
                padding,
            )
            val verticalAlignment = H0.c_2.a.i()
            val rowPolicy = a0_2.b(contentAlignment, verticalAlignment, composer, 48)
            val currentCompositeKeyHash = l_2.a(composer, 0)
            val localMap = composer.q()
            val materializedModifier = androidx.compose.ui.c_2.e(composer, rowModifier)
            val node = g_2.E0
            val factory = node.a()
            if (composer.k() !is v0.g_2) {
                l_2.c()
            }
            // One node is built from composer.H() to composer.u(). composer.g() chooses between
            // composer.K(factory) and composer.r(). Then the policy, locals, hash and materialized
            // modifier are written through updater, and content is invoked only after those writes
            // and before composer.u().
            composer.H()
            if (composer.g()) {
                composer.K(factory)
            } else {
                composer.r()
            }
            val updater = J1_2.a(composer)
            J1_2.c(updater, rowPolicy, node.e())
            J1_2.c(updater, localMap, node.g())
            val setCompositeKeyHash = node.b()
            // The hash is written only when updater.g() is true or updater.B() differs from
            // currentCompositeKeyHash, so an unchanged hash causes no write.
            if (updater.g() || updater.B() != currentCompositeKeyHash) {
                updater.s(currentCompositeKeyHash)
                updater.n(currentCompositeKeyHash, setCompositeKeyHash)
            }
            J1_2.c(updater, materializedModifier, node.f())
            content.invoke(e0_2.a, composer, 6)
            composer.u()
            if (q_2.J()) {
                q_2.R()
            }
        }
    }
}

/**
 * Takes a non-null String because it is built only in the branch where label != null. Each call
 * passes that label to v_2.c0 on the given x_2.
 */
internal class ButtonContentSemantics(
    private val label: String,
) : Function1<x_2, Unit> {
    override fun invoke(semantics: x_2) {
        v_2.c0(semantics, label)
    }
}
