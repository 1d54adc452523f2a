package app.tips2

import app.user.User
import java.io.Serializable

/**
 * A tip with its author. A null [tip] is a new tip being written by [author].
 */
data class TipDetails(
    val tip: Tip?,
    val author: User?
) : Serializable {

    companion object {
        fun fromUser(user: User?) = TipDetails(null, user)
    }
}
