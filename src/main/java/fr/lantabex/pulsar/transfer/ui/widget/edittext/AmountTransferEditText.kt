/*
 * An amount input that stacks input filters at construction: a character filter built from a
 * string resource, a range filter, all-caps and an 11-character limit. A text watcher then
 * reformats the text after every change and runs an optional callback. Each call to
 * setRangeAmountValue appends another RangeAmountFilter, so the constructor's default 0 to
 * 10,000,000 filter stays active alongside any range added later. The remaining methods change
 * focus, colours and the background tint used for errors.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputEditText
import unnamed.CharacterFilter
import unnamed.R
import unnamed.RangeAmountFilter
import unnamed.getColorCompat
import unnamed.getThemeColor
import unnamed.setTintFromColor

open class AmountTransferEditText(context: Context, attributeSet: AttributeSet) :
    TextInputEditText(context, attributeSet) {

    /**
     * characterFilter, minAmount and maxAmount are declared above the init block, so they are
     * already set when setupFilters uses them.
     */
    private val characterFilter = CharacterFilter(context.resources.getString(R.string.transfer_authorize_operators))
    private var minAmount: Double = 0.0
    private var maxAmount: Double = 10_000_000.0
    /**
     * This callback can be assigned directly or through setFunctionToBeCalledWhenTextFormatted.
     * When it is null, only the formatting happens.
     */
    var callFunctionWhenTextFormatted: (() -> Unit)? = null

    init {
        setupFilters()
    }

    private fun addTextWatcher() {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The callback runs after format, so it sees the text as formatted by
                // characterFilter.
                characterFilter.format(s, this@AmountTransferEditText)
                callFunctionWhenTextFormatted?.let { it() }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setupFilters() {
        // Input filters run in array order, each on the output of the one before. Typed input
        // therefore passes the character filter, then the range check, then upper-casing, and
        // finally the 11-character cap.
        filters += characterFilter.filter()
        setRangeAmountValue()
        filters += InputFilter.AllCaps()
        filters += InputFilter.LengthFilter(11)
        addTextWatcher()
    }

    /**
     * Turning focusability off clears the focus this view holds. Turning it back on lets the user
     * focus the field again.
     */
    fun resetFocus() {
        isFocusableInTouchMode = false
        isFocusable = false
        isFocusableInTouchMode = true
        isFocusable = true
    }

    fun setRangeAmountValue(minValue: Double = minAmount, maxValue: Double = maxAmount) {
        filters += RangeAmountFilter(minValue, maxValue)
    }

    /**
     * The colour argument is a colour resource id, resolved once and used for the text, the hint
     * and the background tint alike.
     */
    fun setEditTextColors(color: Int) {
        setTextColor(context.getColorCompat(color))
        setHintTextColor(context.getColorCompat(color))
        setTintFromColor(this, R.drawable.transferAmountTint)
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(context.getColorCompat(color)))
    }

    /**
     * Only null versus non-null matters here: an empty string still selects the error tint. The
     * message text itself is not displayed by this view.
     */
    fun setErrorField(errorMessage: String?) {
        if (errorMessage != null) {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(context.getThemeColor(R.attr.transferAmountErrorColor)))
        } else {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(context.getColorCompat(R.color.transferAmountDefault)))
        }
    }

    fun setFunctionToBeCalledWhenTextFormatted(functionAfterFormatted: () -> Unit) {
        callFunctionWhenTextFormatted = functionAfterFormatted
    }

}
