/*
 * Exposes setting a ParentActivity's name as a function object; invoking it forwards both
 * arguments to setName.
 */
package com.alrato.groceries.features.search.fragments

import activities.ParentActivity

internal object ActivityNameSetter : (ParentActivity, String) -> Unit {
  fun setActivityName(parentActivity: ParentActivity, name: String) {
    parentActivity.setName(name)
  }

  override fun invoke(p1: ParentActivity, p2: String) = setActivityName(p1, p2)
}
