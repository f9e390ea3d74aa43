package actionsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Place holder content for empty bottom sheets. */
@Suppress("MagicNumber")
@Composable
fun EmptyBottomSheetContent() =
    Box(modifier = Modifier.fillMaxWidth(0.51f))
