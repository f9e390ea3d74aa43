/*
 * Shows a feedback screen by placing a FeedbackFragment, built from the FeedbackSurvey carried in
 * the launching intent, into the binding's frame. initViews first looks the fragment up by tag, so
 * one the fragment manager already holds is reused.
 */
package com.alrato.groceries.features.feedback

import android.os.Build
import androidx.fragment.app.Fragment
import survey.FeedbackSurvey
import com.alrato.feedback.fragment.FeedbackFragment

class FeedbackActivity : HiltFeedbackActivity() {

    override val logTag = "FeedbackActivity"

    override fun handleLoginScreen(showLoginScreen: Boolean) {}

    override fun initViews() {

        // create or re-use fragment
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(FEEDBACK_FRAGMENT_TAG)
        if (fragment == null) {
            // The typed getSerializableExtra overload exists only from API 33; older versions use
            // the untyped call with a safe cast.
            val survey = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("survey", FeedbackSurvey::class.java)
            } else {
                intent.getSerializableExtra("survey") as? FeedbackSurvey
            }
            // The intent must carry a FeedbackSurvey under "survey", or !! throws here.
            fragment = FeedbackFragment(survey!!)
        }

        // add fragment if needed
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                    .replace(binding.frame.id, fragment, FEEDBACK_FRAGMENT_TAG)
                    .commit()
        }
    }

    companion object {
        private const val FEEDBACK_FRAGMENT_TAG = "FeedbackFragment"
    }
}
