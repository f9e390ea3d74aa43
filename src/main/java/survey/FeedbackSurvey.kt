package survey

import java.io.Serializable

/**
 * The feedback surveys the app opens in a web view, one per place the user gives feedback from.
 * Each survey is a page under [baseUrl]; the app component points [baseUrl] at its backend's REST URL.
 */
enum class FeedbackSurvey(private val path: String) : Serializable {
    ACCOUNT("feedback/account"),
    HOME("feedback/home"),
    ORDER("feedback/order"),
    SCAN_PAY_GO("feedback/scan-pay-go");

    fun getUrl(): String = baseUrl.trimEnd('/') + "/" + path

    companion object {
        @JvmStatic
        var baseUrl: String = ""
    }
}
