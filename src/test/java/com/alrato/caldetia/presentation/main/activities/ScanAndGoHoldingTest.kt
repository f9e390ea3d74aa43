/*
 * Grants camera and location, starts HomeActivity and signs in, then writes the holding toggle for
 * branch 101 to the realtime database. It then starts CaldeTiaActivity through CaldeTiaLauncher
 * from a bare host activity, with branch 101 as if from a deep link. It steps through onboarding
 * and permissions to TalveRaFragment and taps the return-home button. Each step runs in settle,
 * which idles the main looper until its condition holds. current, shown and click find the nav
 * host's screen, lay it out and tap its Compose nodes by text.
 */
package com.alrato.caldetia.presentation.main.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.navigation3.CaldeTiaLauncher
import buildtype.BuildTypeHelper
import com.alrato.caldetia.presentation.onboarding.fragments.OnboardingFragment
import com.alrato.caldetia.presentation.requestpermission.fragments.RequestPermissionFragment
import com.alrato.caldetia.presentation.talvera.fragments.TalveRaFragment
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.google.firebase.database.FirebaseDatabase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * Scan & Go's holding screen: the Scan & Go holding toggle (the realtime database's spg_holding_screen) holds the
 * shop's branch, so confirming the location opens the holding screen instead of the shop, and its button takes the
 * shopper back home (CaldeTiaActivity finishes).
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class ScanAndGoHoldingTest {

  @Test
  fun aHeldBranchShowsTheHoldingScreenWhoseButtonReturnsHome() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      // Granted before any Scan & Go screen starts, so their permission checks find them already
      // granted.
      shadowOf(app).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
      )
      // A home screen is set up first, as ScanAndGoTest does, so that the app's requests are
      // released before the login.
      Robolectric.buildActivity(HomeActivity::class.java).setup()
      // MainScope runs on the main dispatcher, so the login only progresses while settle idles the
      // main looper.
      val signIn = MainScope().launch {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { signIn.isCompleted }
      // The toggle's node under the app's feature toggles (FeatureToggleRepository's path): held at branch 101.
      val buildType = BuildTypeHelper(app)
      // Picks the toggles' path segment: "uitesting" for UI-test builds, otherwise the
      // environment's key.
      val segment = if (buildType.isUiTestBuild()) "uitesting" else buildType.environment().key()
      // The value is keyed by platform; branch_ids is written as the string "101", not as a
      // number.
      FirebaseDatabase.getInstance()
        .getReference(app.getString(R.string.firebase_realtime_database_path, segment, "feature_toggles"))
        .child("spg_holding_screen")
        .setValue(mapOf("android" to mapOf("enabled" to true, "branch_ids" to "101")))
      // A plain host activity whose started activities its shadow records rather than runs.
      val host = Robolectric.buildActivity(Activity::class.java).setup().get()
      CaldeTiaLauncher(host, branchIdFromDeepLink = "101", locationMethod = "QR_CODE").start()
      // The intent the launcher started carries the branch and location method into
      // CaldeTiaActivity.
      val activity = Robolectric.buildActivity(CaldeTiaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
      settle { current(activity) is OnboardingFragment }
      settle { click(shown(activity), "Next") }
      settle { current(activity) is RequestPermissionFragment }
      settle { click(shown(activity), "Continue") }
      // The launcher's branch is confirmed at once: held, it opens the holding screen rather than the shop.
      settle { current(activity) is TalveRaFragment }
      // Compares against the string resource, so the check follows the app's own wording.
      settle { activity.getString(R.string.spg_holding_title) in AppStart.texts(shown(activity)) }
      settle { click(shown(activity), activity.getString(R.string.spg_holding_return_home)) }
      // Becomes true once the button's handler finishes the activity.
      settle { activity.isFinishing }
    } finally {
      // Runs on failure too, so the server always stops.
      StubServer.stop()
    }
  }

  /**
   * The nav host child manager's primary fragment is the current destination. It is null while no
   * nav host exists, which settle treats as not yet.
   */
  private fun current(activity: CaldeTiaActivity): Fragment? =
    activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
      ?.childFragmentManager?.primaryNavigationFragment

  /** The current screen's view, laid out over the activity's window (as ScanAndGoTest lays it out). */
  private fun shown(activity: CaldeTiaActivity): View {
    val root = activity.window.decorView
    // Callers only reach this once current is known to be set; otherwise !! fails the test.
    val view = current(activity)!!.requireView()
    view.measure(
      View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY),
    )
    // Sizes the screen to the decor view exactly, then places it at the window's origin.
    view.layout(0, 0, root.width, root.height)
    // Lets work posted during layout run before the Compose roots lay out.
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    measureAndLayout(view)
    return view
  }

  private fun measureAndLayout(view: View) {
    // Compose roots can sit anywhere below the screen's view, so every branch is searched.
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) for (i in 0 until view.childCount) measureAndLayout(view.getChildAt(i))
  }

  /** Taps the Compose element that shows the text; false while none does. */
  private fun click(view: View, text: String): Boolean {
    // The unmerged tree keeps each Text node separate instead of folded into its parent.
    if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
    if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text)) return true
    return false
  }

  /**
   * clickable is the nearest ancestor with OnClick. For a Button with OnClick holding
   * Text("Next"), the Text matches case-insensitively and the Button's action runs.
   */
  private fun click(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
    val target = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
    val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    if (target != null && texts.any { it.equals(text, ignoreCase = true) }) {
      // A null action runs nothing, yet the match still counts as a click.
      target.config[SemanticsActions.OnClick].action?.invoke()
      return true
    }
    // Depth-first; any stops at the first match.
    return node.children.any { click(it, text, target) }
  }

  /** Runs the main looper (and the screen's background work) until the condition holds, up to ten seconds. */
  private fun settle(condition: () -> Boolean) {
    // Up to 200 rounds of 50 ms looper time plus 50 ms sleep, about ten seconds; the final check
    // fails with "timed out".
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
