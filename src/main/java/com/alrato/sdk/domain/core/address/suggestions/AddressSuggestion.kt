package com.alrato.sdk.domain.core.address.suggestions

import app.result.Box
import com.alrato.sdk.domain.validation.ValidationException

/**
 * A model holding data for a suggestion to pre-filling address properties.
 */
sealed class AddressSuggestion(
        open val id: String,
        open val label: String,
        open val description: String
) {

    /**
     * This is the value object for results.
     */
    class Result
    /**
     * Construction goes only through of(), so callers get a Box instead of an exception when a
     * field is null.
     */
    private constructor(
            override val id: String,
            override val label: String,
            override val description: String
    ) : AddressSuggestion(id, label, description) {

        // Label and description are masked so that address data does not end up in logs.
        override fun toString(): String =
                "AddressSuggestion.Result(id=$id, label=\u25a0\u25a0\u25a0, description=\u25a0\u25a0\u25a0)"

        companion object {
            fun of(id: String?, label: String?, description: String?): Box<Result> =
                    try {
                        // A null in any argument throws at its !! and lands in the catch, giving
                        // Box.Empty.
                        Box.Full(Result(id!!, label!!, description!!))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // Every Throwable ends here, so of() never throws; the message carries the
                        // caught exception's text.
                        Box.Empty(ValidationException("Validation error with $e"))
                    }
        }
    }

    /**
     * This is the value object for result sets.
     */
    class ResultSet
    private constructor(
            override val id: String,
            override val label: String,
            override val description: String
    ) : AddressSuggestion(id, label, description) {

        // Label and description are masked so that address data does not end up in logs.
        override fun toString(): String =
                "AddressSuggestion.ResultSet(id=$id, label=\u25a0\u25a0\u25a0, description=\u25a0\u25a0\u25a0)"

        companion object {
            fun of(id: String?, label: String?, description: String?): Box<ResultSet> =
                    try {
                        // As in Result.of, a null in any field yields Box.Empty.
                        Box.Full(ResultSet(id!!, label!!, description!!))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Box.Empty(ValidationException("Validation error with $e"))
                    }
        }
    }
}
