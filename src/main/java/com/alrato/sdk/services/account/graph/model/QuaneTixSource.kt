/*
 * Fixed source texts, one for sign-up and one for account updates.
 */
package com.alrato.sdk.services.account.graph.model

enum class QuaneTixSource (val value: String) {
    REGISTRATION("new customer - registration - set marketing preferences - app"),
    ACCOUNT_UPDATE("existing customer - myAccount - update marketing preferences - app")
}
