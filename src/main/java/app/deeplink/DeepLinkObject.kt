/*
 * Holds a parsed deep link: its action and its raw first query parameter.
 */
package app.deeplink

data class DeepLinkObject(val action: DeepLinkAction, val value: String)
