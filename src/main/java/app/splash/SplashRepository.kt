/*
 * Wraps ApiService calls for the splash flow, each run inside BaseRepository's safeApiCall with a
 * common header set. Each method reads the header property, which builds a new map holding the
 * content type, app versions and device ids, plus a demo token in demo mode. getTokens then adds
 * the client secret, while every other method adds the caller's master token before calling the
 * matching api method. No state is kept between calls.
 */
package app.splash

import network.ApiService
import network.AppConstants
import base.BaseRepository

class SplashRepository(val api: ApiService): BaseRepository() {

    /**
     * A getter, not a stored field: each read returns a new HashMap, so a key one method adds
     * never reaches another request.
     */
    val header: HashMap<String, String>
        get() {
            val headers = HashMap<String, String>()
            headers["Content-Type"] = "application/json"
            headers["Accept"] = "application/json"
            headers["X-App-Device-Type"] = "android"

            headers["X-App-Ver"] = "1.0.0"
            headers["X-App-Code-Ver"] = "1.1.5"
            // Read from AppConstants on every access, so changes there show up in the next
            // request.
            headers["UDID"] = AppConstants.udid
            headers["AmsClientID"] = AppConstants.amsClientId
            // Outside demo mode the demo token key is left out entirely.
            if (AppConstants.isDemoMode) {
                headers["X-App-Demo-Token"] = "DEMO_TOKEN_PLACEHOLDER"
            }
            return headers
        }

    suspend fun getTokens() = safeApiCall {
        val newHeaders = header
        // Only this request sends the client secret instead of an AmsMasterToken.
        newHeaders["AmsClientSecret"] = AppConstants.clientSecret
        api.getTokens(newHeaders)
    }

    suspend fun getSettings(amsToken: String) = safeApiCall {
        val newHeaders = header
        newHeaders["AmsMasterToken"] = amsToken
        api.getSettings(newHeaders)
    }

    suspend fun getInitApi(amsToken: String) = safeApiCall {
        val newHeaders = header
        newHeaders["AmsMasterToken"] = amsToken
        api.getInitApi(newHeaders)
    }

    /**
     * The query map goes to the api method unchanged, alongside the headers.
     */
    suspend fun getAllPostsQuery(amsToken: String, query: Map<String, String>) = safeApiCall {
        val newHeaders = header
        newHeaders["AmsMasterToken"] = amsToken
        api.getAllPostsQuery(newHeaders, query)
    }

    suspend fun getPost(amsToken: String, postId: String) = safeApiCall {
        val newHeaders = header
        newHeaders["AmsMasterToken"] = amsToken
        api.getPost(newHeaders, postId)
    }

    suspend fun getAllPages(amsToken: String) = safeApiCall {
        val newHeaders = header
        newHeaders["AmsMasterToken"] = amsToken
        api.getAllPages(newHeaders)
    }

    suspend fun getPages(amsToken: String, pageSlug: String) = safeApiCall {
        val newHeaders = header
        newHeaders["AmsMasterToken"] = amsToken
        api.getPages(newHeaders, pageSlug)
    }

    suspend fun getAllCategories(amsToken: String) = safeApiCall {
        val newHeaders = header
        newHeaders["AmsMasterToken"] = amsToken
        api.getAllCategories(newHeaders)
    }

    suspend fun getAllTagsQuery(amsToken: String, query: Map<String, String>) = safeApiCall {
        val newHeaders = header
        newHeaders["AmsMasterToken"] = amsToken
        api.getAllTagsQuery(newHeaders, query)
    }

    /**
     * Sends the same headers as getAllTagsQuery; only the api method called differs.
     */
    suspend fun getAllTagsSearch(amsToken: String, query: Map<String, String>) = safeApiCall {
        val newHeaders = header
        newHeaders["AmsMasterToken"] = amsToken
        api.getAllTagsSearch(newHeaders, query)
    }

}
