package app.search

/**
 * The search experiment a search ran under, reported with the search event by id and name.
 */
class SearchExperiment(
    val id: String,
    val name: String,
)
