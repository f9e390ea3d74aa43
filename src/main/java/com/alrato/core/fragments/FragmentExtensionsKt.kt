package com.alrato.core.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.android.isGpsEnabled

/**
 * Alternate way to access the viewLifecycle coroutine scope with less typing
 */
val Fragment.viewLifecycleScope get() = viewLifecycleOwner.lifecycleScope

fun Fragment.isLoggedIn() = requireActivity().isGpsEnabled()
