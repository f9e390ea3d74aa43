package com.alrato.sdk.domain.core.cohort.usecase

import com.alrato.sdk.domain.core.cohort.model.Cohort
import com.alrato.sdk.domain.core.customer.CustomerRepository

/**
 * UseCase which attempts to check the cohorts provided against the customer cohorts and check if there is an overlap
 */
class IsPartOfCohort(private val repository: CustomerRepository) {
    /**
     * Repository exceptions become a failed Result; an empty cohorts list succeeds with false.
     */
    suspend fun invoke(cohorts: List<Cohort>): Result<Boolean> = runCatching {
        val customerCohorts = repository.getCustomerCohorts()
        cohorts.any { customerCohorts.contains(it) }
    }
}
