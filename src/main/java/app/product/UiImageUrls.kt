/*
 * Holds one image URL per size bucket and picks one either by bucket or by preferring the largest.
 */
package app.product

import app.formatting.ImageBucket

data class UiImageUrls(
    val small: String,
    val medium: String,
    val large: String,
    val extraLarge: String
) {
    fun getUrlForBucket(imageBucket: ImageBucket): String {
        return when (imageBucket) {
            ImageBucket.S -> small
            ImageBucket.M -> medium
            ImageBucket.L -> large
            ImageBucket.XL -> extraLarge
        }
    }

    /**
     * Skips empty larger URLs, so an empty extraLarge gives large, and small is returned if all
     * the others are empty.
     */
    fun getBestUrl(): String {
        return extraLarge.ifEmpty {
            large.ifEmpty {
                medium.ifEmpty {
                    small
                }
            }
        }
    }
}
