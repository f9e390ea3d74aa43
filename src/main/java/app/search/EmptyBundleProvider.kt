/*
 * Supplies event parameters that are always a new, empty Bundle.
 */
package app.search

import android.os.Bundle
import app.analytics.Analytics.EventParams

class EmptyBundleProvider : EventParams {
	override fun toBundle(): Bundle {
		return Bundle()
	}
}
