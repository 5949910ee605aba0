/*
 * Integration test against a json-server stub that uses auth.js middleware, comparing each
 * repository call's JSON with fixed strings. The companion holds one repository and one server
 * process for both tests; the server is destroyed after the class.
 */
package app.splash

import kotlinx.coroutines.runBlocking
import network.ApiService
import network.AppConstants
import org.junit.AfterClass
import java.io.File
import kotlin.test.*

class SplashRepositoryTest {
    companion object {
        val repository = SplashRepository(ApiService.create(AppConstants.baseUrl))
        /**
         * The process starts when the companion is first touched, so callers must poll before
         * relying on it.
         */
        val server = ProcessBuilder("node", "node_modules/.bin/json-server", "db.json", "-m", "auth.js")
            .directory(File("stubs")).start()

        @AfterClass @JvmStatic fun stop() = server.destroy()
    }

    @Test fun jobs() = with(repository) { runBlocking {
        // Retries every 200 ms until a token request succeeds, stopping if the server process
        // exits, so the next line then throws.
        while (getTokens().isFailure && server.isAlive) Thread.sleep(200)
        val token = getTokens().getOrThrow().asJsonObject["token"].asString
        assertEquals(listOf(
            """{"siteName":"Splash"}""", """{"maintenance":false}""",
            """[{"id":1,"category":"news"}]""", """{"id":2,"category":"tips"}""",
            """[{"id":"about"},{"id":"contact"}]""", """{"id":"about"}""",
            """[{"id":"news"},{"id":"tips"}]""", """[{"id":"json"}]""", """[{"id":"kotlin"}]"""
        ), listOf(
            getSettings(token), getInitApi(token), getAllPostsQuery(token, mapOf("category" to "news")),
            getPost(token, "2"), getAllPages(token), getPages(token, "about"), getAllCategories(token),
            getAllTagsQuery(token, mapOf("id" to "json")), getAllTagsSearch(token, mapOf("q" to "kot"))
        ).map { "${it.getOrThrow()}" })
        // An unknown id must give a failed Result.
        assertTrue(getPost(token, "9").isFailure)
    } }

    @Test fun demoTokenHeader() {
        assertFalse("X-App-Demo-Token" in repository.header)
        AppConstants.isDemoMode = true
        assertTrue("X-App-Demo-Token" in repository.header)
        // Resets the shared flag so other tests see the default.
        AppConstants.isDemoMode = false
    }
}
