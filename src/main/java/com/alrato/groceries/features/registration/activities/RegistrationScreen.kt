/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.alrato.groceries.features.registration.activities

interface RegistrationScreen
