/*
 * Holds the survey preferences and a logger tagged PersistConditionChecker, and declares no
 * methods.
 */
package survey.eligibility

import logging.Logger
import survey.prefs.SurveyPrefs

/**
 * 持续性条件检查器
 */
class PersistConditionChecker(private val surveyPrefs: SurveyPrefs) {

    private val logger = Logger("PersistConditionChecker")
}
