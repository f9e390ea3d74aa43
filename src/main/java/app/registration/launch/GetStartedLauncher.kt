/*
 * Opens the get-started screen and passes it the given navigation destination, so the screen knows
 * where to begin.
 */
package app.registration.launch

import android.content.Context
import android.content.Intent
import com.alrato.groceries.features.registration.getstarted.GetStartedActivity
import com.alrato.groceries.features.registration.getstarted.routing.GetStartedNavDestination

class GetStartedLauncher(private val context: Context, private val navDestination: GetStartedNavDestination) {

    fun launch() {
        // The key "start_destination" must match the one the activity reads back.
        val intent = Intent(context, GetStartedActivity::class.java)
            .putExtra("start_destination", navDestination)

        context.startActivity(intent)
    }
}
