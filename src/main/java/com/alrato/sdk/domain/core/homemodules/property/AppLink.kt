/*
 * Builds an AppLink and keeps it only if the caller's Validator predicate accepts it, yielding
 * Outcome.Success or an Outcome.Failure carrying a ValidationException.
 */
package com.alrato.sdk.domain.core.homemodules.property

import com.alrato.sdk.domain.validation.ValidationException

import outcome.Outcome

class AppLink private constructor(val link: String) {

    internal class Validator(val validator: (AppLink) -> Boolean)

    internal companion object {

        /**
         * The predicate receives the built AppLink, not the raw string.
         */
        fun of(link: String, appLinkValidator: Validator): Outcome<AppLink> {
            AppLink(link).let { appLink: AppLink ->
                return if (appLinkValidator.validator(appLink)) {
                    Outcome.Success(appLink)
                } else {
                    Outcome.Failure(ValidationException("Validation error with $appLink"))
                }
            }
        }
    }
}
