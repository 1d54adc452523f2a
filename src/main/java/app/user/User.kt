/*
 * Serializable user profile model holding a role, optional personal and social details, and
 * hand-written value equality. Two users are equal only when all fourteen fields match, and
 * hashCode folds the same fields so equal users hash alike. openProfile turns the user id into a
 * deep link and shows a share dialog for it.
 */
package app.user

import android.app.Activity
import app.extensions.showShareDialog
import deeplink.DeepLinks
import java.io.Serializable

class User(
    val id                  : Long,
    val userId              : String?,
    val role                : UserRole,
    val name                : String?,
    val email               : String?,
    val profilePic          : String?,
    val instagram           : String?,
    val webPage             : String?,
    val bio                 : String?,
    val simCardLocation     : String?,
    val birthYear           : Int?,
    val gender              : Gender?,
    val faceYogaExpertise   : ExpertiseLevel?,
    val newsLetter          : Boolean?
) : Serializable {

    /**
     * Builds the link from the application context and userId; if the link is null, no dialog is
     * shown.
     */
    fun openProfile(activity: Activity) {
        DeepLinks.userLink(activity.applicationContext, userId)?.let { activity.showShareDialog(it) }
    }

    /**
     * Identity returns true at once and non-User objects give false; otherwise all fourteen fields
     * must match with ==, which treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        return  id          == other.id &&
                userId      == other.userId &&
                role        == other.role &&
                name        == other.name &&
                email       == other.email &&
                profilePic  == other.profilePic &&
                instagram   == other.instagram &&
                webPage     == other.webPage &&
                bio         == other.bio &&
                simCardLocation == other.simCardLocation &&
                gender      == other.gender &&
                birthYear   == other.birthYear &&
                faceYogaExpertise == other.faceYogaExpertise &&
                newsLetter  == other.newsLetter
    }

    /**
     * Folds the same fields as equals with the usual multiply-by-31 step, each null adding 0, so
     * equal users get equal hashes; adding a field to one method requires adding it to the other.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + role.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (profilePic?.hashCode() ?: 0)
        result = 31 * result + (instagram?.hashCode() ?: 0)
        result = 31 * result + (webPage?.hashCode() ?: 0)
        result = 31 * result + (bio?.hashCode() ?: 0)
        result = 31 * result + (simCardLocation?.hashCode() ?: 0)
        result = 31 * result + (birthYear?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (faceYogaExpertise?.hashCode() ?: 0)
        result = 31 * result + (newsLetter?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all fields in declaration order, in the style of data-class output.
     */
    override fun toString(): String {
        return "User(id=$id, userId=$userId, role=$role, name=$name, email=$email, profilePic=$profilePic, instagram=$instagram, webPage=$webPage, bio=$bio, simCardLocation=$simCardLocation, birthYear=$birthYear, gender=$gender, faceYogaExpertise=$faceYogaExpertise, newsLetter=$newsLetter)"
    }
}
