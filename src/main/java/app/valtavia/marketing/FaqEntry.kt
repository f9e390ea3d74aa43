package app.valtavia.marketing

/**
 * One question of the delivery pass FAQ, with its answer, as the marketing page shows it.
 */
data class FaqEntry(
    val question: String,
    val answer: String,
)
