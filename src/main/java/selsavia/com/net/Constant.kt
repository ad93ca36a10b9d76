/*
 * Holds compile-time string constants for an app id and a bearer token.
 */
package selsavia.com.net

object Constant {

    const val APP_ID = "YOUR_WECHAT_APP_ID"
    const val TOKEN_HEAD = "Bearer"
    const val TOKEN =
        "YOUR_TOKEN"
}
