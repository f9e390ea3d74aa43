/*
 * Contract for a screen exposing terms-and-conditions fetch state and a load trigger, plus web
 * navigation.
 */
package termsAndConditions

import com.alrato.core.fragments.WebNavigation
import fetchstate.FetchState
import kotlinx.coroutines.flow.StateFlow

interface TermsAndConditionsView : WebNavigation {
    val state: StateFlow<FetchState>
    fun loadTermsAndConditions(hasTelephony: Boolean)
}
