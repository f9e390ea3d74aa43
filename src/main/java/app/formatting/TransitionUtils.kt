/*
 * Helpers for shared-element transitions. They turn SharedElements into options for an activity
 * scene transition or into Navigation fragment extras. They also wrap two callbacks as a
 * transition listener.
 */
package app.formatting

import android.app.Activity
import android.app.ActivityOptions
import android.util.Pair
import android.view.View
import android.view.Window
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.transition.Transition
import order.transition.SharedElements

fun createSceneTransitionOptions(activity: Activity, transitionViews: SharedElements): ActivityOptions {
  // When the decor view has a navigation bar background, it is added under the system transition
  // name so it joins the shared elements.
  val navigationBar = activity.window.decorView.findViewById<View>(android.R.id.navigationBarBackground)
  val sharedElements = transitionViews.pairs.toMutableList()
  navigationBar?.let {
    sharedElements.add(Pair(it, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
  }
  return ActivityOptions.makeSceneTransitionAnimation(
    activity,
    *(sharedElements.toTypedArray())
  )
}

/**
 * The android.util.Pair entries are converted to Kotlin pairs, which FragmentNavigatorExtras
 * takes.
 */
fun createNavigatorExtras(views: SharedElements): FragmentNavigator.Extras =
  FragmentNavigatorExtras(*views.pairs.map { it.first to it.second }.toTypedArray())

/**
 * Only start and end are passed to the callbacks; cancel, pause and resume do nothing.
 */
fun createTransitionListener(onStart: () -> Unit, onEnd: () -> Unit) = object : Transition.TransitionListener {
  override fun onTransitionCancel(transition: Transition) {}
  override fun onTransitionStart(transition: Transition) = onStart()
  override fun onTransitionPause(transition: Transition) {}
  override fun onTransitionEnd(transition: Transition) = onEnd()
  override fun onTransitionResume(transition: Transition) {}
}
