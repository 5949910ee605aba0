/*
 * Shared client settings; udid is a new random UUID per process, isDemoMode is mutable.
 */
package network

import java.util.UUID

object AppConstants {
    val udid = UUID.randomUUID().toString()
    const val amsClientId = "splash-client"
    const val clientSecret = "splash-secret"
    var isDemoMode = false
    const val baseUrl = "http://localhost:3000/"
}
