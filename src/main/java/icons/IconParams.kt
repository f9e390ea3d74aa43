/*
 * Declares the icon identifier and tint color that IconDefaults.iconValues supplies.
 */
package icons

import androidx.compose.ui.graphics.Color

/**
 *  @see IconParamsImpl
 */
interface IconParams {
    val icon: Int
    val tint: Color
}
