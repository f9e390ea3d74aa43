/*
 * Builds home-screen modules through a factory that returns a ModuleResult instead of throwing. It
 * gives Success when the module carries any text element, and otherwise an Error wrapping a
 * ValidationException. The private constructor forces every caller through of(), so no unvalidated
 * HomeModule can exist. Badge, images and link never count towards validity.
 */
package com.alrato.sdk.domain.core.homemodules

import com.alrato.sdk.domain.core.homemodules.property.AppLink
import com.alrato.sdk.domain.core.homemodules.property.HomeModuleContent
import com.alrato.sdk.domain.core.homemodules.property.HomeModuleImages
import com.alrato.sdk.domain.core.homemodules.property.ModuleTheme
import com.alrato.sdk.domain.validation.ValidationException

import xm0.ModuleResult

class HomeModule private constructor(
    val theme: ModuleTheme,
    val badge: String?,
    val callToAction: HomeModuleContent?,
    val heading: HomeModuleContent?,
    val subHeading: HomeModuleContent?,
    val images: HomeModuleImages,
    val link: AppLink?,
    val moduleName: String?,
    val isFallbackCard: Boolean
) {
    companion object {
        /**
         * images and isFallbackCard have no defaults, so each call must pass them. For example,
         * of(theme, heading = h, images = i, isFallbackCard = false) yields Success.
         */
        fun of(
            theme: ModuleTheme,
            badge: String? = null,
            callToAction: HomeModuleContent? = null,
            heading: HomeModuleContent? = null,
            subHeading: HomeModuleContent? = null,
            images: HomeModuleImages,
            link: AppLink? = null,
            moduleName: String? = null,
            isFallbackCard: Boolean
        ): ModuleResult<HomeModule> {
            val module = HomeModule(theme, badge, callToAction, heading, subHeading, images, link,
                moduleName, isFallbackCard)
            // A module needs at least one text element to be valid
            return if (module.callToAction == null && module.heading == null &&
                module.subHeading == null) {
                ModuleResult.Error(ValidationException("Validation error with $module"))
            } else {
                ModuleResult.Success(module)
            }
        }
    }
}
