package unnamed

import java.math.BigInteger

/**
 * Groups an IBAN by four characters with single spaces, and checks it (ISO 13616).
 */
class IbanFormatter : TextFormatter {

    override fun format(text: String) = text.replace(" ", "").chunked(4).joinToString(" ")

    /**
     * Spaces are ignored: two letters, two check digits and up to 30 letters or digits, whose
     * mod-97 check gives 1.
     */
    fun isValid(iban: String): Boolean {
        val compact = iban.replace(" ", "")
        if (!IBAN.matches(compact)) return false
        val digits = (compact.substring(4) + compact.substring(0, 4)).map { Character.getNumericValue(it) }.joinToString("")
        return BigInteger(digits).mod(NINETY_SEVEN) == BigInteger.ONE
    }

    private companion object {
        val IBAN = Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{1,30}")
        val NINETY_SEVEN: BigInteger = BigInteger.valueOf(97)
    }
}
