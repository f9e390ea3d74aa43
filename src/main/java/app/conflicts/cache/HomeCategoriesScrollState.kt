/*
 * Declares a scrolled flag for home categories, with a way to clear it.
 */
package app.conflicts.cache

interface HomeCategoriesScrollState {
    fun isHomeCategoriesScrolled(): Boolean

    fun markHomeCategoriesScrolled()

    fun clear()
}
