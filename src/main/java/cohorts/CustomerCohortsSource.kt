/*
 * Suspending source of a customer's cohort list, implemented by CohortsServiceImpl.
 */
package cohorts

import cohorts.model.Cohort

interface CustomerCohortsSource {

  suspend fun getCustomerCohorts(customerId: String): List<Cohort>
}
