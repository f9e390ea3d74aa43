/*
 * A closed set of three singleton category levels, so when expressions over it can be exhaustive.
 */
package app.category3

sealed interface CategoryType {
    object Primary : CategoryType
    object Secondary : CategoryType
    object Tertiary : CategoryType
}
