package app.formatting

/**
 * The size of product image to pick from a set of image URLs: small, medium, large or extra large.
 */
enum class ImageBucket {
    S,
    M,
    L,
    XL
}
