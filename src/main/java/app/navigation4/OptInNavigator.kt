package app.navigation4

import android.app.Activity
import com.alrato.groceries.features.home.activities.Navigator

/**
 * Opens the account's notification settings, where the customer opts in to messages. It goes
 * through the hosting activity's nav graph, so nothing happens when the activity is no Navigator.
 */
public class OptInNavigator(
    private val activity: Activity,
) {

    public fun open() {
        (activity as? Navigator)?.navigateToDeepLink(XmlNavUris().myAccountNotifications())
    }
}
