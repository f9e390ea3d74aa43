package com.alrato.ui.buttons

import androidx.compose.ui.graphics.z0_2
import app.typography.ColorTokens

/**
 * Seven colours per button style. Every subclass fixes all of them at construction and takes no
 * parameters.
 */
sealed class AlratoButtonColors {
    abstract val containerColor: Long
    abstract val contentColor: Long
    abstract val disabledContainerColor: Long
    abstract val disabledContentColor: Long
    abstract val borderColor: Long
    abstract val disabledBorderColor: Long
    abstract val rippleColor: Long

    /**
     * Disabled container and content share the same z0_2.b.d() value.
     */
    class DefaultButtonColors :
        AlratoButtonColors() {
        override val containerColor: Long = ColorTokens.defaultContainer()
        override val contentColor: Long = ColorTokens.defaultContent()
        override val disabledContainerColor: Long = z0_2.b.d()
        override val disabledContentColor: Long = z0_2.b.d()
        override val borderColor: Long = ColorTokens.border()
        override val disabledBorderColor: Long = ColorTokens.disabledBorder()
        override val rippleColor: Long = ColorTokens.defaultRipple()
    }

    /**
     * Disabled container and content reuse the border tokens, so a disabled fill matches the
     * border colour.
     */
    class PrimaryButtonColors : AlratoButtonColors() {
        override val containerColor: Long = z0_2.b.d()
        override val contentColor: Long = ColorTokens.secondaryContent()
        override val disabledContainerColor: Long = ColorTokens.border()
        override val disabledContentColor: Long = ColorTokens.disabledBorder()
        override val borderColor: Long = ColorTokens.border()
        override val disabledBorderColor: Long = ColorTokens.disabledBorder()
        override val rippleColor: Long = ColorTokens.secondaryRipple()
    }

    /**
     * Border and ripple all use ColorTokens.border(), so the border looks the same when disabled.
     */
    class SecondaryButtonColors : AlratoButtonColors() {
        override val containerColor: Long = z0_2.b.d()
        override val contentColor: Long = z0_2.b.d()
        override val disabledContainerColor: Long = z0_2.b.d()
        override val disabledContentColor: Long = z0_2.b.d()
        override val borderColor: Long = ColorTokens.border()
        override val disabledBorderColor: Long = ColorTokens.border()
        override val rippleColor: Long = ColorTokens.border()
    }

    /**
     * Border and ripple use defaultRipple in both the enabled and disabled states.
     */
    class OutlineButtonColors : AlratoButtonColors() {
        override val containerColor: Long = z0_2.b.d()
        override val contentColor: Long = z0_2.b.d()
        override val disabledContainerColor: Long = z0_2.b.d()
        override val disabledContentColor: Long = z0_2.b.d()
        override val borderColor: Long = ColorTokens.defaultRipple()
        override val disabledBorderColor: Long = ColorTokens.defaultRipple()
        override val rippleColor: Long = ColorTokens.defaultRipple()
    }
}
