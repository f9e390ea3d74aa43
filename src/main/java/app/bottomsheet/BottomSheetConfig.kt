/*
 * Immutable bundle of bottom sheet settings: visibility and skip-partial-expansion flags, close
 * and visible callbacks, window insets defaulting to the Material3 sheet insets, and a content
 * composable.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetConfig(
	val isVisible: Boolean = false,
	val skipPartiallyExpanded: Boolean = false,
	val onClose: () -> Unit = {},
	val onVisible: () -> Unit = {},
	val windowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
	val content: @Composable (() -> Unit) -> Unit = { },
)
