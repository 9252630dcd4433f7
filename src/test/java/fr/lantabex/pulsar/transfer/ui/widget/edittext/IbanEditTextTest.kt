/*
 * Checks the IBAN field's typing behaviour and IbanFormatter's mod-97 check.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.IbanFormatter

@RunWith(RobolectricTestRunner::class)
class IbanEditTextTest {

    @Test
    fun upperCasesFiltersAndGroupsByFourAsItIsTyped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Typing one character at a time runs the field's filters and formatter after each
        // keystroke, as a keyboard would.
        val field = IbanEditText(activity, Robolectric.buildAttributeSet().build())
        "fr76 3000_6000 0112 3456 7890 189".forEach { field.append(it.toString()) }

        // Expects lower case raised, the underscore dropped and the characters regrouped by four.
        assertEquals("FR76 3000 6000 0112 3456 7890 189", field.text.toString())
        assertTrue(field.isValidIban(field.text.toString()))

        // The input is 37 characters long, and the expected field text, spaces included, stops at
        // 39.
        field.setText("DE89370400440532013000123456789012345")
        assertEquals(39, field.text!!.length)
    }

    @Test
    fun checksTheIbanWithMod97() {
        val formatter = IbanFormatter()
        // The GB82 example passes the check. Changing its check digit to 83 moves the mod-97
        // remainder off 1.
        assertTrue(formatter.isValid("GB82 WEST 1234 5698 7654 32"))
        assertFalse(formatter.isValid("GB83 WEST 1234 5698 7654 32"))
        // 1234 5678 has no leading country letters, so it fails the pattern. An empty string fails
        // too, because the pattern needs at least one character after the check digits.
        assertFalse(formatter.isValid("1234 5678"))
        assertFalse(formatter.isValid(""))
    }
}
