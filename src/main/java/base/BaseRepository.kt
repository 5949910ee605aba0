/*
 * Runs a suspending call and returns any thrown exception as a failed Result.
 */
package base

abstract class BaseRepository {
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Result<T> = runCatching { apiCall() }
}
