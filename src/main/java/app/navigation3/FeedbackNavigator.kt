/*
 * Starts FeedbackActivity with the feedback navigation graph and a survey; the companion factories
 * fix the survey to ACCOUNT or HOME, so callers only supply a context.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import survey.FeedbackSurvey
import com.alrato.groceries.R
import com.alrato.groceries.features.feedback.FeedbackActivity

class FeedbackNavigator(
  private val context: Context,
  private val survey: FeedbackSurvey,
) {
  companion object {
    fun forAccount(context: Context): FeedbackNavigator =
      FeedbackNavigator(context, FeedbackSurvey.ACCOUNT)

    fun forHome(context: Context): FeedbackNavigator =
      FeedbackNavigator(context, FeedbackSurvey.HOME)
  }

  fun navigate() {
    // The nav graph id tells the activity which graph to host, and the survey extra selects the
    // survey it shows.
    val intent = Intent(context, FeedbackActivity::class.java)
      .putExtra(
        "nav_graph_id",
        R.navigation.feedback_nav_graph
      )
      .putExtra("survey", survey)
    context.startActivity(intent)
  }
}
