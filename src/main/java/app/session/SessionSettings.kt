/*
 * Web view model that also implements WebNavigation and carries a session identifier; the three
 * helpers go straight to the WebViewModel constructor.
 */
package app.session

import buildtype.BuildTypeHelper
import app.featuretoggle.FeatureToggleHelper
import app.url.EnvironmentUrls
import app.value.Identifier
import app.webview.WebViewModel
import com.alrato.core.fragments.WebNavigation

class SessionSettings(
		buildTypeHelper: BuildTypeHelper,
		featureToggleHelper: FeatureToggleHelper,
		urlProvider: EnvironmentUrls,
		val sessionId: Identifier,
	  ) : WebViewModel(buildTypeHelper, featureToggleHelper, urlProvider), WebNavigation
