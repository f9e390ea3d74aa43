package com.alrato.groceries.features.valtavia

import com.alrato.groceries.R
import com.alrato.groceries.features.account.MyAccountJob
import com.alrato.groceries.features.valtavia.fragments.ValtaViaDetailsFragment
import com.alrato.groceries.start.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The delivery pass job: a signed-in customer who holds a pass opens it from My Account's delivery pass row (shown at
 * Remote Config's default delivery pass level), and the pass page shows the pass the delivery pass service holds for
 * the account.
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
  }
}
