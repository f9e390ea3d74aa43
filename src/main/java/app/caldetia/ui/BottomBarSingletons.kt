/*
 * Draws a grey placeholder row for the bottom bar while its real content loads. The row holds a
 * fixed 42dp block at the start, a middle column with a 99dp line above a full-width line, and a
 * 108dp block at the end.
 */
package app.caldetia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import ui.shared.SkeletonRow

object BottomBarSingletons {
    // Skeleton layout shown inside the bottom bar's shimmer container.
    val content: @Composable BoxWithConstraintsScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorTokens.colorBackground)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonRow(Modifier.width(42.dp), 42.dp, ColorTokens.colorCLower)
            // Weight 1f gives this column all the width the two fixed-width blocks leave, so only
            // the middle lines grow or shrink with the bar.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
            ) {
                // The bottom padding sits inside the 99dp width and puts 12dp of space between
                // this line and the one below.
                SkeletonRow(
                    Modifier
                        .width(99.dp)
                        .padding(bottom = 12.dp),
                    12.dp,
                    ColorTokens.colorCLower,
                )
                SkeletonRow(Modifier.fillMaxWidth(), 12.dp, ColorTokens.colorCLower)
            }
            SkeletonRow(Modifier.width(108.dp), 36.dp, ColorTokens.colorCLower)
        }
    }
}
