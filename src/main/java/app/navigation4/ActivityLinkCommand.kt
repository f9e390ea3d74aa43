/*
 * Opens a URL as an ACTION_VIEW intent, attaching optional deep-link extras and an optional bundle
 * of extras. When an activity is supplied, the intent starts from it, with custom enter and exit
 * animations if those are given. Otherwise the intent starts from the context. A missing handler
 * for the URL is logged rather than thrown.
 */
package app.navigation4

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import app.navigation5.TransitionAnimations
import com.alrato.core.deeplinks.DeepLinkIntentExtras
import logging.Logger

public class ActivityLinkCommand(
    private val context: Context? = null,
    private val url: String,
    private val logger: Logger,
    private val deepLinkExtras: DeepLinkIntentExtras? = null,
    private val intentExtras: Bundle? = null,
    private val activity: Activity? = null,
    private val animations: TransitionAnimations? = null,
) {

    public fun open() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            deepLinkExtras?.let { deepLinkIntentExtras ->
                intent.putExtra("deep_link_intent_extras", deepLinkIntentExtras)
            }
            // putExtras merges the bundle after the deep-link extra, so a bundle entry keyed
            // deep_link_intent_extras replaces it.
            intentExtras?.let(intent::putExtras)

            val safeActivity = activity
            if (safeActivity == null) {
                // Either activity or context must be non-null. With both null, requireNotNull
                // throws IllegalArgumentException, which the catch below does not handle.
                requireNotNull(context).startActivity(intent)
            } else {
                if (animations != null) {
                    val options = ActivityOptionsCompat.makeCustomAnimation(
                        safeActivity,
                        animations.enter,
                        animations.exit,
                    )
                    safeActivity.startActivity(intent, options.toBundle())
                } else {
                    safeActivity.startActivity(intent)
                }
            }
        } catch (exception: ActivityNotFoundException) {
            logger.logError(
                "OpenLinkCommand",
                exception,
                "Unable to navigate through the link: $url",
            )
        }
    }

    public companion object {

    }
}
