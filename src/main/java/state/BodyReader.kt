package state

import okhttp3.Response

sealed class BodyReader(private val response: Response) {
    // Peeks so the original response body stays unconsumed
    fun readBody(): String = response.peekBody(Long.MAX_VALUE).string()

    class Loaded(response: Response) : BodyReader(response)
    class Failed(response: Response) : BodyReader(response)
}
