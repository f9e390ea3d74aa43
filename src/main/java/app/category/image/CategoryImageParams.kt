/*
 * Bundles a category's id and name with a target image width and height.
 */
package app.category.image

data class CategoryImageParams(
    val width: Int,
    val height: Int,
    val categoryId: String,
    val categoryName: String
)
