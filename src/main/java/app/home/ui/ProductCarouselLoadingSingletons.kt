/*
 * Provides a fixed skeleton placeholder shaped like a product carousel item, shown while content
 * loads. It is a centred column of seven grey rows whose sizes match the blocks of the real item.
 * Because the lambda lives in an object, the same instance is reused everywhere it is used.
 */
package app.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.shared.SkeletonRow

object ProductCarouselLoadingSingletons {
    /**
     * The outer padding adds 16dp to the width, so the widest 129dp row gives a 145dp column. The
     * height adds up to 34 + 113 + 24 + 24 + 49 + 24 + 24 + 44 + 16 = 352dp.
     */
    val loadingComposable: @Composable () -> Unit = {
        Column(
            modifier =
                Modifier.padding(start = 8.dp, top = 34.dp, end = 8.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SkeletonRow(
                modifier = Modifier.size(113.dp, 113.dp),
            )
            // The size is fixed first, so the padding that follows falls inside that size rather
            // than adding to it. For this row, the 8dp top padding leaves 16dp of the 24dp slot
            // for content.
            SkeletonRow(
                modifier =
                    Modifier
                        .size(113.dp, 24.dp)
                        .padding(top = 8.dp),
            )
            SkeletonRow(
                modifier =
                    Modifier
                        .size(70.dp, 24.dp)
                        .padding(top = 8.dp),
            )
            // This row has the same ordering, so its 48dp top gap comes out of the 49dp slot.
            SkeletonRow(
                modifier =
                    Modifier
                        .size(129.dp, 49.dp)
                        .padding(top = 48.dp),
            )
            SkeletonRow(
                modifier =
                    Modifier
                        .size(74.dp, 24.dp)
                        .padding(top = 8.dp),
            )
            SkeletonRow(
                modifier =
                    Modifier
                        .size(70.dp, 24.dp)
                        .padding(top = 8.dp),
            )
            SkeletonRow(
                modifier =
                    Modifier
                        .size(129.dp, 44.dp)
                        .padding(top = 8.dp),
            )
        }
    }
}
