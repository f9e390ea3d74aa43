/*
 * Draws one full-width row of a filter or sort list: the caller's content sits in a column padded
 * 16dp on each side, with a 1dp divider underneath.
 */
package app.products.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens

@Composable
fun FilterAndSortElement(content: @Composable ((ColumnScope, Modifier) -> Unit)) {
    // The outer row fills the width and centres the column vertically.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The caller gets the column scope and a modifier it can apply to fill the width and
            // keep at least 60dp of height, so short rows stay evenly sized.
            content(this, Modifier.fillMaxWidth().heightIn(min = 60.dp))
            Divider(
                modifier = Modifier.fillMaxWidth().height(1.dp),
                color = ColorTokens.colorZLower,
            )
        }
    }
}
