/*
 * A phone-number input that attaches the platform's phone-number formatting watcher and sets the
 * phone input type. Its filters are all-caps, the allowed-character filter and a 50-character
 * limit. Validity is decided by PhoneNumberValidator on the current text.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import unnamed.CharacterFilter
import unnamed.PhoneNumberValidator
import unnamed.R

class PhoneNumberEditText(context: Context, attributeSet: AttributeSet) :
    TextInputEditText(context, attributeSet) {

    private val characterFilter = CharacterFilter(context.resources.getString(R.string.transfer_authorize_operators))

    init {
        setupInput()
    }

    private fun setupInput() {
        addTextChangedListener(PhoneNumberFormattingTextWatcher())
        // setFilters replaces any filters set earlier, whereas the other inputs append with +=.
        setFilters(arrayOf(InputFilter.AllCaps(), characterFilter.filter()))
        inputType = InputType.TYPE_CLASS_PHONE
        limitLength()
    }

    // Adds a length limit to the filters set before
    private fun limitLength() {
        // Editable filters also apply to the watcher's own edits, so the separators it inserts
        // count toward the 50-character limit.
        setFilters(filters + InputFilter.LengthFilter(50))
    }

    fun isValidPhoneNumber(): Boolean {
        // Validation runs on the text as displayed, including any separators added by the
        // formatting watcher.
        return PhoneNumberValidator.isValid(text.toString())
    }
}
