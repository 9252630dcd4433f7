/*
 * A compound view that inflates a layout with an image, a title and an information text, then
 * reads its XML attributes once at construction. The title and information each start hidden
 * unless their attribute holds non-empty text. The public setters fill them in later and make them
 * visible again. The image and its tint come from attributes only when those are set, and setImage
 * can replace the image afterwards.
 */
package fr.lantabex.pulsar.transfer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.R
import unnamed.getColorCompat
import unnamed.getDimensionSize

class TransferInfoBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val imageView: ImageView
    private val titleView: TextView
    private val informationView: TextView

    init {
        // The layout must be inflated into this view before the findViewById calls below, since
        // those look up its children.
        inflate(context, R.layout.view_transfer_info_box, this)

        imageView = findViewById(R.id.infoBoxImage)
        titleView = findViewById(R.id.infoBoxTitle)
        informationView = findViewById(R.id.infoBoxInformation)

        context.obtainStyledAttributes(attrs, R.styleable.TransferInfoBox, 0, 0).apply {
            // The title is shown only when the attribute is present and non-empty. An attribute
            // set to an empty string hides the view just as an absent one does.
            if (hasValue(R.styleable.TransferInfoBox_title)) {
                val title = getString(R.styleable.TransferInfoBox_title)
                if (title?.isNotEmpty() == true) {
                    setTitle(title)
                } else {
                    hideTitle()
                }
            } else {
                hideTitle()
            }

            if (hasValue(R.styleable.TransferInfoBox_information)) {
                val information = getString(R.styleable.TransferInfoBox_information)
                if (information?.isNotEmpty() == true) {
                    setInformation(information)
                } else {
                    hideInformation()
                }
            } else {
                hideInformation()
            }

            // A resource id of 0 means no image attribute was given, so the image from the layout
            // is left unchanged.
            getResourceId(
                R.styleable.TransferInfoBox_image,
                0
            ).takeIf { it != 0 }?.let { imageResId ->
                imageView.setImageResource(imageResId)
            }

            // The tint is applied only when the attribute is present. The colour resource is
            // passed as the default that getColor falls back to.
            if (hasValue(R.styleable.TransferInfoBox_imageTint)) {
                imageView.setColorFilter(
                    getColor(
                        R.styleable.TransferInfoBox_imageTint,
                        context.getColorCompat(R.color.transferInfoBoxImageTint)
                    )
                )
            }

            // Recycling releases the TypedArray, so every attribute read has to happen above this
            // line.
            recycle()
        }
    }

    private fun hideInformation() {
        informationView.visibility = View.GONE
    }

    private fun hideTitle() {
        titleView.visibility = View.GONE
    }

    /**
     * Both minimum dimensions come from the same dimension resource, which gives the image a
     * square minimum size. The background is cleared and the view is made visible whatever its
     * earlier state.
     */
    fun setImage(resId: Int) {
        imageView.setImageResource(resId)
        imageView.minimumWidth = imageView.context.getDimensionSize(R.dimen.transferInfoBoxImageSize)
        imageView.minimumHeight = imageView.context.getDimensionSize(R.dimen.transferInfoBoxImageSize)
        imageView.background = null
        imageView.visibility = View.VISIBLE
    }

    /**
     * Unlike the attribute path in init, a null or empty value here still makes the view visible.
     */
    fun setInformation(information: CharSequence?) {
        informationView.text = information
        informationView.visibility = View.VISIBLE
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
        titleView.visibility = View.VISIBLE
    }
}
