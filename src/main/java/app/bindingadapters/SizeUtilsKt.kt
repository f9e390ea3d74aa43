/*
 * Folds from zero, taking the largest width and height separately: 10x40 and 30x20 give 30x40.
 */
package app.bindingadapters

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

fun List<Placeable>.maxBoundsSize(): IntSize =
    fold(IntSize.Zero) { maxSize: IntSize, placeable: Placeable ->
        IntSize(
            max(maxSize.width, placeable.width),
            max(maxSize.height, placeable.height)
        )
    }
