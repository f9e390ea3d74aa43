package com.alrato.groceries.features.valtavia

import com.alrato.groceries.R
import com.alrato.groceries.features.account.MyAccountJob
import com.alrato.groceries.features.valtavia.activities.ValtaViaActivity
import com.alrato.groceries.features.valtavia.fragments.ValtaViaDetailsFragment
import com.alrato.groceries.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The delivery pass job: a signed-in customer who holds a pass opens it from My Account's delivery pass row (shown at
 * Remote Config's default delivery pass level), and the pass page shows the pass the delivery pass service holds for
 * the account; a customer without one opens the plans from the same row.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeliveryPassTest : MyAccountJob() {

  @Test
  fun myAccountOpensTheCustomersPass() {
    val account = open(0)
    val row = app.getString(R.string.delivery_pass_description)
    settle { draw(account); clicks(account.window.decorView, row).isNotEmpty() }
    clicks(account.window.decorView, row).first()()
    settle { screen<ValtaViaDetailsFragment>(account)?.view != null }
    val page = screen<ValtaViaDetailsFragment>(account)!!
    // The account's monthly pass, as the delivery pass service holds it: active, at its price.
    settle { AppStart.texts(page.requireView()).contains("Active") }
    val shown = AppStart.texts(page.requireView())
    assertTrue("shown: $shown", shown.containsAll(listOf("Active", "1 month", "£7.99")))
    // A customer without a pass (one job a class: a second test fails at ML Kit's start-up) gets the same row, which
    // opens the plans the delivery pass service sells.
    signOut()
    signIn("new@example.com", "password2")
    val other = open(0)
    settle { draw(other); clicks(other.window.decorView, row).isNotEmpty() }
    clicks(other.window.decorView, row).first()()
    // Without the bottom navigation, the plans open in their own activity.
    settle { shadowOf(other).peekNextStartedActivity() != null }
    val plans = Robolectric.buildActivity(ValtaViaActivity::class.java, shadowOf(other).nextStartedActivity).setup().get()
    settle { draw(plans); AppStart.texts(plans.window.decorView).containsAll(listOf("Monthly", "6 months", "12 months")) }
  }
}
