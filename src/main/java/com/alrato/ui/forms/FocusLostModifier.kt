package com.alrato.ui.forms

import androidx.compose.ui.Modifier

/**
 * Used to get callbacks when a composable loses focus
 */
fun Modifier.onFocusLost(onFocusLost: () -> Unit): Modifier =
  then(
    FocusLostElement(onFocusLost),
  )
