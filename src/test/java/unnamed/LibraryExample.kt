/*
 * Places an info box, an amount layout, an IBAN field and a phone field on one screen. It types
 * into the fields a key at a time and prints each widget's state. Next, it builds a tracker over
 * the preference-backed stores and a config, tracks one tag carrying the amount, and prints what
 * the Tealium instance recorded and the visitor id. Finally, it asks the pinning policy about two
 * hosts.
 */
package unnamed

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.TealiumMarket
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox
import fr.lantabex.pulsar.transfer.ui.widget.edittext.AmountTransferEditTextLayout
import fr.lantabex.pulsar.transfer.ui.widget.edittext.IbanEditText
import fr.lantabex.pulsar.transfer.ui.widget.edittext.PhoneNumberEditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The library's example, run by `mvn -B test -Dtest=LibraryExample`: an app's screen and code using
 * the widgets, the tracker and the pinning policy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class LibraryExample {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // One empty attribute set is shared by the widgets that need no attributes.
        val noAttributes = Robolectric.buildAttributeSet().build()
        val info = TransferInfoBox(
            activity,
            Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "Virement instantané")
                .addAttribute(R.attr.information, "Le bénéficiaire est crédité en quelques secondes.")
                .build()
        )
        // Only the currency symbol is set, so the label and detail keep their defaults.
        val amount = AmountTransferEditTextLayout(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.currency, "€").build())
        val iban = IbanEditText(activity, noAttributes)
        val phone = PhoneNumberEditText(activity, noAttributes)
        // The widgets are attached so they behave as they would on a real screen.
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            listOf(info, amount, iban, phone).forEach(::addView)
        })

        // The detail text is set before typing, so the printed label already includes it.
        amount.setAmountDetailText("Plafond : 1 000 €")
        "250.75".forEach { amount.transferAmountEditText.append(it.toString()) }
        "fr7630006000011234567890189".forEach { iban.append(it.toString()) }
        "0612345678".forEach { phone.append(it.toString()) }

        println("Info box: " + info.findViewById<TextView>(R.id.infoBoxTitle).text + " / " + info.findViewById<TextView>(R.id.infoBoxInformation).text)
        println("Amount: " + amount.transferAmountEditText.text + " " + amount.transferAmountCurrency.text + " (" + amount.transferAmountLabelFor.text + ")")
        println("IBAN: " + iban.text + ", valid: " + iban.isValidIban(iban.text.toString()))
        println("Phone: " + phone.text + ", valid: " + phone.isValidPhoneNumber())

        // createTealium stores the new instance in the wrapper. The tracker built from this
        // wrapper therefore works on the same instance whose dispatches are printed below.
        val tealiumWrapper = TealiumWrapper()
        val tealium = tealiumWrapper.createTealium()
        // Tealium is switched on for an authenticated customer whose bank code differs from the
        // default one, with a service type of web.
        val config = PulsarConfig(
            PulsarConfig.Analytics(PulsarConfig.Tealium(true, PulsarConfig.TealiumData("prod", TealiumMarket.INDIVIDUALS, "Pulsar", "10000"))),
            PulsarConfig.Customer(true, "18315", "web")
        )
        // The consent, last-authentication and synthesis stores each keep their values in this
        // activity's shared preferences.
        val tracker = TealiumTracker(
            tealiumWrapper, TagPlanProvider(activity), config, CookieConsentManager(activity), TagManagerDao(activity), DateManager(),
            CustomerSynthesisPreferencesWrapper(activity), AccessibilityManager(activity), "ANDROID", "lantabex"
        )
        // The custom pair sends the amount as typed under the key montant.
        tracker.trackTag("transfer_form_display", "montant" to amount.transferAmountEditText.text.toString())
        // Each recorded dispatch is printed as its kind, name and data.
        tealium.dispatches.forEach { (kind, name, data) -> println("Tealium received the $kind $name: $data") }
        println("Visitor id: " + tracker.getVisitorId())

        // The store is null here, and the only call made on the policy is isPinned.
        val policy = PinnedCertificateValidator(Encoder(), null)
        // PinnedCertificateValidatorTest expects true for the first host and false for the second.
        listOf("api.bank-one.example", "insurance.bank-group.example").forEach { println("$it pinned: " + policy.isPinned(it)) }
    }
}
