/*
 * Lists the brand codes that a remote linked membership can carry.
 */
package com.alrato.loyalty.shared.data.remote.model

enum class RemoteBrand {
    JL,
    WTR
}
