/*
 * Declares no members of its own; its behaviour comes wholly from BaseProductViewModel and the
 * ScreenActions interface, built with the Application.
 */
package com.alrato.groceries.features.forgottenpassword.activities.viewmodel

import android.app.Application
import com.alrato.groceries.common.screen.ScreenActions
import com.alrato.groceries.common.ui.viewmodel.BaseProductViewModel

class ForgottenPasswordActivityViewModel(context: Application) : BaseProductViewModel(context), ScreenActions
