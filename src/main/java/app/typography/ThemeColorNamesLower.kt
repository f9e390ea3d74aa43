package app.typography

/**
 * The lettered palette tokens of ColorTokens as top-level names, with Scan & Go's (dark) screen
 * background and the warning tint; they share names, but for case, with colours in ThemeColorNames.kt.
 */
val colorBLower = ColorTokens.colorBLower
val colorBUpper = ColorTokens.colorBUpper
val colorCLower = ColorTokens.colorCLower
val colorXLower = ColorTokens.colorXLower
val colorYLower = ColorTokens.colorYLower
val colorZLower = ColorTokens.colorZLower
val colorLabelBackground = ColorTokens.background
val screenBackgroundColor = ColorTokens.colorULower
val warningTint = ColorTokens.warning
