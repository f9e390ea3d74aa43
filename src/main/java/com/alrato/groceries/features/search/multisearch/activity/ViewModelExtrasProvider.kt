/*
 * Acts as a function that yields ViewModel creation extras, using the supplied function when
 * present and otherwise the activity's defaults.
 */
package com.alrato.groceries.features.search.multisearch.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasFunction: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity default applies only when no function was given, since the function itself
        // returns non-null extras.
        return extrasFunction?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
