/*
 * Pins the Validator rules that the login and register screens rest on. An email must be well
 * formed and not empty, a name needs at least two characters, and passwords must match and be long
 * enough; null fails each check.
 */
package validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The field rules that the login and register screens rest on. */
@RunWith(RobolectricTestRunner::class)
class ValidatorTest {
    private val validator = Validator()

    @Test
    fun emailMustBeWellFormedAndNotEmpty() {
        assertTrue(validator.isValidEmail("anna@example.com"))
        assertFalse(validator.isValidEmail("anna@"))
        assertFalse(validator.isValidEmail(""))
        assertFalse(validator.isValidEmail(null))
    }

    @Test
    fun nameNeedsTwoCharacters() {
        assertTrue(validator.isValidName("Al"))
        // One character fails and two pass, so the minimum is two.
        assertFalse(validator.isValidName("A"))
        assertFalse(validator.isValidName(null))
    }

    @Test
    fun passwordsMustMatchAndBeLongEnough() {
        assertTrue(validator.passwordsMatch("secret1", "secret1"))
        assertFalse(validator.passwordsMatch("secret1", "secret2"))
        // Three matching characters still fail, so matching alone is not enough, while seven
        // characters pass.
        assertFalse(validator.passwordsMatch("abc", "abc"))
        // An empty string against null counts as no match.
        assertFalse(validator.passwordsMatch("", null))
    }
}
