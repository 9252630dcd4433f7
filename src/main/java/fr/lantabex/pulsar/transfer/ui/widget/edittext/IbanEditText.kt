/*
 * An IBAN input built on FormattedEditText that supplies the format length and the formatter. It
 * appends all-caps and allowed-character filters to the filters already in place, and leaves
 * validation to the formatter.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import unnamed.CharacterFilter
import unnamed.FormattedEditText
import unnamed.IbanFormatter
import unnamed.R

class IbanEditText(context: Context, attributeSet: AttributeSet) : FormattedEditText(context, attributeSet) {

    override val FORMAT_LENGTH: Int
        get() = 39
    private val characterFilter = CharacterFilter(context.resources.getString(R.string.transfer_authorize_operators))
    private lateinit var formatter: IbanFormatter

    init {
        applyFilters()
    }

    /**
     * Using += keeps any filters that were set earlier. AllCaps comes first, so lowercase letters
     * are upper-cased before the character filter sees them.
     */
    private fun applyFilters() {
        filters += InputFilter.AllCaps()
        filters += characterFilter.filter()
    }

    /**
     * The result comes entirely from IbanFormatter.isValid, called on the given string, which
     * defaults to empty.
     */
    fun isValidIban(iban: String = "") = specialFormatter.isValid(iban)

    // Created on first access, which may happen before this class is initialized
    override val specialFormatter: IbanFormatter
        get() {
            // After the first access, the same IbanFormatter instance is reused on every later
            // call.
            if (!::formatter.isInitialized) {
                formatter = IbanFormatter()
            }
            return formatter
        }
}
