package app.extensions

import tB.e_2

fun e_2.isBeforeNow() = this.I(e_2.q0())

/**
 * Comparing against the day after q0() rather than q0() itself is the only difference from
 * isBeforeNow.
 */
fun e_2.isBeforeTomorrow() = this.I(e_2.q0().plusOneDay())

fun e_2.plusOneDay(): e_2 = this.B0(1)

fun e_2.minusOneDay(): e_2 = this.m0(1)
