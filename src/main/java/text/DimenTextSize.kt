/*
 * Turns a dimension resource into a Compose text size.
 */
package text

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun dimenTextSize(id: Int): TextUnit {
    val context = LocalContext.current
    val density = LocalDensity.current
    // getDimension returns pixels, so dividing by density.density removes the screen scaling
    // before the value is wrapped as sp.
    return (context.resources.getDimension(id) / density.density).sp
}
