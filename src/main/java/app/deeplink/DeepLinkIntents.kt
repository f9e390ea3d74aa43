/*
 * Builds a NavigationRequest from deep-link intents, either as a single intent or as a
 * TaskStackBuilder back stack. createIntent reads the extras to decide whether a HomeActivity
 * intent goes beneath the targets, and buildTaskStack then wraps the final list.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import com.alrato.groceries.features.home.activities.HomeActivity
import navigation.NavigationRequest

object DeepLinkIntents {

    /**
     * The list must hold at least one intent, because first() throws on an empty list.
     */
    private fun buildTaskStack(context: Context, intents: List<Intent>): NavigationRequest {
        return if (intents.size > 1) {
            val taskStackBuilder = TaskStackBuilder.create(context)
            intents.forEach { taskStackBuilder.addNextIntent(it) }
            NavigationRequest(taskStackBuilder = taskStackBuilder)
        } else {
            NavigationRequest(intent = intents.first())
        }
    }

    private fun Bundle.shouldNavigateFromSource(): Boolean {
        // A missing key reads as false, so the default empty bundle takes the Home path.
        return getBoolean("navigate_from_source")
    }

    fun createIntent(
        context: Context,
        extras: Bundle = bundleOf(),
        @StringRes homeRoute: Int? = null,
        intents: List<Intent> = emptyList())
    : NavigationRequest {
        return if (extras.shouldNavigateFromSource()) {
            buildTaskStack(context, intents)
        } else {
            // Home is placed below the given intents in the back stack
            val homeIntent = Intent(context, HomeActivity::class.java)
            // The route string resource is resolved here and added only when homeRoute is given.
            homeRoute?.let { homeIntent.putExtra("route", context.getString(it)) }
            // With one target intent this yields a two-entry stack, Home then the target; with no
            // intents it yields the Home intent alone.
            buildTaskStack(context, listOf(homeIntent) + intents)
        }
    }

}
