/*
 * Describes a screen as loading, content or a typed error, with each boolean flag being a type
 * check on the current variant.
 */
package app.button

import app.caldetia.errors.CaldeTiaError

sealed interface UiState<T> {
    val isLoading: Boolean
        get() = this is Loading

    val isContent: Boolean
        get() = this is Content

    val isError: Boolean
        get() = this is Error

    /**
     * This is a plain class with no equals override, so two Loading instances never compare equal.
     */
    class Loading<T> : UiState<T>

    data class Error<T>(val errorType: CaldeTiaError) : UiState<T>

    data class Content<T>(val content: T) : UiState<T>
}
