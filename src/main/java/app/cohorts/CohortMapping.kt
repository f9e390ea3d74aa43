/*
 * Turns communication cohorts into domain cohorts, keeping those whose value contains "1" and
 * whose name Cohort.of resolves to non-null.
 */
package app.cohorts

import com.alrato.sdk.domain.core.cohort.model.Cohort
import cohorts.model.Cohort as Cohort2

internal fun List<Cohort2>.toCohorts() = buildList {
  this@toCohorts.forEach { communicationCohort ->
    if (communicationCohort.value.contains(Cohort.VALUE)) {
      Cohort.of(communicationCohort.name)?.let { add(it) }
    }
  }
}

private val Cohort.Companion.VALUE: String get() = "1"
