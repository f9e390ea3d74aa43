/*
 * Turns display category names into the lookup keys used by the resolver's maps.
 */
package app.category.image

import app.datetime.toLowerCaseUk

fun String.toCategoryKey() = sanitizeCategoryKey(this)

private fun sanitizeCategoryKey(value: String): String {
    // Example: "Children's Party Food" becomes "childrens_party_food", since each run of spaces,
    // commas, dots and ampersands becomes a single underscore and apostrophes are dropped; hyphens
    // stay as they are.
    return value
        .toLowerCaseUk()
        .replace("[ ,.&]+".toRegex(), "_")
        .replace("[']".toRegex(), "")
}
