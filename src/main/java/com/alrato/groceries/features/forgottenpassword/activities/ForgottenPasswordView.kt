package com.alrato.groceries.features.forgottenpassword.activities

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * What the forgotten and reset password fragments ask of the activity that hosts them: its
 * toolbar's navigation icon, that icon's colour and the title, and going back to the start.
 */
interface ForgottenPasswordView {

    /** A null icon removes the navigation icon. */
    fun setNavigationIcon(@DrawableRes icon: Int?)

    fun setNavigationIconColor(@ColorRes color: Int)

    fun setTitle(title: String)

    /** Closes the flow. */
    fun reset()
}
