/*
 * Names three connection kinds with display labels; only the Wi-Fi value reports isWifi.
 */
package network2

enum class ConnectivityType(val value: String) {
    CONNECTIVITY_WIFI("WiFi"),
    CONNECTIVITY_MOBILE_DATA("Mobile Data"),
    CONNECTIVITY_OFFLINE("Offline"),
    ;

    fun isWifi() = this == CONNECTIVITY_WIFI
}
