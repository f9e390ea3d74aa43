/*
 * Builds HomeModuleImages from a required fallback image and four optional sized images, passing
 * each optional one through ImageUrls.clean before storing it. The result succeeds only when the
 * fallback string is non-empty; otherwise it is an Outcome.Failure with a ValidationException.
 */
package com.alrato.sdk.domain.core.homemodules.property

import com.alrato.sdk.domain.validation.ValidationException

import go.ImageUrls

import outcome.Outcome

class HomeModuleImages private constructor(
    val fallbackImage: String,
    val smallImage: String?,
    val mediumImage: String?,
    val largeImage: String?,
    val extraLargeImage: String?
) {

    internal companion object {

        fun of(
            fallbackImage: String,
            smallImage: String? = null,
            mediumImage: String? = null,
            largeImage: String? = null,
            extraLargeImage: String? = null
        ): Outcome<HomeModuleImages> {
            // The fallback image is stored as given, without cleaning, and only it decides
            // success; the sized images are not checked.
            HomeModuleImages(
                fallbackImage, ImageUrls.clean(smallImage), ImageUrls.clean(mediumImage),
                ImageUrls.clean(largeImage), ImageUrls.clean(extraLargeImage)
            ).let { image: HomeModuleImages ->
                return when {
                    (image.fallbackImage.isNotEmpty()) -> Outcome.Success(image)
                    else -> Outcome.Failure(ValidationException("Validation error with $image"))
                }
            }
        }
    }
}
