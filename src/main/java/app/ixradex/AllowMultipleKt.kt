package app.ixradex

import gA.o_2
import gA.u_2

/** converts to an Observable that connects once the first subscriber arrives */
fun <T : Any> u_2<T>.allowMultipleSubscribers(): o_2<T> {
	return s()
		.Y()
		.W(1)
		.r0(1)
}
