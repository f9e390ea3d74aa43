/*
 * Lists three layers, with ordinals Background, MainContent, then Snackbar.
 */
package dratevel.ui.components

enum class ScreenLayer {
    Background,
    MainContent,
    Snackbar
}
