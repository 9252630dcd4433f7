/*
 * Checks the phone field under a French locale, then PhoneNumberValidator on its own.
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
import org.robolectric.annotation.Config
import unnamed.PhoneNumberValidator

/**
 * The fr-FR qualifiers make the field format as it would for a French number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class PhoneNumberEditTextTest {

    @Test
    fun formatsWhileTypingAndValidatesTheDisplayedNumber() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = PhoneNumberEditText(activity, Robolectric.buildAttributeSet().build())
        "0612345678".forEach { field.append(it.toString()) }

        // Ten typed digits are expected to be grouped in pairs with spaces, and that displayed
        // text validates.
        assertEquals("06 12 34 56 78", field.text.toString())
        assertTrue(field.isValidPhoneNumber())

        // Sixty zeros are expected to be cut to 50 characters. The result is far more than nine
        // digits after the leading 0, so it fails.
        field.setText("0".repeat(60))
        assertEquals(50, field.text!!.length)
        assertFalse(field.isValidPhoneNumber())

        // Expects the star and hash to be dropped and only the digits kept.
        field.setText("06*12#34")
        assertEquals("061234", field.text.toString())
    }

    @Test
    fun acceptsAFrenchNumberWhateverItsSeparators() {
        // Once stripped, this is +33 followed by nine digits, which is valid.
        assertTrue(PhoneNumberValidator.isValid("+33 6 12 34 56 78"))
        // The brackets, dots and dashes are removed, leaving 0612345678.
        assertTrue(PhoneNumberValidator.isValid("(06).12-34-56-78"))
        // Once stripped, 06123456 has only seven digits after the 0. The next case fails because
        // it starts with 1.
        assertFalse(PhoneNumberValidator.isValid("06 12 34 56"))
        assertFalse(PhoneNumberValidator.isValid("16 12 34 56 78"))
    }
}
