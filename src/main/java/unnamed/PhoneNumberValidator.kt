package unnamed

/**
 * Checks a French phone number as displayed: 0 or +33 then nine digits, ignoring the spaces,
 * dashes, dots and parentheses that formatting adds.
 */
object PhoneNumberValidator {
    private val FRENCH_NUMBER = Regex("(0|\\+33)[0-9]{9}")

    fun isValid(text: String) = FRENCH_NUMBER.matches(text.replace(Regex("[ .()-]"), ""))
}
