package com.alrato.core.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * The coroutine scope of the fragment's current view: work launched in it is cancelled when the
 * view is destroyed. Throws before onCreateView and after onDestroyView, like viewLifecycleOwner.
 */
fun Fragment.getViewLifecycleScope(): LifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope
