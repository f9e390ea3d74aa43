/*
 * Composes a clickable card whose body depends on state. While the state is
 * AlratoButtonState.Loading only P_2.a is drawn; otherwise an icon from F_2.a is followed by a
 * column holding the title and the description text. The background is the theme's surfacePressed
 * colour while readPressed returns true or while loading, and surface otherwise. CardRow first
 * folds changed and defaults into dirty and fills in a default modifier and state. It then emits
 * box, row and column nodes, each opened with composer1.H() and closed with composer1.u(), and
 * finally gives composer1.l() a callback that calls CardRow again.
 */
package com.alrato.ui.buttons

import D1.i_2
import X.F_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.ui.e_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import b0.j_2
import b0.k_2
import layout.a0_2
import layout.c0_2
import layout.e0_2
import clickable.ClickableModifiers
import com.alrato.ui.utils.StringContent
import app.typography.AlratoTheme
import e1.g_2
import app.ui.theme.C0_2
import app.ui.theme.P_2
import v0.E1_2
import v0.J1_2
import v0.R0_2
import v0.l_2
import v0.n_2
import v0.q_2
import w1.u_2

fun CardRow(
    title: StringContent,
    description: StringContent,
    icon: Int,
    modifier: e_2?,
    state: AlratoButtonState?,
    onClick: Function0<Unit>,
    composer: n_2,
    changed: Int,
    defaults: Int,
) {
    // Bits telling which arguments changed since the last composition
    var dirty = changed
    val composer1 = composer.i(-836271763)
    // Each argument owns a three-bit field in dirty: title 0xe, description 0x70, icon 0x380,
    // modifier 0x1c00, state 0xe000 and onClick 0x70000. A set defaults bit writes that field's 6
    // pattern (6, 0x30, 0x180, 0xc00, 196608). If the field in changed is zero, it gets the 4 or 2
    // pattern from composer1.U, composer1.d or composer1.D. Otherwise the field is kept from
    // changed. State never gets the 6 pattern: with defaults bit 0x10 set it becomes 8192, and
    // composer1.U is not called.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer1.U(title)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (composer1.U(description)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or if (composer1.d(icon)) 256 else 128
    }
    val modifierDefault = defaults and 8
    var modifier1 = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (composer1.U(modifier)) 2048 else 1024
    }
    var state1 = state
    if ((0xe000 and changed) == 0) {
        dirty = dirty or if ((defaults and 0x10) == 0 && composer1.U(state)) 16384 else 8192
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or if (composer1.D(onClick)) 131072 else 65536
    }
    // The mask keeps bit 0 and the low and high bits of each field. If every field holds its 2
    // pattern, the sum is 2+16+128+1024+8192+65536 = 74898 and the test matches. A field holding 6
    // also matches because its middle bit lies outside the mask. A field holding 4, or a set bit
    // 0, fails the test.
    if ((0x5b6db and dirty) == 74898 && composer1.j()) {
        composer1.M()
    } else {
        composer1.F()
        // When bit 0 of changed is set and composer1.O() returns false, no defaults are applied.
        // modifier1 and state1 keep the passed values, and only the state field is cleared if
        // state was defaulted.
        if ((changed and 1) != 0 && !composer1.O()) {
            composer1.M()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
        } else {
            // Otherwise the defaults are filled: e_2.a_5 for the modifier and a new
            // AlratoButtonState.Enabled for the state, whose dirty field is then cleared to zero.
            if (modifierDefault != 0) {
                modifier1 = e_2.a_5
            }
            if ((defaults and 0x10) != 0) {
                state1 = AlratoButtonState.Enabled()
                dirty = dirty and 0xe000.inv()
            }
        }
        composer1.v()
        if (q_2.J()) {
            q_2.S(-836271763, dirty, -1, "com.alrato.ui.buttons.CardRow (CardRow.kt:44)")
        }
        composer1.V(-769478521)
        // The source is created with j_2.a() only when the slot holds the n_2.a.a() marker and is
        // reused after that. The same object then feeds both b0.n_2.a for the background colour
        // and ClickableModifiers.clickable.
        var rememberedSource = composer1.B()
        if (rememberedSource === n_2.a.a()) {
            rememberedSource = j_2.a()
            composer1.s(rememberedSource)
        }
        val interactionSource = rememberedSource as k_2
        composer1.P()
        val backgroundColor: Long
        // For example, a Loading card that is not pressed still takes surfacePressed, because
        // either condition is enough to leave the surface branch.
        if (!readPressed(b0.n_2.a(interactionSource, composer1, 6)) && state1 !is AlratoButtonState.Loading) {
            composer1.V(1916224199)
            backgroundColor = AlratoTheme.INSTANCE.colors(composer1, 6).surface()
            composer1.P()
        } else {
            composer1.V(1916161641)
            backgroundColor = AlratoTheme.INSTANCE.colors(composer1, 6).surfacePressed()
            composer1.P()
        }
        // The chain starts from the caller's modifier1, then adds t_2.h, t_2.i with 94, the click
        // handling and finally the background colour. The second clickable argument is true only
        // for AlratoButtonState.Enabled, so Loading and every other state pass false.
        val backgroundModifier = androidx.compose.foundation.b_2.d(
            ClickableModifiers.clickable(
                t_2.i(t_2.h(modifier1, 0.0f, 1, null), i_2.j(94f)),
                state1 is AlratoButtonState.Enabled,
                null,
                j1.i_2.h(j1.i_2.b.a()),
                interactionSource,
                0L,
                onClick,
                18,
                null,
            ),
            backgroundColor,
            null,
            2,
            null,
        )
        // The value 16 is reused twice: for the box through q_2.i, and as the first of four values
        // given to q_2.m for the column, whose other three are zero.
        val padding = 16f
        val boxModifier = androidx.compose.foundation.layout.q_2.i(backgroundModifier, i_2.j(padding))
        val alignment = H0.c_2.a
        val boxPolicy = androidx.compose.foundation.layout.f_2.h(alignment.e(), false)
        val boxHash = l_2.a(composer1, 0)
        val boxLocals = composer1.q()
        val boxMaterialized = androidx.compose.ui.c_2.e(composer1, boxModifier)
        val node = g_2.E0
        val boxFactory = node.a()
        if (composer1.k() !is v0.g_2) {
            l_2.c()
        }
        composer1.H()
        if (composer1.g()) {
            composer1.K(boxFactory)
        } else {
            composer1.r()
        }
        val boxUpdater = J1_2.a(composer1)
        J1_2.c(boxUpdater, boxPolicy, node.e())
        J1_2.c(boxUpdater, boxLocals, node.g())
        val boxSetHash = node.b()
        if (boxUpdater.g() || boxUpdater.B() != boxHash) {
            boxUpdater.s(boxHash)
            boxUpdater.n(boxHash, boxSetHash)
        }
        J1_2.c(boxUpdater, boxMaterialized, node.f())
        // Loading replaces the whole row, so the icon, title and description are not composed
        // while loading. Each branch opens its own composer1.V key and closes it with composer1.P.
        if (state1 is AlratoButtonState.Loading) {
            composer1.V(1007230925)
            P_2.a(
                t_2.t(e_2.a_5, i_2.j(24f)),
                AlratoTheme.INSTANCE.colors(composer1, 6).onSurface(),
                i_2.j(2f),
                0L,
                0,
                composer1,
                390,
                24,
            )
            composer1.P()
        } else {
            composer1.V(1007480692)
            val verticalAlignment = alignment.i()
            val emptyModifier = e_2.a_5
            val arrangement = c0.c_2.a
            val rowPolicy = a0_2.b(arrangement.e(), verticalAlignment, composer1, 48)
            val rowHash = l_2.a(composer1, 0)
            val rowLocals = composer1.q()
            val rowMaterialized = androidx.compose.ui.c_2.e(composer1, emptyModifier)
            val rowFactory = node.a()
            if (composer1.k() !is v0.g_2) {
                l_2.c()
            }
            composer1.H()
            if (composer1.g()) {
                composer1.K(rowFactory)
            } else {
                composer1.r()
            }
            val rowUpdater = J1_2.a(composer1)
            J1_2.c(rowUpdater, rowPolicy, node.e())
            J1_2.c(rowUpdater, rowLocals, node.g())
            val rowSetHash = node.b()
            if (rowUpdater.g() || rowUpdater.B() != rowHash) {
                rowUpdater.s(rowHash)
                rowUpdater.n(rowHash, rowSetHash)
            }
            J1_2.c(rowUpdater, rowMaterialized, node.f())
            val rowScope = e0_2.a
            // The icon's dirty field sits in bits 7 to 9. Shifting right by 6 and masking with 0xe
            // moves it to bits 1 to 3, so 256 becomes 4 and 128 becomes 2.
            F_2.a(
                h1.e_2.c(icon, composer1, (dirty shr 6) and 0xe),
                null,
                t_2.n(emptyModifier, i_2.j(60f), i_2.j(63f)),
                null,
                c1.j_2.a.c(),
                0.0f,
                null,
                composer1,
                25016,
                104,
            )
            // c0_2.a is given rowScope, which ties this column modifier to the enclosing row.
            val columnModifier = androidx.compose.foundation.layout.q_2.m(
                c0_2.a(rowScope, emptyModifier, 1.0f, false, 2, null),
                i_2.j(padding),
                0.0f,
                0.0f,
                0.0f,
                14,
                null,
            )
            val columnPolicy = c0.j_2.a(arrangement.f(), alignment.k(), composer1, 0)
            val columnHash = l_2.a(composer1, 0)
            val columnLocals = composer1.q()
            val columnMaterialized = androidx.compose.ui.c_2.e(composer1, columnModifier)
            val columnFactory = node.a()
            if (composer1.k() !is v0.g_2) {
                l_2.c()
            }
            composer1.H()
            if (composer1.g()) {
                composer1.K(columnFactory)
            } else {
                composer1.r()
            }
            val columnUpdater = J1_2.a(composer1)
            J1_2.c(columnUpdater, columnPolicy, node.e())
            J1_2.c(columnUpdater, columnLocals, node.g())
            val columnSetHash = node.b()
            if (columnUpdater.g() || columnUpdater.B() != columnHash) {
                columnUpdater.s(columnHash)
                columnUpdater.n(columnHash, columnSetHash)
            }
            J1_2.c(columnUpdater, columnMaterialized, node.f())
            // Resources are read from the composition local again for the description. Both texts
            // are produced by StringContent.asString, so title and description may come from
            // resources or from plain strings alike.
            val resources = composer1.f(AndroidCompositionLocals_androidKt.g()).resources
            val titleText = title.asString(resources)
            val theme = AlratoTheme.INSTANCE
            C0_2.b(
                titleText, null, theme.colors(composer1, 6).onSurface(), 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, theme.typography(composer1, 6).titleStyle(), composer1, 0, 0, 65530,
            )
            val resources1 = composer1.f(AndroidCompositionLocals_androidKt.g()).resources
            C0_2.b(
                description.asString(resources1),
                androidx.compose.foundation.layout.q_2.m(emptyModifier, 0.0f, i_2.j(4f), 0.0f, 0.0f, 13, null),
                theme.colors(composer1, 6).onSurface(), 0L, null, null, null, 0L, null, null, 0L, u_2.a.b(),
                false, 2, 0, null, theme.typography(composer1, 6).bodyStyle(), composer1, 48, 3120, 55288,
            )
            // The two composer1.u() calls close the column and then the row. composer1.P() ends
            // the group begun with composer1.V(1007480692). The box is closed by the composer1.u()
            // after the if/else.
            composer1.u()
            composer1.u()
            composer1.P()
        }
        composer1.u()
        if (q_2.J()) {
            q_2.R()
        }
    }
    // Lets the runtime call this function again on recomposition
    val scope = composer1.l()
    // When composer1.l() returns null, no callback is registered. The callback captures modifier1
    // and state1 after defaulting, so a repeat call receives the filled-in values together with
    // changed or 1 passed through R0_2.a.
    if (scope != null) {
        val finalModifier = modifier1
        val finalState = state1
        scope.a { restartComposer: n_2, _: Int ->
            CardRow(
                title,
                description,
                icon,
                finalModifier,
                finalState,
                onClick,
                restartComposer,
                R0_2.a(changed or 1),
                defaults,
            )
        }
    }
}

/**
 * Returns the current Boolean held by the state via getValue_2, so the caller's if reads the value
 * at the moment of composition.
 */
private fun readPressed(pressedState: E1_2<Boolean>): Boolean = pressedState.getValue_2()
