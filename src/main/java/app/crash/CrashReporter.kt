package app.crash

import android.util.Log
import com.facebook.e_2
import com.facebook.h_2
import core.AppState
import crashreport.CrashFiles
import crashreport.CrashLogger
import crashreport.CrashReport
import org.json.JSONArray
import org.json.JSONException
import kotlin.math.min

/**
 * Keeps the handler installed before this one so crashes still reach it after recording.
 */
class CrashReporter private constructor(
	private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler
{
	override fun uncaughtException(t: Thread, e: Throwable) {
		// only record exceptions that qualify as crashes
		if (CrashFiles.isCrash(e)) {
			CrashLogger.log(e)

			// create crash report
			val crashReport = CrashReport.CrashReportFactory.create(e, CrashReport.CrashReportType.CrashReport)

			crashReport.send()
		}

		// hand the exception on to the handler that was installed before
		previousHandler?.uncaughtException(t, e)
	}

	companion object
	{
		private val TAG: String? = CrashReporter::class.java.canonicalName
		private var instance: CrashReporter? = null

		private fun uploadReports() {
			if (AppState.isDisabled())
				return

			// Unreadable or invalid report files are filtered out before any are sent.
			val files = CrashFiles.listReportFiles()

			val validReports = files
				.map(CrashReport.CrashReportFactory::fromFile)
				.filter(CrashReport::isValid)
				.sortedWith(Comparator { o1, o2 -> o1.compareTimestamp(o2) })

			val json = JSONArray()

			// send at most 5 reports at once
			for (i in 0 until min(validReports.size, 5))
				json.put(validReports[i])

			CrashFiles.upload("crash_reports", json) { response: h_2 ->
				try {
					val err = response.b()
					if (err == null) {
						val res = response.d()
						// the server accepted the reports
						if (res != null && res.getBoolean("success")) {
							validReports.forEach(CrashReport::markUploaded)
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
			if (e_2.q())
			{
				uploadReports()
			}

			// enable() is synchronized, so concurrent calls cannot install two reporters, but
			// pending uploads are still retried on every call.
			if (instance != null)
			{
				Log.w(TAG, "Already enabled!")
				return
			}

			// Read before replacing so the old handler is not lost.
			val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
			instance = CrashReporter(defaultHandler)
			Thread.setDefaultUncaughtExceptionHandler(instance)
		}
	}
}
