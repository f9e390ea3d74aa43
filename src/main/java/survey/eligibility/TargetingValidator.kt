/*
 * Holds a lottery generator and a language provider, each defaulting to a new instance, plus a
 * logger, and declares no methods.
 */
package survey.eligibility

import logging.Logger

/**
 * Targeting Validator
 */
class TargetingValidator(
    private val lotteryGenerator: LotteryGenerator = LotteryGenerator(),
    private val languageProvider: LanguageProvider = LanguageProvider()
) {

    private val logger = Logger("TargetingValidator")
}
