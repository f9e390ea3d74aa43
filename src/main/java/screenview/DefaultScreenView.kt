/*
 * Concrete ScreenView built directly from a screen name and class string.
 */
package screenview

import com.alrato.analytics.firebase.models.FirebaseScreen

data class DefaultScreenView(
    override val screenName  : FirebaseScreen,
    override val screenClass : String,
) : ScreenView()
