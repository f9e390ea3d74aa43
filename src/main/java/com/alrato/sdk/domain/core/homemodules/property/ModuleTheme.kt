/*
 * Home module themes, with of() parsing one from text.
 */
package com.alrato.sdk.domain.core.homemodules.property

import java.util.Locale

import outcome.Outcome

enum class ModuleTheme {
    DARK, LIGHT, CHRISTMAS, OFFER, NEW;

    internal companion object {
        /**
         * Trims and upper-cases with Locale.ROOT, so " dark " gives DARK; an unknown name's
         * exception becomes an Outcome.Failure.
         */
        fun of(style: String): Outcome<ModuleTheme> = try {
            Outcome.Success(valueOf(style.trim().uppercase(Locale.ROOT)))
        } catch (e: Throwable) {
            Outcome.Failure(e)
        }
    }
}
