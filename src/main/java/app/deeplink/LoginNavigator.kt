package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.apiclient.AuthenticationManager
import com.alrato.groceries.features.login.activities.LoginActivity
import com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardActivity
import com.alrato.groceries.features.orders.myorders.MyOrdersActivity
import com.alrato.groceries.features.shoppinglist.activity.ShoppingListActivity
import com.alrato.identity.authentication.ui.OAuthActivity
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import app.solvevan.AuthenticatedActivity

/**
 * Navigator responsible for switching to a target activity.
 * Certain activities require authentication prior to display in which case
 * this navigator will route the user to OAuth or Login instead
 */
object LoginNavigator {

    /**
     * Lookup is by exact Class equality, so subclasses of these activities are not matched.
     */
    private val authenticatedActivities: Set<Class<out AuthenticatedActivity<*>>> = setOf(
        RalteZoCardActivity::class.java,
        MyOrdersActivity::class.java,
        ShoppingListActivity::class.java
    )

    private fun isLoggedIn(): Boolean {
        // Read on every call, so logging in or out between calls changes the result.
        return AuthenticationManager.instance.getAuthenticationState().isLoggedIn()
    }

    private fun requiresAuthentication(targetActivityClass: Class<out Activity>): Boolean {
        return authenticatedActivities.contains(targetActivityClass)
    }

    /**
     * Creates an [Intent] appropriate for the [targetActivityClass].
     * The [Context] is used to create the intent. If the target activity requires authentication
     * the intent targets Login or OAuth and carries the target activity class so the user can be
     * redirected to it afterwards.
     *
     * @param targetActivityClass The class of the activity for which the intent is to be created.
     * @param context The context used to create the intent.
     * @param extras Optional extras added to the created intent.
     * @return The intent for the target activity, if authentication is required returns an intent for
     * Login or OAuth.
     */
    fun createIntent(
        targetActivityClass: Class<out Activity>,
        context: Context,
        extras: Bundle? = null
    ) : Intent {
        // The auth requirement comes only from the fixed set. Use createIntentWithAuth to decide
        // it some other way.
        return createIntentWithAuth(
            targetActivityClass,
            requiresAuthentication(targetActivityClass),
            context,
            extras
        )
    }

    /**
     * Version of the createIntent function taking an additional flag to determine
     * whether authentication is required or not
     */
    fun createIntentWithAuth(
        targetActivityClass: Class<out Activity>,
        requiresAuthentication: Boolean,
        context: Context,
        extras: Bundle?
    ): Intent {
        val newIntent: Intent
        // Targets that need no auth, or a logged-in user, go straight to the target.
        if(requiresAuthentication && !isLoggedIn()) {
            // A null bundle or a missing flag falls back to LoginActivity.
            val authenticationActivityClass = if (extras?.getBoolean("is_oauth_enabled") == true) {
                OAuthActivity::class.java
            } else {
                LoginActivity::class.java
            }
            newIntent = Intent(context, authenticationActivityClass)
            // Caller extras are forwarded to the login screen so they survive the redirect.
            extras?.let { newIntent.putExtras(extras) }
            // This is put after the extras, so it overrides any redirect_to_activity value they
            // carry.
            newIntent.putExtra("redirect_to_activity", targetActivityClass)
        }
        else
        {
            newIntent = Intent(context, targetActivityClass)
            extras?.let { newIntent.putExtras(extras) }
        }
        return newIntent
    }
}
