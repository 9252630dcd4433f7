/*
 * Builds the transfer info box from XML attributes under Robolectric. It checks which texts show,
 * how the image is tinted and what the setters change. An empty or missing text should leave its
 * view GONE. A tint attribute should set a colour filter on the image.
 */
package fr.lantabex.pulsar.transfer.ui.widget

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class TransferInfoBoxTest {

    /**
     * Each test inflates its box into this one set-up activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun showsOnlyTheNonEmptyTextsAndTintsTheImageFromItsAttributes() {
        // The information text is given but empty, so the box must treat it as absent. The image
        // names a bitmap resource, and the tint is an opaque ARGB colour.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "Virement permanent")
            .addAttribute(R.attr.information, "")
            .addAttribute(R.attr.image, "@android:drawable/ic_dialog_info")
            .addAttribute(R.attr.imageTint, "#FFC62828")
            .build()
        val box = TransferInfoBox(activity, attrs)
        val title = box.findViewById<TextView>(R.id.infoBoxTitle)
        val information = box.findViewById<TextView>(R.id.infoBoxInformation)
        val image = box.findViewById<ImageView>(R.id.infoBoxImage)

        assertEquals("Virement permanent", title.text.toString())
        assertEquals(View.VISIBLE, title.visibility)
        // The empty information text is expected to be hidden, not shown blank.
        assertEquals(View.GONE, information.visibility)
        // A colour filter on the image is how the imageTint attribute shows up.
        assertNotNull(image.colorFilter)
        assertTrue(image.drawable is BitmapDrawable)

        // A non-empty text given later is expected to make the hidden view visible again.
        box.setInformation("Exécuté chaque mois")
        assertEquals(View.VISIBLE, information.visibility)
        assertEquals("Exécuté chaque mois", information.text.toString())
    }

    /**
     * Covers the case with no attributes at all, then fills the box through its setters.
     */
    @Test
    fun withoutAttributesHidesBothTextsAndKeepsTheImageUntinted() {
        val box = TransferInfoBox(activity, Robolectric.buildAttributeSet().build())
        assertEquals(View.GONE, box.findViewById<TextView>(R.id.infoBoxTitle).visibility)
        assertEquals(View.GONE, box.findViewById<TextView>(R.id.infoBoxInformation).visibility)
        val image = box.findViewById<ImageView>(R.id.infoBoxImage)
        assertNull(image.colorFilter)
        // With no image attribute, the image is expected to hold a GradientDrawable rather than a
        // bitmap.
        assertTrue(image.drawable is GradientDrawable)

        box.setTitle("Titre")
        // The image view was looked up before this call, so the same view is expected to get the
        // new image.
        box.setImage(android.R.drawable.ic_dialog_info)
        assertEquals(View.VISIBLE, box.findViewById<TextView>(R.id.infoBoxTitle).visibility)
        // After setImage, the image's minimum width is expected to equal the
        // transferInfoBoxImageSize dimension in pixels.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.transferInfoBoxImageSize), image.minimumWidth)
    }
}
