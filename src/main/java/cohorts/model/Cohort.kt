package cohorts.model

/**
 * One cohort of the customer as the cohorts service returns it: the cohort's name and its value
 * (membership is marked by a "1" in the value; see app.cohorts.toCohorts).
 */
data class Cohort(
    val name: String,
    val value: String
)
