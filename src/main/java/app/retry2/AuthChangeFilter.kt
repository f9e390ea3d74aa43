/*
 * Passes a single response through only while isSessionValid holds for the two states; otherwise
 * toSingle fails with NoSuchElementException.
 */
package app.retry2

import com.alrato.sdk.services.authenticator.model.AuthenticationState
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

fun <T> Single<Response<T>>.filterSessionChanges(
        previousAuthObject: AuthenticationState,
        currentAuthObject: AuthenticationState
): Single<Response<T>> = filter {
    AuthenticationState.isSessionValid(previousAuthObject, currentAuthObject)
}.toSingle()
