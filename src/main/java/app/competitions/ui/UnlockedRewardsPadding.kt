/*
 * Returns padding of zero on every side, since PaddingValues also sets each unset side to 0.dp.
 */
package app.competitions.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object UnlockedRewardsPadding {

    @Composable
    operator fun invoke(): PaddingValues {
        return PaddingValues(start = 0.dp)
    }
}
