package app.newrelic

/**
 * Configuration options for New Relic.
 */
class NewRelicConfig(
    val newRelicKey: String
)
