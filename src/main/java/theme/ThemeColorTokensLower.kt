package theme

import androidx.compose.ui.graphics.Color

/**
 * The lower-case named colours of the theme package. They live in their own file because several
 * share a name, but for case, with one in ThemeColorTokens.kt, and one file cannot hold both.
 */
val bottomBarBackground = Color(0xFFFFFFFF)
val cardBackground = Color(0xFFFFFFFF)
val colorBLower = Color(0xFFFFFFFF)
val colorCLower = Color(0xFF333333)
val colorTLower = Color(0xFF333333)
val contentPrimaryColor = Color(0xFF333333)
val dividerColor = Color(0xFFDDDDDD)
val iconDefaultColor = Color(0xFF333333)
val iconSubtleColor = Color(0xFFA9A9A9)
val textColorDefault = Color(0xFF333333)
val textPrimary = Color(0xFF333333)
val textSecondary = Color(0xFF53565A)
