/*
 * Maps the new-session, refresh and create-account results to a BasicAuthRetailSession through one
 * private builder. The builder converts ids to Int, parses the order state by enum name and turns
 * the lifetime into an absolute epoch second. Missing values pass through as null, so the checking
 * constructor throws.
 */
package com.alrato.sdk.services.authenticator.graph.model.transformer

import com.alrato.sdk.graphql.CreateAccountAndLoginMutation
import com.alrato.sdk.graphql.NewSessionMutation
import com.alrato.sdk.graphql.RefreshSessionMutation
import com.alrato.sdk.graphql.fragment.SessionPayload
import com.alrato.sdk.services.authenticator.graph.model.BasicAuthRetailSession
import com.alrato.sdk.services.orders.model.CustomerOrderState
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

// Absolute expiry time: the current Europe/London time plus the given lifetime.
private fun extractSessionLifetime(expiresIn: Int?) = expiresIn?.toLong()?.let {
    // Example: expiresIn 3600 with now at epoch second 1000 gives 4600; a null input stays null.
    ZonedDateTime.now(ZoneId.of("Europe/London")).plusSeconds(it).toEpochSecond()
}

internal fun NewSessionMutation.Data.toRetailSession(email: String? = null, password: String? = null) =
    toRetailSession(email, password, generateSession?.sessionPayload)

/**
 * A refresh carries no credentials, so username and password stay null.
 */
internal fun RefreshSessionMutation.Data.toRetailSession() =
    toRetailSession(null, null, generateSession?.sessionPayload)

internal fun CreateAccountAndLoginMutation.Data.toRetailSession(email: String, password: String) =
    toRetailSession(email, password, generateSession?.sessionPayload)

/**
 * With a null payload every field is null, and the access token is the first one reported missing;
 * an unmatched state name makes valueOf throw.
 */
private fun toRetailSession(email: String?, password: String?, payload: SessionPayload?) =
    BasicAuthRetailSession(
        username = email,
        password = password,
        accessToken = payload?.accessToken,
        refreshToken = payload?.refreshToken,
        customerId = payload?.customerId?.toInt(),
        customerOrderId = payload?.customerOrderId?.toInt(),
        defaultBranchId = payload?.defaultBranchId,
        expiresIn = extractSessionLifetime(payload?.expiresIn),
        customerOrderState = payload?.customerOrderState?.let { CustomerOrderState.valueOf(it) }
    )
