/*
 * Fallback for findBranchesByPostCode that turns a BranchNotFoundException or a Gson
 * JsonSyntaxException into a GetBranchResponse with an empty list and 0. Callers then see no
 * results instead of an error, while every other error still reaches the subscriber.
 */
package app.branch2

import com.google.gson.JsonSyntaxException
import com.alrato.sdk.services.branch.exception.BranchNotFoundException
import com.alrato.sdk.services.branch.model.GetBranchResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

object EmptyBranchFallback : (Throwable) -> ObservableSource<out GetBranchResponse> {
    override fun invoke(throwable: Throwable): ObservableSource<out GetBranchResponse> {
        return when (throwable) {
            is BranchNotFoundException, is JsonSyntaxException -> {
                Observable.just(GetBranchResponse(emptyList(), 0))
            }
            else -> {
                Observable.error(throwable)
            }
        }
    }
}
