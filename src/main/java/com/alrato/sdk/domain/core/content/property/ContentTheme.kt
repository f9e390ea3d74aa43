/*
 * Two-value enum that tells a light theme from a dark one.
 */
package com.alrato.sdk.domain.core.content.property

enum class ContentTheme {
    LIGHT, DARK
}
