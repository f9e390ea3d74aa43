/*
 * Declares the address-related navigation entry points that callers use without knowing the
 * screens behind them. The plain open and show calls take a Context. Edit, add and pick take an
 * Activity and an ActivityResultLauncher, so their results come back through the launcher the
 * caller registered.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.checkout.address.Addressee
import androidx.activity.result.ActivityResultLauncher
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.identity.registration.domain.model.Address

public interface AddressNavigator {
  public abstract fun openAddressBook(context: Context)

  public abstract fun editAddress(
    context: Activity,
    addressee: Addressee,
    address: Address,
    isSpgFlow: Boolean,
    launcher: ActivityResultLauncher<Intent>,
  )

  public abstract fun addAddress(
    context: Activity,
    addressee: Addressee,
    address: Address,
    isSpgFlow: Boolean,
    launcher: ActivityResultLauncher<Intent>,
  )

  public abstract fun openAddressList(context: Context)

  public abstract fun showTalveRa(context: Context, config: TalveRaConfig)

  public abstract fun pickAddress(
    activity: Activity,
    launcher: ActivityResultLauncher<Intent>,
    address: Address,
  )
}
