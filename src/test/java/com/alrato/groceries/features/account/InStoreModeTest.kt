package com.alrato.groceries.features.account

import android.Manifest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.alrato.groceries.R
import com.alrato.groceries.features.instore.fragments.ManageInStoreModeFragment
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** My Account's in-store mode: its switch shows that the app may use the device's location, and its back arrow leaves it. */
class InStoreModeTest : MyAccountJob() {
  @Test
  fun inStoreModeShowsTheLocationPermission() {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val account = open(R.id.navigate_from_account_to_manage_in_store_mode_screen)
    settle { screen<ManageInStoreModeFragment>(account) != null }
    settle { switches(account.window.decorView).singleOrNull()?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
    settle { tap(account.window.decorView, "navigationUp") }
    settle { screen<ManageInStoreModeFragment>(account) == null }
  }
}
