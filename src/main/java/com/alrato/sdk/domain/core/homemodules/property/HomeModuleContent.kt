/*
 * Builds HomeModuleContent from text and an optional theme, returning Outcome.Success only when
 * the text is non-empty and otherwise an Outcome.Failure holding a ValidationException.
 */
package com.alrato.sdk.domain.core.homemodules.property

import com.alrato.sdk.domain.validation.ValidationException

import outcome.Outcome

class HomeModuleContent private constructor(
    val text: String,
    val theme: ModuleTheme?,
) {

    internal companion object {

        /**
         * Only emptiness is checked, so text such as " " passes and theme may stay null.
         */
        fun of(text: String, theme: ModuleTheme? = null): Outcome<HomeModuleContent> {
            HomeModuleContent(text, theme).let { content: HomeModuleContent ->
                return when {
                    (content.text.isNotEmpty()) -> Outcome.Success(content)
                    else -> Outcome.Failure(ValidationException("Validation error with $content"))
                }
            }
        }
    }
}
