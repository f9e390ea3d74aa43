/*
 * Hosts a checkout web page inside a Compose screen and connects the WebView to the view model in
 * both directions. Page callbacks from the WebView client are sent to the view model as
 * WebViewEvent values, and the view model's state decides whether the page, a loading view, an
 * error view or a bypass button is shown. One-off UrlAction effects from the view model either
 * open a bottom sheet that offers an external link or call the navigation callbacks. The back
 * press closes a visible sheet first and only otherwise leaves the screen.
 */
package app.checkout.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.bottomsheet.BottomSheetConfig
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.utils.StringContent
import valtavia.ui.Error as ErrorScreen
import valtavia.ui.Loading
import webview.cookies.WebViewCookieHandler
import app.snackbar.helpers.collectAsEffect
import app.navigation4.ActivityLinkCommand
import logging.Logger
import checkout.web.UrlAction
import checkout.web.WebViewEvent
import modifiers.scaffoldPadding as optionalPadding
import actionsheet.BottomSheet
import actionsheet.getOnExternalUrlClickBottomSheetContent
import androidx.compose.material3.ExperimentalMaterial3Api
import app.resources7.StringIds
import theme.AppTheme
import ui.shared.Toolbar
import app.datetime.TitleFormatter
import app.checkout3.CheckoutViewModel

/**
 * A compose screen for the checkout WebView
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun CheckoutScreen(
  viewModel: CheckoutViewModel = hiltViewModel(),
  onBackPress: () -> Unit,
  onGoToHome: () -> Unit,
  onGoToSuccess: () -> Unit,
) {
  // Holds the config for the sheet that is currently shown; the sheet is composed only while
  // isVisible is true, and the sheet reports changes back through its update callback.
  var dialogBottomSheet by remember { mutableStateOf(BottomSheetConfig()) }
  // Kept with rememberSaveable so that the initial event is sent once and is not sent again when
  // the screen is recreated from saved state.
  var isNavigateInitialised by rememberSaveable { mutableStateOf(true) }
  val context = LocalContext.current
  val state by viewModel.state.collectAsStateWithLifecycle()
  val keyboardController = LocalSoftwareKeyboardController.current
  val focusManager = LocalFocusManager.current
  // A new handler is built on every recomposition; it keeps no state here beyond the logger it is
  // given.
  val cookieHandler = WebViewCookieHandler(viewModel.logger)

  // Dismiss the bottom sheet if we backpress, otherwise execute onBackPress
  BackHandler(
    onBack = {
      if (dialogBottomSheet.isVisible) {
        // Replaces the whole config with a fresh hidden one, so the old sheet's content is dropped
        // as well.
        dialogBottomSheet = BottomSheetConfig(isVisible = false)
      } else {
        onBackPress()
      }
    },
  )

  // Show bottom sheet if necessary
  if (dialogBottomSheet.isVisible) {
    BottomSheet(
      contentState = dialogBottomSheet,
      onBottomSheetContentUpdated = { value ->
        dialogBottomSheet = value
      },
    )
  }

  // Effects are handled one at a time as they arrive. Only OpenLink changes this screen's state;
  // Cancel and Proceed just call the caller's navigation.
  viewModel.effects.collectAsEffect { event ->
    when (event) {
      is UrlAction.OpenLink -> {

        // Returns a pair of string resource ids, title first and message second, picked by the
        // flag on the event.
        val (linkTitle, linkMessage) = getDialogTexts(event.isStripeUrl)
        dialogBottomSheet =
          getOnExternalUrlClickBottomSheetContent(
            titleRes = linkTitle,
            messageRes = linkMessage,
            navigateToWebsite = {
              ActivityLinkCommand(
                context = context,
                url = event.url,
                logger = viewModel.logger,
              )
                .open()
            },
          )
      }

      is UrlAction.Cancel -> {
        onGoToHome()
      }

      is UrlAction.Proceed -> {
        onGoToSuccess()
      }
    }
  }

  LaunchedEffect(isNavigateInitialised) {
    if (isNavigateInitialised) {
      // Setting the flag to false restarts this effect with a false key, and that run does
      // nothing, so OnInitView is sent exactly once.
      isNavigateInitialised = false
      viewModel.onEvent(WebViewEvent.OnInitView)
    }
  }

  LaunchedEffect(state.url, state.authCookies) {
    // Runs again whenever either value changes, but cookies are written only once both the URL and
    // the cookies are present.
    if (state.url != null && state.authCookies != null) {
      cookieHandler
        .setCookies(url = state.url!!, cookies = state.authCookies!!)
    }
  }

  // The toolbar is always placed in the top bar; the feature flag only goes to the padding
  // modifier on the content.
  ToolbarScaffold(
    isVisible = viewModel.featureEnabled,
    onBackPress = onBackPress,
  ) {
    // The AndroidView factory runs only when the view is first created, so later changes to the
    // URL or the callbacks do not reach a WebView that already exists.
    if (state.url != null) {
      CheckoutWebView(
        url = state.url!!,
        shouldProceedOnSslError = !viewModel.isLiveMode(),
        logger = viewModel.logger,
        shouldOverrideUrlLoading = { url ->
          viewModel.onEvent(WebViewEvent.OnOverrideUrlLoading(url))
        },
        onPageStarted = {
          viewModel.onEvent(WebViewEvent.OnPageStartedLoading)
        },
        onPageFinished = {
          viewModel.onEvent(WebViewEvent.OnPageLoaded)
        },
        onReceivedError = { isRetryable, retry ->
          keyboardController?.hide()
          focusManager.clearFocus()
          viewModel.onEvent(WebViewEvent.OnError(isRetryable, retry))
        },
      )
    }
    // Surface lays its content out in a box, so the loading and error views are drawn over the
    // WebView. Loading wins when both flags are set.
    if (state.isLoading) {
      Loading(
        Modifier
          .fillMaxWidth()
          .background(AppTheme.colors.background),
      )
    } else if (state.hasError) {
      // Relies on hasError being true only when errorState is not null; otherwise the non-null
      // assertion throws.
      ErrorScreen(
        state.errorState!!,
        Modifier
          .fillMaxWidth()
          .background(AppTheme.colors.background),
      )
    }
    // Shown on top of the other content and goes straight to the success callback without any web
    // page result.
    if (state.showBypassButtons) {
      PrimaryButtonRes(
        R.string.checkout,
        Modifier.testTag("bypassButton"),
        onClick = { onGoToSuccess() },
      )
    }
  }
}

/**
 * Composes a Toolbar scaffold around the screen content.
 *
 */
@Composable
private fun ToolbarScaffold(
  isVisible: Boolean,
  onBackPress: () -> Unit,
  content: @Composable () -> Unit,
) {
  // Only the top and horizontal status bar insets pad the toolbar; the scaffold's own padding
  // values are handed to the content separately.
  Scaffold(
    topBar = {
      Toolbar(
        content = StringContent.Resources(R.string.dp_toolbar_title),
        navigationIconRes = R.drawable.ic_arrow_back,
        navigationIconDescriptionRes = R.string.acc_navigate_up,
        navigationAction = onBackPress,
        padding =
          WindowInsets.statusBars
            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
            .asPaddingValues(),
        elevationRes = R.dimen.default_toolbar_elevation,
      )
    },
    containerColor = AppTheme.colors.background,
  ) { paddingValues ->
    Surface(
      modifier =
        Modifier
          .fillMaxWidth()
          .optionalPadding(paddingValues, isVisible),
      color = AppTheme.colors.background,
      content = content,
    )
  }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun CheckoutWebView(
  url: String,
  shouldProceedOnSslError: Boolean,
  logger: Logger,
  shouldOverrideUrlLoading: (String) -> Unit,
  onPageStarted: (String) -> Unit,
  onPageFinished: () -> Unit,
  onReceivedError: (Boolean, () -> Unit) -> Unit,
) {
  // There is no update block, so the WebView is configured once in the factory and then left to
  // its client.
  AndroidView(
    factory = { context ->
      WebView(context).apply {
        layoutParams =
          ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
          )
        // Each client callback is passed straight through to the screen's lambdas. The error
        // callback also adds a retry action tied to this WebView.
        webViewClient =
          CheckoutWebViewClient(
            url = url,
            shouldProceedOnSslError = shouldProceedOnSslError,
            logger = logger,
            onOverrideUrlLoading = { newUrl ->
              shouldOverrideUrlLoading(newUrl)
            },
            onPageStartedLoading = { newUrl ->
              onPageStarted(newUrl)
            },
            onPageFinishedLoading = {
              onPageFinished()
            },
            onErrorReceived = { error ->
              onReceivedError(error) {
                // Reloads the page in the WebView that reported the error.
                reload()
              }
            },
          )
        // The chrome client only receives the logger.
        webChromeClient = CheckoutWebChromeClient(logger = logger)
        settings.apply {
          // JavaScript and DOM storage are switched on before loadUrl, so the first page load
          // already runs with them.
          javaScriptEnabled = true
          domStorageEnabled = true
          // Replaces the default user agent string completely with the formatter's output.
          userAgentString =
            getUserAgent(
              context,
            )
        }
        // Loads the starting URL once, when the view is created.
        loadUrl(url)
      }
    },
    modifier = Modifier.fillMaxWidth(),
  )
}

/**
 * True gives the pair of texts for content that is unavailable in the app; false gives the pair
 * for content that is only available on the website.
 */
private fun getDialogTexts(isStripeUrl: Boolean): Pair<Int, Int> =
  if (isStripeUrl) {
    Pair(
      StringIds.dialog_content_unavailable_in_the_app_title,
      StringIds.dialog_content_unavailable_in_the_app_message,
    )
  } else {
    Pair(
      StringIds.dialog_content_only_available_on_website_title,
      StringIds.dialog_content_only_available_on_website_message,
    )
  }

/**
 * Passes the context straight to the formatter and returns its result unchanged.
 */
private fun getUserAgent(context: Context): String = TitleFormatter.format(context)
