/*
 * Lists the recipe tabs with the string each one reports as analytics classification.
 */
package recipe.analytics

enum class RecipeTab(val value: String) {
    INGREDIENTS_TAB("ingredients_tab"),
    METHOD_TAB("method_tab"),
    NUTRITION_TAB("nutrition_tab")
}
