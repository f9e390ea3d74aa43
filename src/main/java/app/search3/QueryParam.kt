/*
 * Query parameter keys, each enum constant holding its exact parameter name string.
 */
package app.search3

internal enum class QueryParam(val paramName: String) {
	INCLUDES("includes"),
	INCLUDE_CONTENT("includeContent"),
	INCLUDE_RECOMMENDATIONS("includeRecommendations"),
	CATEGORY_IDS("categoryIds"),
	LAST_PURCHASE("lastPurchase")
}
