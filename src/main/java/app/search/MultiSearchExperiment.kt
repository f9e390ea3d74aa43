/*
 * Lists one multi-search experiment with a human-readable label string.
 */
package app.search

enum class MultiSearchExperiment(val label: String) {
    TRY_MULTI_SEARCH("try multi search");
}
