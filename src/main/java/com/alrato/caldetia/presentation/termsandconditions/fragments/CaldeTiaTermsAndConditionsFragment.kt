package com.alrato.caldetia.presentation.termsandconditions.fragments

import androidx.navigation.fragment.findNavController

class CaldeTiaTermsAndConditionsFragment : TermsAndConditionsFragmentBase() {
    /**
     * Pops this screen off the navigation back stack instead of finishing the activity.
     */
    override val logTag get() = "CaldeTiaTermsAndConditionsFragment"
    override val isDarkModeEnabled = true
    override fun navigateBack() {
        findNavController().popBackStack()
    }

    companion object
}
