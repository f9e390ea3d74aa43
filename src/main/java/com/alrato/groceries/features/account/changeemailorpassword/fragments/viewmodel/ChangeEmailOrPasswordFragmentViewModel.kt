/*
 * Exposes the rows for the change email or password screen. It reads them from elementsProvider on
 * every access instead of caching them.
 */
package com.alrato.groceries.features.account.changeemailorpassword.fragments.viewmodel

import androidx.lifecycle.ViewModel
import about.AboutRow
import elements.ElementsProvider
import changeemailorpassword.ChangeEmailOrPasswordInteractions

class ChangeEmailOrPasswordFragmentViewModel(private val elementsProvider: ElementsProvider) : ViewModel(), ChangeEmailOrPasswordInteractions {

    override val pages: List<AboutRow>
        get() = elementsProvider.elements

}
