package app.ixradex

import gA.b_2
import schedulers.AppSchedulers

/**
 * Saves callers from fetching the IO scheduler themselves.
 */
fun b_2.subscribeOnIO(): b_2 = p(AppSchedulers.io())
