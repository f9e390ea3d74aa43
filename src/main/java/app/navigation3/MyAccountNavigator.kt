/*
 * Starts MyAccountActivity from the given context, passing the my-account navigation graph id in
 * the nav_graph_id extra.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.myaccount.MyAccountActivity

class MyAccountNavigator(private val context: Context) {

    fun navigate() {
        context.startActivity(
            Intent(context, MyAccountActivity::class.java)
                .putExtra("nav_graph_id", R.navigation.my_account_nav_graph)
        )
    }
}
