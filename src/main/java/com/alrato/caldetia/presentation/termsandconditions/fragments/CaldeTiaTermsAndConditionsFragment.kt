/*
 * Points the shared terms-and-conditions base at a status-bar flag of true and closes the screen
 * by popping the navigation back stack.
 */
package com.alrato.caldetia.presentation.termsandconditions.fragments

import androidx.navigation.fragment.findNavController

class CaldeTiaTermsAndConditionsFragment : TermsAndConditionsFragmentBase() {
    override val logTag get() = "CaldeTiaTermsAndConditionsFragment"
    override val isStatusBarDark = true
    override fun closeScreen() {
        findNavController().popBackStack()
    }

    companion object
}
