/*
 * Defines a closed family of button colour schemes. Each scheme is a parameterless subclass that
 * fixes seven colours: container, content, border and ripple for the enabled state, plus
 * container, content and border for the disabled state. Values are ColorTokens entries or fixed
 * Color constants, so every instance of one subclass carries identical colours, and a caller picks
 * a look by picking the subclass.
 */
package com.alrato.ui.buttons

import androidx.compose.ui.graphics.Color
import app.typography.ColorTokens

/**
 * Sealed, so the compiler can check a when over its subclasses for exhaustiveness.
 */
sealed class AlratoButtonColors {
    abstract val containerColor: Color
    abstract val contentColor: Color
    abstract val disabledContainerColor: Color
    abstract val disabledContentColor: Color
    abstract val borderColor: Color
    abstract val disabledBorderColor: Color
    /**
     * There is no disabled ripple, so each scheme offers one ripple value for both states.
     */
    abstract val rippleColor: Color

    /**
     * Disabled container and content share the same Color.Transparent value.
     */
    class DefaultButtonColors :
        AlratoButtonColors() {
        override val containerColor: Color = ColorTokens.defaultContainer
        override val contentColor: Color = ColorTokens.defaultContent
        override val disabledContainerColor: Color = Color.Transparent
        override val disabledContentColor: Color = Color.Transparent
        override val borderColor: Color = ColorTokens.border
        override val disabledBorderColor: Color = ColorTokens.disabledBorder
        override val rippleColor: Color = ColorTokens.defaultRipple
    }

    /**
     * The body is transparent while enabled and takes ColorTokens.border when disabled, while
     * content moves from ColorTokens.secondaryContent to ColorTokens.disabledBorder.
     */
    class PrimaryButtonColors : AlratoButtonColors() {
        override val containerColor: Color = Color.Transparent
        override val contentColor: Color = ColorTokens.secondaryContent
        override val disabledContainerColor: Color = ColorTokens.border
        override val disabledContentColor: Color = ColorTokens.disabledBorder
        override val borderColor: Color = ColorTokens.border
        override val disabledBorderColor: Color = ColorTokens.disabledBorder
        override val rippleColor: Color = ColorTokens.secondaryRipple
    }

    /**
     * Border and ripple all use ColorTokens.border, so the border looks the same when disabled.
     */
    class SecondaryButtonColors : AlratoButtonColors() {
        override val containerColor: Color = Color.Transparent
        override val contentColor: Color = Color.Transparent
        override val disabledContainerColor: Color = Color.Transparent
        override val disabledContentColor: Color = Color.Transparent
        override val borderColor: Color = ColorTokens.border
        override val disabledBorderColor: Color = ColorTokens.border
        override val rippleColor: Color = ColorTokens.border
    }

    /** Outline colours for dark surfaces: a transparent body with white content and border. */
    class InvertedOutlineButtonColors : AlratoButtonColors() {
        override val containerColor: Color = Color.Transparent
        override val contentColor: Color = Color.White
        override val disabledContainerColor: Color = Color.Transparent
        override val disabledContentColor: Color = Color.White
        override val borderColor: Color = Color.White
        override val disabledBorderColor: Color = Color.White
        /**
         * This ripple is Color.Transparent, whereas every other scheme here takes its ripple from
         * ColorTokens.
         */
        override val rippleColor: Color = Color.Transparent
    }

    /**
     * Border, disabled border and ripple are all ColorTokens.defaultRipple, so the border colour
     * is the same in both states.
     */
    class OutlineButtonColors : AlratoButtonColors() {
        override val containerColor: Color = Color.Transparent
        override val contentColor: Color = Color.Transparent
        override val disabledContainerColor: Color = Color.Transparent
        override val disabledContentColor: Color = Color.Transparent
        override val borderColor: Color = ColorTokens.defaultRipple
        override val disabledBorderColor: Color = ColorTokens.defaultRipple
        override val rippleColor: Color = ColorTokens.defaultRipple
    }
}
