/*
 * Combines toolbar and content state into one screen state.
 */
package app.product

data class ProductViewState(
    val toolbarState: ProductToolbarViewState,
    val contentState: ProductContentState,
)
