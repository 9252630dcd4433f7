package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit whose resulting text is not an amount (',' or '.' as the decimal mark) or lies
 * outside [min, max], by keeping the text it would replace. An empty result is accepted.
 */
class RangeAmountFilter(private val min: Double, private val max: Double) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        if (result.isEmpty()) return null
        val amount = result.takeIf { AMOUNT.matches(it) }?.replace(',', '.')?.toDoubleOrNull()
        return if (amount != null && amount >= min && amount <= max) null else dest.subSequence(dstart, dend)
    }

    private companion object {
        val AMOUNT = Regex("[0-9]*([.,][0-9]*)?")
    }
}
