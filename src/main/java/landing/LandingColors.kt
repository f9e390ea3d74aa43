/*
 * Shared colour defaults for landing headings and text, with the light colour taken from the light
 * content theme's background.
 */
package landing

import app.formatting.toThemeBackground
import app.typography.ColorVLower
import com.alrato.sdk.domain.core.content.property.ContentTheme

internal object LandingColors {
    val defaultTextColor = ColorVLower
    val defaultHeadingColor = ColorVLower
    val lightThemeColor = ContentTheme.LIGHT.toThemeBackground()
}
