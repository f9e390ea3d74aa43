/*
 * Three connectivity kinds, each carrying a fixed label string in value.
 */
package com.alrato.sdk.caldetia.services.shop.model

enum class ConnectivityType(val value: String) {
  CONNECTIVITY_WIFI("WiFi"),
  CONNECTIVITY_MOBILE_DATA("Mobile Data"),
  CONNECTIVITY_OFFLINE("Offline")
}
