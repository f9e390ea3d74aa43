/*
 * Lists the one-off messages the in-store screen can show; only the connectivity message carries
 * data, which says whether the connection is Wi-Fi.
 */
package app.caldetia.instore

internal sealed interface InStoreMessage {
    object ShowNoConnectivity : InStoreMessage
    object ShowLoadingMessage : InStoreMessage
    object ShowSpgError : InStoreMessage
    object ShowVouchersError : InStoreMessage
    data class ShowConnectivityTypeMessage(val isWifi: Boolean) : InStoreMessage
    object ShowGenericError : InStoreMessage
}
