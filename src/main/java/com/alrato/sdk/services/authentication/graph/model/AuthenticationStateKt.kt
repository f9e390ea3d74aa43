/*
 * Type checks telling whether an AuthenticationState is LoggedIn or LoggedOut.
 */
@file:JvmName("AuthenticationStateKt")

package com.alrato.sdk.services.authentication.graph.model

fun AuthenticationState.isLoggedIn(): Boolean = this is AuthenticationState.LoggedIn

fun AuthenticationState.isLoggedOut(): Boolean = this is AuthenticationState.LoggedOut
