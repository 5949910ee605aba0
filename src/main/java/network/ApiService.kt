/*
 * Declares the Retrofit endpoints, each returning the raw Gson JSON tree. Callers pass headers on
 * every call, so auth is attached per request; create builds the client for one base URL.
 */
package network

import com.google.gson.JsonElement
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.*

interface ApiService {
    @GET("tokens") suspend fun getTokens(@HeaderMap headers: Map<String, String>): JsonElement
    @GET("settings") suspend fun getSettings(@HeaderMap headers: Map<String, String>): JsonElement
    @GET("init") suspend fun getInitApi(@HeaderMap headers: Map<String, String>): JsonElement
    // QueryMap entries become URL parameters, e.g. category=news gives posts?category=news.
    @GET("posts") suspend fun getAllPostsQuery(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): JsonElement
    @GET("posts/{id}") suspend fun getPost(@HeaderMap headers: Map<String, String>, @Path("id") postId: String): JsonElement
    @GET("pages") suspend fun getAllPages(@HeaderMap headers: Map<String, String>): JsonElement
    @GET("pages/{slug}") suspend fun getPages(@HeaderMap headers: Map<String, String>, @Path("slug") pageSlug: String): JsonElement
    @GET("categories") suspend fun getAllCategories(@HeaderMap headers: Map<String, String>): JsonElement
    @GET("tags") suspend fun getAllTagsQuery(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): JsonElement
    // Same tags path as getAllTagsQuery; only the query map passed differs.
    @GET("tags") suspend fun getAllTagsSearch(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): JsonElement

    companion object {
        /**
         * Retrofit requires baseUrl to end in a slash; relative paths like tokens resolve against
         * it.
         */
        fun create(baseUrl: String): ApiService = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
    }
}
