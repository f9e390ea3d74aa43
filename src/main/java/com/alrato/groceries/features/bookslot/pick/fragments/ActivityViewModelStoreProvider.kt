/*
 * Yields the host activity's ViewModelStore, so ViewModels obtained through it outlive the
 * fragment and are shared activity-wide.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
