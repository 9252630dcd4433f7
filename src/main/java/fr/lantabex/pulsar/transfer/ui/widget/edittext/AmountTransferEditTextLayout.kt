/*
 * Wraps an AmountTransferEditText together with currency, label and detail text views, inflated
 * from a layout and configured from themed attributes at construction. The detail view serves both
 * for informational text, in the secondary colour, and for errors, in the error colour. The last
 * informational text is kept in amountDetail so that clearing an error brings it back. The label
 * combines the currency string and, once a detail is set, the detail text.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.R
import unnamed.getColorCompat
import unnamed.getThemeColor

class AmountTransferEditTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    val transferAmountEditText: AmountTransferEditText
    val transferAmountCurrency: TextView
    val transferAmountLabelFor: TextView
    val transferAmountDetail: TextView

    private var amountDetail: String = ""

    init {
        inflate(context, R.layout.view_amount_transfer_edit_text, this)

        transferAmountEditText = findViewById(R.id.transferAmount)
        transferAmountCurrency = findViewById(R.id.transferAmountCurrency)
        transferAmountLabelFor = findViewById(R.id.transferAmountLabelFor)
        transferAmountDetail = findViewById(R.id.transferAmountDetail)

        // Enabled and focusable default to true. The hint falls back to "0,00" when no hint
        // attribute is given.
        context.theme.obtainStyledAttributes(attrs, R.styleable.TransferAmountStyleable, 0, 0).apply {
            transferAmountCurrency.text = getString(R.styleable.TransferAmountStyleable_currency)
            transferAmountCurrency.setTextColor(getColor(R.styleable.TransferAmountStyleable_currencyColor, context.getColorCompat(R.color.transferAmountDefault)))
            transferAmountEditText.isEnabled = getBoolean(R.styleable.TransferAmountStyleable_enabled, true)
            transferAmountEditText.isFocusable = getBoolean(R.styleable.TransferAmountStyleable_focusable, true)
            transferAmountEditText.hint = getString(R.styleable.TransferAmountStyleable_hint) ?: "0,00"
            transferAmountLabelFor.text = getTransferAmountLabel()

            recycle()
        }
    }

    /**
     * Formats the currency string resource into the label template each time it is called.
     */
    private fun getTransferAmountLabel() =
        context.getString(R.string.transferAmountLabel, context.getString(R.string.transfer_currency))

    /**
     * The edit text appends a new range filter on each call and does not replace earlier ones.
     */
    fun setRangeAmountValue(minValue: Double, maxValue: Double) {
        transferAmountEditText.setRangeAmountValue(minValue, maxValue)
    }

    /**
     * The detail is stored so that setTransferAmountError can restore it once an error is cleared.
     */
    fun setAmountDetailText(amountDetail: String) {
        this.amountDetail = amountDetail
        transferAmountDetail.text = amountDetail
        transferAmountDetail.setTextColor(context.getThemeColor(android.R.attr.textColorSecondary))
        transferAmountLabelFor.text = context.getString(R.string.transferAmountLabelFor, getTransferAmountLabel(), amountDetail)
    }

    /**
     * The text and the error colour are set even when errorMessage is null. Only the stored detail
     * then overwrites them. For example, after setAmountDetailText("max 500") and
     * setTransferAmountError("Too high"), the error shows in the error colour. A later
     * setTransferAmountError(null) shows "max 500" again in the secondary colour. If no detail was
     * ever stored, the view stays empty in the error colour. An empty string restores the detail
     * text, yet it still gives the edit text its error tint.
     */
    fun setTransferAmountError(errorMessage: String?) {
        transferAmountDetail.text = errorMessage
        transferAmountDetail.setTextColor(context.getThemeColor(R.attr.transferAmountErrorColor))
        transferAmountEditText.setErrorField(errorMessage)

        if (errorMessage.isNullOrEmpty() && amountDetail.isNotEmpty()) {
            setAmountDetailText(amountDetail)
        }
    }
}
