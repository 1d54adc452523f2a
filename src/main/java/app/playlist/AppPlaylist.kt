/*
 * Holds an ordered list of ids, an optional title and a starting id, and finds where that starting
 * id sits in the list. Equality, hashing and text form use all three fields, and create builds a
 * one-item playlist that starts at its only id.
 */
package app.playlist

import java.io.Serializable

class AppPlaylist(
    val ids: List<Long>,
    val title: String?,
    private val initialId: Long,
) : Serializable {

    // Position of initialId in ids, or 0 when it is absent
    fun indexOfInitialId(): Int {
        var index = 0
        var offset = -1

        while (true) {
            if (index >= ids.size) {
                break
            }
            if (ids[index] == initialId) {
                offset = index
                break
            }
            ++index
        }

        // With ids [5, 9, 9] and initialId 9, the scan stops at the first match and returns 1.
        // With initialId 7, offset stays -1 and 0 is returned.
        return if (offset > -1) offset else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppPlaylist) return false

        return ids == other.ids && title == other.title && initialId == other.initialId
    }

    override fun hashCode(): Int {
        var result = ids.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + initialId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppPlaylist(ids=$ids, title=$title, initialId=$initialId)"
    }

    companion object {
        fun create(id: Long): AppPlaylist {
            return AppPlaylist(listOf(id), null as String?, id)
        }
    }
}
