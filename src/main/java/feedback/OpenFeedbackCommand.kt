package feedback

import android.content.Context
import app.navigation3.FeedbackNavigator

/**
 * Opens the home screen's feedback survey.
 */
class OpenFeedbackCommand(private val context: Context) {
    fun execute() {
        FeedbackNavigator.forHome(context).navigate()
    }
}
