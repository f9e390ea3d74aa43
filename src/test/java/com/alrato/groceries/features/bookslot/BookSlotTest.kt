package com.alrato.groceries.features.bookslot

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import address2.toAddAddressRequest
import app.address7.AddressSelectionSheet
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import app.analytics.Analytics
import app.analytics5.AnalyticsTracker
import app.apiclient.AuthenticationManager
import app.bookslot.BookASlotAdapter
import app.bookslot.viewholder.SlotViewHolder
import app.campaigns.AddressSummaryLoader
import app.di.DaggerAppComponent
import app.di.InjectableApplication
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.addaddress.fragment.AddAddressFragment
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.pick.fragments.DeliveryPickSlotFragment
import com.alrato.groceries.features.bookslot.pick.fragments.PickMode
import com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.SlotPickViewModel
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The book-a-slot job: a signed-in customer books a slot from Home and chooses delivery; the slot
 * picker opens for their default address and the grid fills with the stand-in server's delivery
 * slots; they choose their other address, and the slot they tap is booked for it; when the reservation
 * runs out, the slot status job that the booking queued refreshes the booked slot.
 */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class BookSlotTest {

  @Test
  fun deliverySlotGridShowsTheServersSlots() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      val app = ApplicationProvider.getApplicationContext<InjectableApplication>()
      // From the program's start to the home screen, which the slot picker is opened from.
      val home = AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      val component = app.generatedComponent() as DaggerAppComponent.SingletonC
      // Signs in as the demo customer, adds a second address and reads their addresses, off the main thread while the test runs its looper.
      val signedIn = GlobalScope.async(Dispatchers.IO) {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
        component.customerRepository().addAddress(Address(addressLineOne = "5 Mill Lane", city = "Kingston", postcode = "KT2 6BB").toAddAddressRequest(UserDetails(), "GB"), false)
        component.customerRepository().refreshAddresses()
        AddressSummaryLoader(component.customerRepository()).loadAddressSummary(null, true).addresses.map { it as AddressSummary }
      }
      settle { signedIn.isCompleted }
      val addresses = runBlocking { signedIn.await() }

      // Book a slot from Home: the shopping-method sheet asks delivery or collection; the customer picks delivery,
      // and the slot picker opens for their default address.
      (home as HomeActivity).openBookSlot()
      val delivery = app.getString(R.string.shopping_method_delivery)
      settle { home.supportFragmentManager.findFragmentByTag("shopping_method")?.view?.let { AppStart.texts(it) }?.contains(delivery) == true }
      click(home.supportFragmentManager.findFragmentByTag("shopping_method")!!.requireView(), delivery)
      var next: Intent? = null
      settle { next = shadowOf(home).nextStartedActivity; next != null }
      val activity = Robolectric.buildActivity(BookSlotActivity::class.java, next).setup().get()
      settle { activity.pickSlotFragment()?.getViewModel()?.observePickMode()?.value == PickMode.ScheduledState }
      val grid = activity.pickSlotFragment()!!.getPickSlotView().footerButtonContainer.pickSlotRecycler
      settle { (grid.adapter as? BookASlotAdapter)?.let { it.itemCount > 0 } == true }
      assertTrue(activity.pickSlotFragment()!!.getViewModel().hasSlots())

      // Choosing the address: the address header opens the customer's addresses; they pick the other
      // one and the grid reloads for it.
      val chosen = addresses.first { it.addressId != (activity.pickSlotFragment()!!.getViewModel() as SlotPickViewModel).address.addressId }
      activity.pickSlotFragment()!!.getPickSlotView().container.performClick()
      settle { activity.addressSheet()?.view != null }
      val sheetList = activity.addressSheet()!!.binding.addressList
      sheetList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
      sheetList.layout(0, 0, 1080, 1920)
      (0 until sheetList.childCount).map { sheetList.getChildAt(it) }.first { row -> AppStart.texts(row).contains(chosen.longAddress) }.performClick()
      settle {
        activity.pickSlotFragment()!!.getViewModel().let { it as SlotPickViewModel }.address.addressId == chosen.addressId &&
          activity.pickSlotFragment()!!.getViewModel().observePickMode().value == PickMode.ScheduledState &&
          (grid.adapter as? BookASlotAdapter)?.let { it.itemCount > 0 } == true
      }

      // Taps the first free slot of the laid-out grid: the booking dialog books it (GQL BookSlot),
      // the grid marks it reserved and the server's current slot (GQL CurrentSlot) is that slot.
      grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
      grid.layout(0, 0, 1080, 1920)
      val adapter = grid.adapter as BookASlotAdapter
      val tapped = (0 until adapter.itemCount).firstNotNullOf { position ->
        (grid.findViewHolderForAdapterPosition(position) as? SlotViewHolder)?.let { holder ->
          val card = holder.itemView.findViewById<View>(R.id.pick_slot_item_card)
          activity.pickSlotFragment()!!.getViewModel().let { viewModel ->
            card.performClick()
            viewModel.selectedSlot
          }
        }
      }
      settle { activity.pickSlotFragment()!!.getViewModel().reservedSlot != null }
      val reserved = activity.pickSlotFragment()!!.getViewModel().reservedSlot!!
      assertEquals(tapped.date to tapped.startTime, reserved.date to reserved.startTime)
      val current = GlobalScope.async(Dispatchers.IO) { component.customerRepository().refreshSlotBooked().slotInfo!! }
      settle { current.isCompleted }
      val slotInfo = runBlocking { current.await() }
      assertTrue(slotInfo.isBooked())
      assertEquals(tapped.date.toString(), slotInfo.slotDate)
      assertEquals(chosen.addressId, slotInfo.addressId)
      // Home's slot card shows the booked slot's day.
      val day = DateTimeFormatter.ofPattern("EEEE d MMM").format(LocalDate.parse(slotInfo.slotDate))
      settle { AppStart.texts(home.window.decorView).any { it.contains(day) } }
      // The booking queues the slot status job for when the reservation runs out. Once it has, the device's job
      // scheduler (the host's part, played here) runs the job: it finds no booked slot and forgets the slot's branch.
      val job = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SlotStatusInfoJob").get().single()
      assertTrue(job.initialDelayMillis > 0)
      val branchIds = CopyOnWriteArrayList<String?>()
      Analytics.register(object : AnalyticsTracker {
        override val trackerName = "BookSlotTest"
        override fun setUserProperty(name: String, value: String?) { if (name == "branch_id") branchIds += value }
        override fun setUserId(userId: String?) = Unit
        override fun logEvent(eventName: String, analyticsPayload: Bundle) = Unit
      })
      StubServer.expireSlotReservations()
      val service = Robolectric.buildService(SystemJobService::class.java).create().get()
      val extras = PersistableBundle().apply { putString("EXTRA_WORK_SPEC_ID", job.id.toString()) }
      service.onStartJob(JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null))
      settle { shadowOf(service).isJobFinished }
      assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(job.id).get()!!.state)
      assertEquals(listOf<String?>(null), branchIds)

      // "Add new address" at the foot of the address sheet opens the add-address form; the customer
      // enters their details and an address the server delivers to, saves it, and the slot picker
      // comes back with the new address chosen.
      activity.pickSlotFragment()!!.getPickSlotView().container.performClick()
      settle { activity.addressSheet()?.view != null }
      activity.addressSheet()!!.binding.cancelButton.performClick()
      settle { activity.addAddressFragment()?.view != null }
      val form = activity.addAddressFragment()!!.binding
      form.userDetails.titleDropdown.inputView.text = "Ms"
      form.userDetails.firstNameInput.inputView.setText("Ann")
      form.userDetails.lastNameInput.inputView.setText("Lee")
      form.userDetails.emailInput.inputView.setText("07700900123")
      form.addressForm.addressLine1.inputView.setText("9 Orchard Road")
      form.addressForm.addressCity.inputView.setText("Kingston")
      form.addressForm.addressPostcode.inputView.setText("KT2 7CC")
      // The postcode is looked up (branches that deliver there) before Continue is enabled.
      settle { form.button.isEnabled }
      form.button.getChildAt(0).performClick()
      settle {
        activity.pickSlotFragment()?.getViewModel()?.let { it as SlotPickViewModel }?.address?.postcode?.replace(" ", "") == "KT27CC"
      }
      assertTrue(runBlocking { component.customerRepository().getAddressesFlow().first() }.any { it.postcode.replace(" ", "") == "KT27CC" })
    } finally {
      StubServer.stop()
    }
  }

  /** Taps the Compose node that shows the text (or the nearest tappable node around it). */
  private fun click(view: View, text: String) {
    fun find(node: SemanticsNode): SemanticsNode? =
      node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?: node.children.firstNotNullOfOrNull { find(it) }
    fun roots(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    val node = roots(view).filterIsInstance<ViewRootForTest>().firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
      .config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
  }

  private fun BookSlotActivity.addressSheet(): AddressSelectionSheet? =
    supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
      .filterIsInstance<AddressSelectionSheet>().singleOrNull()

  private fun BookSlotActivity.addAddressFragment(): AddAddressFragment? =
    supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
      .filterIsInstance<AddAddressFragment>().singleOrNull()

  private fun BookSlotActivity.pickSlotFragment(): DeliveryPickSlotFragment? =
    supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
      .filterIsInstance<DeliveryPickSlotFragment>().singleOrNull()

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Runs the main looper (and the screen's background work) until the condition holds, up to ten seconds. */
  private fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
