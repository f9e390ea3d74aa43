/*
 * Terms and conditions screen whose back action pops one destination off the navigation back
 * stack.
 */
package com.alrato.caldetia.features.termsandconditions.fragments

import androidx.navigation.fragment.findNavController

class CaldeTiaTermsAndConditionsFragment : TermsAndConditionsBaseFragment() {

    override fun navigateBack() {
        findNavController().navigateUp()
    }
}
