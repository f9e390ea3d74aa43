/*
 * Saves crash reports for SDK-related uncaught exceptions and uploads stored ones. enable() may
 * first send saved reports, then installs one CrashReporter as the default handler and keeps the
 * handler it replaced. Every exception is still passed on to that kept handler afterwards.
 */
package app.crash

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONException
import kotlin.math.min

class CrashReporter private constructor(
	private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler
{
	override fun uncaughtException(t: Thread, e: Throwable) {
		// only record exceptions that qualify as crashes
		if (InstrumentUtility.isSDKRelatedException(e)) {
			ExceptionAnalyzer.execute(e)

			// create crash report
			val crashReport = InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport)

			crashReport.save()
		}

		// hand the exception on to the handler that was installed before
		previousHandler?.uncaughtException(t, e)
	}

	companion object
	{
		private val TAG: String? = CrashReporter::class.java.canonicalName
		private var instance: CrashReporter? = null

		private fun uploadReports() {
			if (Utility.isDataProcessingRestricted)
				return

			val files = InstrumentUtility.listExceptionReportFiles()

			// Each saved file is loaded, invalid reports are dropped, and the rest are sorted with
			// the reports' own compareTo, so the first five after sorting are the ones sent.
			val validReports = files
				.map(InstrumentData.Builder::load)
				.filter(InstrumentData::isValid)
				.sortedWith(Comparator { o1, o2 -> o1.compareTo(o2) })

			val json = JSONArray()

			// send at most 5 reports at once
			for (i in 0 until min(validReports.size, 5))
				json.put(validReports[i])

			InstrumentUtility.sendReports("crash_reports", json) { response: GraphResponse ->
				try {
					val err = response.error
					if (err == null) {
						val res = response.jsonObject
						// the server accepted the reports
						if (res != null && res.getBoolean("success")) {
							// Clears the same first five that went into the JSON array. On an
							// error or an unsuccessful response nothing is cleared, so those
							// reports can be sent again by a later enable().
							validReports.take(5).forEach(InstrumentData::clear)
						}
					}
				}
				catch (e: JSONException) {
				}
			}
		}

		@JvmStatic
		@Synchronized
		fun enable() {
			if (FacebookSdk.getAutoLogAppEventsEnabled())
			{
				uploadReports()
			}

			// The upload runs on every call, but the handler is installed only once; any later
			// call only logs a warning.
			if (instance != null)
			{
				Log.w(TAG, "Already enabled!")
				return
			}

			val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
			instance = CrashReporter(defaultHandler)
			Thread.setDefaultUncaughtExceptionHandler(instance)
		}
	}
}
