/*
 * Analytics event named `login` that carries whether the user is logged in and how they logged in.
 */
package app.account7

import android.os.Bundle
import androidx.core.os.bundleOf
import app.datetime.toLowerCaseUk
import app.tracking.AnalyticsEvent

class LoginEvent(private val isLoggedIn : Boolean, private val method : LoginMethod) : AnalyticsEvent("login") {

    /**
     * `login_status` is stored as a Boolean. `login_method` is the enum name passed through
     * `toLowerCaseUk`, so renaming a `LoginMethod` constant changes the reported value.
     */
    override fun toBundle(): Bundle = bundleOf(
        "login_status" to isLoggedIn,
        "login_method" to method.name.toLowerCaseUk()
    )
}
