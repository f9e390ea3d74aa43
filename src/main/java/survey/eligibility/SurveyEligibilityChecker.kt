/*
 * Holds a targeting validator, which defaults to a new instance, a persist condition checker and a
 * logger, and declares no methods.
 */
package survey.eligibility

import logging.Logger

/**
 * Survey Eligibility Checker
 */
class SurveyEligibilityChecker(
    private val targetingValidator: TargetingValidator = TargetingValidator(),
    private val persistConditionChecker: PersistConditionChecker,
) {

    private val logger = Logger("CSQSurveyEligibilityChecker")
}
