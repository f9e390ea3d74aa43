/*
 * Each subclass fixes its label string resource and takes only the click action, so callers choose
 * a button kind and supply what it does. Because the hierarchy is sealed, a when over the button
 * kinds can be exhaustive without an else branch.
 */
package app.error

import androidx.annotation.StringRes
import app.resources6.StringResources

/**
 * A button to display on an error screen.
 */
public sealed class ErrorButton(
  @StringRes public val text: Int,
  public val action: () -> Unit,
) {

  public class Retry(
    action: () -> Unit,
  ) : ErrorButton(StringResources.spg_retry, action)

  public class EnableCameraPermission(
    action: () -> Unit,
  ) : ErrorButton(StringResources.spg_enable_camera_permission, action)

  public class ReturnToShop(
    action: () -> Unit,
  ) : ErrorButton(StringResources.spg_return_to_shop, action)

  public class ExitScanAndPay(
    action: () -> Unit,
  ) : ErrorButton(StringResources.spg_shop_exit_scan_pay_go, action)

  public class StartNewShop(
    action: () -> Unit,
  ) : ErrorButton(StringResources.spg_shop_start_new_shop, action)
}
