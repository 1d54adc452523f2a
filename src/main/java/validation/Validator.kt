/*
 * Checks form input: passwords must both be six or more characters and equal, names two or more,
 * and emails non-empty and matching Android's email pattern; null input always fails.
 */
package validation

import android.util.Patterns

public class Validator {

    // Public
    public fun passwordsMatch(password: String?, confirmPassword: String?): Boolean {
        // Length is checked first, so a matching pair such as "abc" and "abc" still returns false.
        if (!this.isLongEnough(password) || !this.isLongEnough(confirmPassword)) {
            return false
        }
        return this.stringsEqual(password, confirmPassword)
    }

    public fun isValidName(name: String?): Boolean {
        // Validate length only
        return name?.let {n ->
            n.length >= 2
        } ?: false
    }

    public fun isValidEmail(email: CharSequence?): Boolean {
        email?.let {
            if (email != "") {
                return Patterns.EMAIL_ADDRESS.matcher(email).matches()
            }
        }
        return false
    }

    // Private

    private fun stringsEqual(str1: String?, str2: String?): Boolean {
        return str1 == str2
    }

    // Simple 6 char rule
    private fun isLongEnough(str: String?): Boolean {
        return str?.let {
            // This return exits isLongEnough directly, and a null string falls to the elvis and
            // gives false.
            return it.length >= 6
        } ?: false
    }

    companion object
}
