/*
 * Hosts a checkout web flow in a WebView and turns page navigations into native actions. Each URL
 * passes through handleUrlNavigation before it loads and through onPageFinishedLoading after it
 * loads. In both, the path without its query selects a calendar action, another screen, a logout
 * or closing, and unmatched URLs go to the base class. An activity-scoped ViewModel carries
 * checkout-wide events, the token and the URL. A fragment-scoped ViewModel, built from that token
 * and URL, supplies the web URL, cookies and calendar state. The page is updated through injected
 * JavaScript and calls back through a bridge registered as "Android".
 */
package app.evbetec

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.calendar2.CalendarProvider
import app.calendar2.activityHasCalendarPermissions
import app.calendar2.hasCalendarPermissions
import evbetec.EvbeTecViewModel as CheckoutActivityViewModel
import app.extensions2.viewLifecycleScope
import app.loading.LoadingDialogManager
import app.navigation.DeepLinkLauncher
import app.navigation3.CartNavigator
import app.navigation3.HomeTabNavigator
import app.navigation3.OrderConfirmationNavigator
import app.navigation3.OrderLinkLauncher
import app.navigation3.UrlNavigator
import app.navigation3.WebLinkLauncher
import app.navigation4.ActivityLinkCommand
import app.snackbar.helpers.FragmentDialogs
import app.snackbar.messages.SnackbarContent
import app.snackbar.messages.AppSnackbar as AlratoSnackbar
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.evbetec.CheckoutEvent
import com.alrato.groceries.features.evbetec.ItemAction
import com.alrato.groceries.features.evbetec.WebViewDialogListener
import com.alrato.groceries.features.evbetec.WebViewJsBridge
import com.alrato.groceries.features.evbetec.models.WebViewDialog
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Checkout screen that hosts the checkout flow in a WebView.
 */
@AndroidEntryPoint
internal class EvbeTecFragment :
    EvbeTecFragmentBase<EvbeTecViewModel>(),
    EvbeTecView,
    WebViewDialogListener {

  /**
   * Set in onFragAttach only when the host implements the checkout view interface, and cleared in
   * onFragDetach; the Logoff branch calls it with a safe call, so a detached fragment skips the
   * logout.
   */
  private var activityView: com.alrato.groceries.features.evbetec.EvbeTecView? = null

  @Inject
  lateinit var viewModelAssistedFactory: EvbeTecFragmentViewModel.Factory

  /**
   * Both URLs are lateinit, so initCheckoutUrl must run before loadInitialUrl reads currentUrl, or
   * that read throws UninitializedPropertyAccessException.
   */
  private lateinit var checkoutUrl: String
  private lateinit var currentUrl: String

  // Shared ViewModel from activity for checkout-wide events
  private val checkoutViewModel: com.alrato.groceries.features.evbetec.EvbeTecViewModel by activityViewModels<CheckoutActivityViewModel>()

  // Fragment-scoped ViewModel built through the assisted factory
  private val checkoutScreenModel: EvbeTecViewModel by viewModels<EvbeTecFragmentViewModel>(ownerProducer = { this }) {
    // The factory runs on first access of checkoutScreenModel, so the token is read from the
    // activity ViewModel at that moment (null becomes ""), while the URL is passed as a lambda and
    // read whenever the fragment ViewModel calls it.
    EvbeTecFragmentViewModelFactory(
      assistedInjectFactory = viewModelAssistedFactory,
      orderId = checkoutViewModel.token.orEmpty(),
      orderAddress = { checkoutViewModel.urlProvider().orEmpty() }
    )
  }

  override val viewModel: EvbeTecViewModel
    get() = checkoutScreenModel

  override fun getToolbarTitle(): StringContent.Resources = StringContent.Resources(R.string.checkout)

  override val screenName = FirebaseScreen.Checkout

  override val logTag = "EvbeTecFragment"

  companion object {
    fun createFragment(): EvbeTecFragment {
      return EvbeTecFragment()
    }
  }

  /**
   * Fields are assigned before calling super so any base logic triggered by super already sees
   * them.
   */
  override fun initCheckoutUrl() {
    checkoutUrl = viewModel.webViewUrl
    currentUrl = checkoutUrl
    super.initCheckoutUrl()
  }

  /**
   * Writes the string form of state into the page's localStorage key calendarSchedule, then fires
   * changeCalendarSchedule so the page re-reads it; e.g. ItemAction.ADD is stored as 'ADD'.
   */
  override fun showState(state: ItemAction) {
    webView.loadUrl(
      "javascript:(function() {window.localStorage.setItem('calendarSchedule', '$state');window.dispatchEvent(new Event('changeCalendarSchedule'));})()",
    )
  }

  override fun onDialogReceived(webViewDialog: WebViewDialog) {
    // Showing a fragment dialog after state is saved would commit a transaction illegally, so the
    // dialog is dropped instead.
    if (isStateSaved) {
      return
    }
    LoadingDialogManager.dismiss(childFragmentManager)

    // Throws IllegalStateException when the dialog has no primary button, and that exception
    // leaves this method.
    val alertConfig = buildAlertConfig(webViewDialog)

    FragmentDialogs.showAlertOnce(
      childFragmentManager,
      alertConfig,
      tag = "EvbeTecFragment_WebViewDialog",
    )
  }

  override fun showMessage(messageResId: Int) {
    // Asks the page for the height of the first done-button element so the snackbar sits above it;
    // the callback runs later on the main thread.
    webView.evaluateJavascript(
      "javascript:(function() {return document.getElementsByClassName('done-button')[0].clientHeight;})()",
    ) { answer: String ->
      logger.logDebug("EvbeTecFragment", null, "Received height from WebView: $answer")
      // The callback is asynchronous and the view may be gone by then, so the snackbar is skipped
      // in that case.
      val view = view ?: return@evaluateJavascript
      val defaultMargin = resources.getDimensionPixelSize(R.dimen.margin_default)
      // Any answer that is not an integer, such as "null" when no button exists, falls back to the
      // dimension resource; e.g. answer "56" with a 16px default margin gives marginBottom 72.
      val webViewMargin =
        try {
          answer.toInt()
        } catch (e: NumberFormatException) {
          resources.getDimensionPixelSize(R.dimen.snackbar_webview_bottom_margin)
        }
      val margin = defaultMargin + webViewMargin

      val content =
        SnackbarContent.SnackbarContentDefault(
          view,
          StringContent.Resources(messageResId),
          marginBottom = margin,
        )

      AlratoSnackbar.create(content).show()
    }
  }

  override fun handleDialogAction(action: AlertAction, tag: String?) {
    // Both buttons built by buildAlertConfig are OpenUrl actions, so web dialog buttons end here;
    // other actions keep the base behaviour.
    when (action) {
      is AlertAction.Defaults.OpenUrl -> {
        val url = action.url
        val key = action.value
        openUrlOrDismiss(url, key)
      }

      else -> {
        super.handleDialogAction(action, tag)
      }
    }
  }

  override fun onFragAttach(context: Context) {
    // A host that does not implement the checkout view fails fast here rather than later at
    // logout.
    if (context !is com.alrato.groceries.features.evbetec.EvbeTecView) {
      throw IllegalArgumentException(
        context.javaClass.simpleName + " must implement EvbeTecActivityContract.ActivityView",
      )
    }
    this.activityView = context
  }

  override fun onFragDetach() {
    activityView = null
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Request code 1 matches the calendar request made in handleUrlNavigation.
    if (requestCode == 1) {
      // An empty result array means the request was interrupted, so nothing is added.
      if (grantResults.isEmpty()) {
        return // Skip addToCalendar when the request was cancelled
      }
      // One denied permission is enough to stop; the page is told DISABLE only when
      // activityHasCalendarPermissions is true, otherwise it is left unchanged.
      for (result in grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED) {
          if (requireActivity().activityHasCalendarPermissions) {
            showState(ItemAction.DISABLE)
          }
          return // Skip addToCalendar when a permission was denied
        }
      }
      viewModel.addToCalendar()
    }
  }

  override fun onResume() {
    super.onResume()
    checkoutViewModel.onScreenResumed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    addJavascriptBridge()
  }

  /**
   * Runs in the view lifecycle scope, so it is cancelled with the view. A null url means the
   * stored currentUrl gets checkout params appended, and the result becomes the new currentUrl.
   */
  override fun loadInitialUrl(url: String?) {
    viewLifecycleScope.launch {
      currentUrl = url ?: fetchCookies(currentUrl)
      // Both cookie sets are written before loadUrl so the first request already carries the
      // ViewModel cookies and the consent cookie.
      injectConsentCookies(currentUrl)
      setConsentCookies(currentUrl)
      webView.loadUrl(currentUrl)
    }
  }

  override fun handleUrlNavigation(url: String, view: WebView?) {
    // The query is stripped so matching uses the path only; e.g.
    // "/checkout/OrderConfirmation?id=5" becomes "/checkout/OrderConfirmation". Branches are
    // tested in order and the first match wins.
    val path = url.substringBefore('?')
    when {
      path.endsWith("OrderConfirmation", ignoreCase = true) -> handleOrderConfirmation(url)
      path.endsWith("/home", ignoreCase = true) -> {
        // Checkout finished! Go back and close
        logger.logDebug(
          "EvbeTecFragment",
          null,
          "loadUrl: checkout finished, closing screen",
        )
        HomeTabNavigator(requireContext()).navigate()

        closeScreen()
      }

      // Legal and help pages
      path.endsWith("/terms_and_conditions.html", ignoreCase = true) ||
        path.endsWith("/terms-and-conditions", ignoreCase = true) ||
        path.endsWith("/privacy-notice", ignoreCase = true) ||
        path.endsWith("/help.html", ignoreCase = true) -> {
        ActivityLinkCommand(requireContext(), path, logger).open()
      }

      path.endsWith("/addToCalendar", ignoreCase = true) -> {
        if (requireContext().hasCalendarPermissions) {
          viewModel.addToCalendar()
        } else {
          // Permission results come back through onRequestPermissionsResult with this request code
          // 1, which then calls addToCalendar if all are granted.
          requestPermissions(CalendarProvider.calendarPermissions.toTypedArray(), 1)
        }
      }

      path.endsWith("/removeFromCalendar", ignoreCase = true) -> {
        viewModel.removeFromCalendar()
      }

      path.endsWith("/viewOrder", ignoreCase = true) -> {
        // Opens the order for the fragment ViewModel's order id, then closes checkout.
        OrderLinkLauncher(requireContext(), viewModel.orderId).openOrderLink()
        closeScreen()
      }

      path.contains("/bookslot", ignoreCase = true) -> {
        UrlNavigator(requireContext(), url, enforceBookedSlot = true).open()
      }

      path.endsWith("/my-alrato/vouchers", ignoreCase = true) -> {
        WebLinkLauncher(requireContext()).openWebLink()
      }

      else -> {
        // Only unmatched URLs show the loading view and reach the base class; every matched branch
        // handles the URL natively.
        showLoadingView()
        super.handleUrlNavigation(url, view)
      }
    }
  }

  override fun setupUiBindings() {
    // All three observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
    // and are re-added for a new view.
    checkoutViewModel.events.observe(viewLifecycleOwner) { event ->
      when (event) {
        is CheckoutEvent.OrderConfirmed -> {
          OrderConfirmationNavigator.createForOrder(requireContext(), event.data).open()
          closeScreen()
        }

        is CheckoutEvent.Dismissed -> {
          closeScreen()
        }
      }
    }

    // Observe the calendar event state of the fragment ViewModel
    viewModel.isEventAdded.observe(viewLifecycleOwner) { isEventAdded ->
      // No-op observer
    }

    // Observe UI events and handle them using UiEvent.run()
    viewModel.events.observe(viewLifecycleOwner) { uiEvent ->
      uiEvent.run(this)
    }
  }

  /**
   * Reports every loaded path to the shared ViewModel first. OrderConfirmation here uses contains,
   * not endsWith, so a confirmation URL can be handled both before and after loading.
   */
  override fun onPageFinishedLoading(url: String) {
    val path = url.substringBefore('?')
    logger.logDebug(
      "EvbeTecFragment",
      null,
      "onPageFinishedLoading $path",
    )
    // Notify the shared ViewModel of the loaded path
    checkoutViewModel.navigateTo(path)

    // Apart from the case-sensitive "order-confirmation" branch, which returns early, every path,
    // matched or not, goes on to the delayed reveal below; e.g. a "/trolley" page opens the cart
    // and is still shown after 3 seconds.
    when {
      path.contains("OrderConfirmation", ignoreCase = true) -> {
        handleOrderConfirmation(url)
      }

      path.endsWith("/trolley", ignoreCase = true) -> {
        // Open the trolley
        logger.logDebug(
          "EvbeTecFragment",
          null,
          "onPageFinishedLoading: detected trolley link, opening trolley",
        )
        CartNavigator(requireContext()).open()
      }

      path.endsWith("/Logoff", ignoreCase = true) -> {
        logger.logDebug(
          "EvbeTecFragment",
          null,
          "onPageFinishedLoading: detected logout link, closing",
        )
        activityView?.logout(LogoutReason.CheckoutLostSession)
      }

      path.contains("order-confirmation") -> {
        return
      }
    }

    // Show the WebView after a 3 second delay
    viewLifecycleScope.launch {
      // The 3000 ms wait runs in the view lifecycle scope, so it is cancelled if the view is
      // destroyed before it ends.
      delay(3000)
      showWebView()
    }
  }

  override fun onPageStartedLoading(url: String) {
    showLoadingView()
    super.onPageStartedLoading(url)
  }

  override fun setNavigationIcon(navigationIcon: Int?) {
    // The argument is ignored, so resetNavigationIcon's null still ends up as the close icon.
    super.setNavigationIcon(R.drawable.ic_close)
  }

  // Private helper methods

  private suspend fun fetchCookies(urlString: String): String =
    viewModel.appendCheckoutParams(urlString)

  /**
   * The primary button is required. The secondary one is dropped when the button or its
   * description is null, so listOfNotNull yields one or two actions. A null title becomes an empty
   * title, and the alert cannot be cancelled, so the user must choose an action.
   */
  private fun buildAlertConfig(webViewDialog: WebViewDialog): AlertConfig {
    val primaryAction =
      webViewDialog.getPrimaryButton()?.let { button ->
        AlertAction.Defaults.OpenUrl(
          actionText = StringContent.Text(button.description),
          url = button.url,
          value = button.value,
        )
      } ?: throw IllegalStateException("WebViewDialog: Could not find primary CTA")

    val secondaryAction =
      webViewDialog.getSecondaryButton()?.let { button ->
        button.description?.let { action ->
          AlertAction.Defaults.OpenUrl(
            actionText = StringContent.Text(action),
            url = button.url,
            value = button.value,
            styleRes = R.style.AlratoButton_Transparent_LargeFont,
          )
        }
      }

    return AlertConfig(
      title = StringContent.Text(webViewDialog.title ?: ""),
      message = StringContent.Text(webViewDialog.message),
      actions = listOfNotNull(primaryAction, secondaryAction),
      isCancelable = false,
    )
  }

  private fun resetNavigationIcon() {
    setNavigationIcon(null)
  }

  /**
   * Passes the URL to the shared ViewModel's loadUrl; any cookie work happens there.
   */
  private fun startCookieSync(url: String) {
    logger.logDebug(
      "EvbeTecFragment",
      null,
      "Fetching WebView Cookies to inject into Http engine",
    )


    // Get web-view cookies and send to ViewModel via shared ViewModel
    checkoutViewModel.loadUrl(url)

  }

  /**
   * A non-empty url opens as a deep link; a null or empty url dismisses the dialog inside the page
   * with the button value.
   */
  private fun openUrlOrDismiss(url: String?, value: String?) {
    if (!url.isNullOrEmpty()) {
      DeepLinkLauncher(requireContext(), url).launch()
    } else {
      dismissNativeDialog(value)
    }
  }

  private fun dismissNativeDialog(value: String?) {
    // JSONObject.quote makes the value a JavaScript string literal with quotes and backslashes
    // escaped; a null value becomes the text "null" because of toString, e.g. dialogValue: "null".
    val cancelScript =
      "javascript:(function() {window.dispatchEvent(Object.assign(new Event('dismissDialog'), { dialogValue: ${JSONObject.quote(value.toString())} }));})()"

    webView.evaluateJavascript(cancelScript) {
      logger.logWarning("EvbeTecFragment", null, "Handle Native Dialog Dismiss")
    }
  }

  private fun setConsentCookies(url: String) {
    // Add the analytics consent cookie to the cookie jar
    cookieJar.setCookies(url, listOf(getString(R.string.analytics_consent_cookie)))
  }

  private suspend fun injectConsentCookies(url: String) {
    // Get cookies from view model and add them to the store
    val cookies = viewModel.checkoutCookies()
    cookieJar.setCookies(url, cookies)
  }

  /**
   * Order Confirmation step
   * - Reset the navigation icon and show loading
   * - Start cookie sync for OrderConfirmation step
   * - Update fragment state based on calendar event status
   */
  private fun handleOrderConfirmation(url: String) {
    logger.logDebug("EvbeTecFragment", null, "Order Confirmation step")

    // The shared loading flag and the local loading view are both set before the cookie sync
    // starts.
    resetNavigationIcon()
    checkoutViewModel.setLoading(true)
    showLoadingView()


    startCookieSync(url)

    // A null isEventAdded value counts as not added, so the page is offered ADD.
    showState(
      if (viewModel.isEventAdded.value == true) ItemAction.REMOVE
      else ItemAction.ADD,
    )
  }

  private fun addJavascriptBridge() {
    // "Android" is the global name the page's scripts use to reach the bridge; it is added once in
    // onViewCreated.
    webView.addJavascriptInterface(WebViewJsBridge(this, logger), "Android")
  }
}
