/*
 * Drives the amount field and its layout under Robolectric. It covers character filtering, decimal
 * formatting, the callback run after each format, range limits, error colours and the focus reset.
 * It also checks the layout's attributes, its spoken label, and how an error swaps in for the
 * detail text. The two colours are read once from resources, so every assertion compares resolved
 * colour ints.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class AmountTransferEditTextTest {

    // In touch mode, as on a phone, where a view losing focus doesn't pass it on.
    private val activity = InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        .let { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val errorColor = activity.getColor(R.color.transferAmountError)
    private val defaultColor = activity.getColor(R.color.transferAmountDefault)

    @Test
    fun filtersFormatsThenCallsTheRegisteredFunction() {
        // The listener records the field's text each time the callback runs, so seen.last() is the
        // text after the latest format.
        val field = AmountTransferEditText(activity, Robolectric.buildAttributeSet().build())
        val seen = mutableListOf<String>()
        field.setFunctionToBeCalledWhenTextFormatted { seen += field.text.toString() }

        // Expects the euro sign dropped and the dot written as a comma, giving 12,5, with the
        // callback seeing that same text.
        field.setText("12.5€")
        assertEquals("12,5", field.text.toString())
        assertEquals("12,5", seen.last())

        // Seven integer digits are expected to be the limit, so an eighth typed 9 is refused.
        field.setText("9999999")
        field.append("9")
        assertEquals("9999999", field.text.toString())
        // The input has ten decimals, and the expected text keeps only nine of them.
        field.setText("0,0000000001")
        assertEquals("0,000000000", field.text.toString())

        // A message turns the underline tint to the error colour, and null brings back the default
        // tint.
        field.setErrorField("Montant trop élevé")
        assertEquals(errorColor, field.backgroundTintList!!.defaultColor)
        field.setErrorField(null)
        assertEquals(defaultColor, field.backgroundTintList!!.defaultColor)
        // setEditTextColors takes a colour resource and is expected to apply it to the text.
        field.setEditTextColors(R.color.transferAmountError)
        assertEquals(errorColor, field.currentTextColor)

        // The field has to be attached, with the looper's pending work run, before it can take
        // focus.
        activity.setContentView(field)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(field.requestFocus())
        // In touch mode, resetFocus is expected to clear focus without making the field
        // unfocusable.
        field.resetFocus()
        assertFalse(field.isFocused)
        assertTrue(field.isFocusable)
    }

    @Test
    fun eachRangeAddedRefusesAmountsOutsideIt() {
        val field = AmountTransferEditText(activity, Robolectric.buildAttributeSet().build())
        // Bounds are 10 to 500.
        field.setRangeAmountValue(10.0, 500.0)
        // A lone 5 is under 10, so the edit is refused and the field stays empty. A first digit
        // under 10 therefore cannot be typed one key at a time.
        field.setText("5")
        assertEquals("", field.text.toString())
        // Typing 50 then 0 gives 500, which is inside the range. Appending .5 would give 500.5,
        // which is over 500, so it is refused.
        field.setText("50")
        field.append("0")
        field.append(".5")
        assertEquals("500", field.text.toString())
        // 500, reads as 500 and is kept. A second comma makes text that is no amount, so it is
        // refused.
        field.append(",")
        field.append(",")
        assertEquals("500,", field.text.toString())
    }

    @Test
    fun amountLayoutReadsItsAttributesAndSwapsTheDetailForAnError() {
        // Sets the currency symbol, the currency colour in ARGB, and a disabled field.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.currency, "€")
            .addAttribute(R.attr.currencyColor, "#FF1565C0")
            .addAttribute(R.attr.enabled, "false")
            .build()
        val layout = AmountTransferEditTextLayout(activity, attrs)
        assertEquals("€", layout.transferAmountCurrency.text.toString())
        assertEquals(0xFF1565C0.toInt(), layout.transferAmountCurrency.currentTextColor)
        // Disabled but still focusable, presumably so a screen reader can still reach it.
        assertFalse(layout.transferAmountEditText.isEnabled)
        assertTrue(layout.transferAmountEditText.isFocusable)
        assertEquals("0,00", layout.transferAmountEditText.hint.toString())
        // Expects the French label to be built from the layout's resources.
        assertEquals("Montant en euros", layout.transferAmountLabelFor.text.toString())

        // The detail text is expected to be appended to the label after a comma, so a screen
        // reader hears both.
        layout.setAmountDetailText("Plafond : 1 000 €")
        assertEquals("Montant en euros, Plafond : 1 000 €", layout.transferAmountLabelFor.text.toString())
        val detailColor = layout.transferAmountDetail.currentTextColor

        // An error replaces the detail text and turns it to the error colour. Null restores both
        // the detail text and the colour read before the error.
        layout.setTransferAmountError("Plafond dépassé")
        assertDetail(layout.transferAmountDetail, "Plafond dépassé", errorColor)
        layout.setTransferAmountError(null)
        assertDetail(layout.transferAmountDetail, "Plafond : 1 000 €", detailColor)

        // The layout is expected to pass the range on to its field. 1000,01 is over 1000, so the
        // edit is refused and the field stays empty.
        layout.setRangeAmountValue(0.0, 1000.0)
        layout.transferAmountEditText.setText("1000,01")
        assertEquals("", layout.transferAmountEditText.text.toString())
    }

    /**
     * Compares the detail's text and its text colour in one call.
     */
    private fun assertDetail(detail: TextView, text: String, color: Int) {
        assertEquals(text, detail.text.toString())
        assertEquals(color, detail.currentTextColor)
    }
}
