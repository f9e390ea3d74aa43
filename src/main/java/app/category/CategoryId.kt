package app.category

/**
 * The id of a recipe category, kept as its own type so it is not mixed up with other string ids.
 */
@JvmInline
value class CategoryId(val value: String)
