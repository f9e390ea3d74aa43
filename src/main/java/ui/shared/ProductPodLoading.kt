/*
 * Draws a placeholder product pod of fixed-size and fractional-width SkeletonRow bars while
 * product data loads. A thick divider sits above a padded column whose top row pairs a 94dp square
 * with three shrinking bars. A thin divider then separates a bottom row with two short bars on the
 * left and a 108 by 36dp bar pushed right.
 */
package ui.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import androidx.compose.material3.Divider

@Composable
fun ProductPodLoading() {
    // Emitted beside the Column rather than inside it, so the caller's container decides how the
    // two are stacked.
    Divider(thickness = 4.dp, color = ColorTokens.colorZLower)
    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            SkeletonRow(
                modifier = Modifier
                    .size(94.dp),
            )
            Column(
                modifier = Modifier
                    .padding(start = 8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Fractions apply to the width left after the 94dp square and 8dp start padding,
                // so the bars step down at 60, 40 and 20 percent.
                SkeletonRow(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .height(16.dp),
                )
                // Padding comes before height, so each bar takes 22dp vertically with a 16dp
                // visible body and a 6dp gap above.
                SkeletonRow(
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .padding(top = 6.dp)
                        .height(16.dp),
                )
                SkeletonRow(
                    modifier = Modifier
                        .fillMaxWidth(0.2f)
                        .padding(top = 6.dp)
                        .height(16.dp),
                )
            }
        }
        Divider(modifier = Modifier.padding(vertical = 16.dp))
        // SpaceBetween puts the left column at the start edge and the 108dp bar at the end edge,
        // and both are centred vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                // The first child of the Row gets the full row width as its limit, so 15 and 20
                // percent are roughly fractions of the row.
                SkeletonRow(
                    modifier = Modifier
                        .fillMaxWidth(0.15f)
                        .padding(top = 6.dp)
                        .height(16.dp),
                )
                SkeletonRow(
                    modifier = Modifier
                        .fillMaxWidth(0.2f)
                        .padding(top = 6.dp)
                        .height(16.dp),
                )
            }
            SkeletonRow(
                modifier = Modifier
                    .width(108.dp)
                    .height(36.dp),
            )
        }
    }
}
