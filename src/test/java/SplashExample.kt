/*
 * Fetches a token, then prints posts filtered by key=value arguments, throwing on any failed call.
 */
import app.splash.SplashRepository
import kotlinx.coroutines.runBlocking
import network.ApiService
import network.AppConstants

fun main(args: Array<String>) = runBlocking {
    val repository = SplashRepository(ApiService.create(AppConstants.baseUrl))
    val token = repository.getTokens().getOrThrow().asJsonObject["token"].asString
    // Without '=', an argument maps to itself; repeated keys keep the last.
    val query = args.associate { it.substringBefore('=') to it.substringAfter('=') }
    println(repository.getAllPostsQuery(token, query).getOrThrow())
}
