/*
 * Combines the logout, forced-logout and slot-booking roles that the activity implements.
 */
package com.alrato.groceries.features.evbetec

import app.solvevan.BookSlotNavigator
import app.solvevan.ForcedLogoutListener
import app.logout.LogoutHandler

interface EvbeTecView : LogoutHandler, ForcedLogoutListener, BookSlotNavigator
