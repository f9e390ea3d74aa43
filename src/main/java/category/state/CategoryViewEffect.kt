package category.state

import app.caldetia.errors.CaldeTiaError

/**
 * The effect carries only the CaldeTiaError, which is non-null.
 */
data class CategoryViewEffect(
    val error: CaldeTiaError,
)
