/*
 * Base type for action-sheet entries: a label plus disabled and enabled colours.
 */
package actionsheet

import androidx.compose.ui.graphics.Color
import com.alrato.ui.utils.StringContent

abstract class ContextualMenuAction(
    val content: StringContent,
    val disabledColor: Color,
    val enabledColor: Color,
)
