/*
 * Records that the customer gave feedback by running the use case in viewModelScope, so clearing
 * the view model cancels it.
 */
package com.alrato.caldetia.features.feedback.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import usecase.SetCustomerFeedbackProvided

class CaldeTiaFeedbackViewModel(
    private val setCustomerFeedbackProvided: SetCustomerFeedbackProvided
) : ViewModel() {

    fun recordFeedbackProvided(): Job =
        viewModelScope.launch { setCustomerFeedbackProvided() }
}
