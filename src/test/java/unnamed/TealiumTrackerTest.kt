/*
 * Robolectric tests of TealiumTracker: each test builds trackers through the tracker helper, calls
 * trackTag or a getter, and checks what the Tealium instance recorded in its dispatches list.
 * JUnit makes a new test instance for each test, so the wrapper, its Tealium and the empty
 * dispatches list are fresh per test, and every tracker built within one test records into the
 * same list. Stored state (the synthesis view, cookie consent and reference date) must be written
 * before the tracking call that reads it.
 */
package unnamed

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisView
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewIdentification
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewInformations
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewPhysicalPersonalInformations
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.TealiumMarket
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.TealiumStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class TealiumTrackerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val wrapper = TealiumWrapper()
    /**
     * createTealium is called here so the shared wrapper already holds this instance when trackers
     * use it; a fresh TealiumWrapper on which it was never called makes getVisitorId return null.
     */
    private val tealium = wrapper.createTealium()
    private val synthesis = CustomerSynthesisPreferencesWrapper(context)

    /**
     * Defaults give an enabled, unauthenticated tracker using the tag plan and the shared wrapper;
     * the configured "10000" and "WEB" come back as codeEnttGrpe/codet and, lowercased, as cabo
     * "web".
     */
    private fun tracker(
        enabled: Boolean = true,
        authenticated: Boolean = false,
        tagProvider: TagProvider<Tag> = TagPlanProvider(context),
        tealiumWrapper: TealiumWrapper = wrapper
    ) =
        TealiumTracker(
            tealiumWrapper,
            tagProvider,
            PulsarConfig(
                PulsarConfig.Analytics(PulsarConfig.Tealium(enabled, PulsarConfig.TealiumData("prod", TealiumMarket.INDIVIDUALS, "Pulsar", "10000"))),
                PulsarConfig.Customer(authenticated, " ", "WEB")
            ),
            CookieConsentManager(context),
            TagManagerDao(context),
            DateManager(),
            synthesis,
            AccessibilityManager(context),
            "ANDROID",
            "lantabex"
        )

    /**
     * The ids 18315 and C42, market PAR and age 42 stored here are the values later expected in
     * the datalayer and in the query.
     */
    private fun storeView() = synthesis.setCustomerSynthesisView(
        CustomerSynthesisView(
            CustomerSynthesisViewIdentification(IdBapi("1", "18315")),
            CustomerSynthesisViewInformations(
                subscriberId = IdBapi("C42"),
                marketingMarket = ShortTypologyBapi("PAR"),
                physicalPersonalInformations = CustomerSynthesisViewPhysicalPersonalInformations(age = 42)
            )
        )
    )

    @Test
    fun sendsAPageLoadTagAsAViewWithItsWholeDataLayer() {
        // View and consent are stored before trackTag because the tracker reads them while
        // building the dispatch.
        storeView()
        CookieConsentManager(context).setConsent("accepte")
        // The custom argument pair reaches the data as datalayer.custom.etape.
        tracker().trackTag("transfer_form_display", "etape" to "2")

        // single() fails on zero or several dispatches, so this also proves exactly one was sent.
        val (kind, name, data) = tealium.dispatches.single()
        assertEquals("view", kind)
        assertEquals("virement_formulaire", name)
        assertEquals("formulaire", data!!["datalayer.pages.nom"])
        assertFalse(data.containsKey("datalayer.proprietes.regle"))
        assertEquals("2", data["datalayer.custom.etape"])
        assertEquals("10000", data["datalayer.pages.codeEnttGrpe"])
        assertEquals("particuliers", data["datalayer.pages.marche"])
        assertEquals("accepte", data["datalayer.custom.cookie_consent"])
        assertEquals("google", data["datalayer.custom.mobileServiceType"])
        assertEquals("web", data["datalayer.clients.cabo"])
        assertEquals("18315", data["datalayer.clients.idEnttGrpe"])
        assertEquals("C42", data["datalayer.clients.clientid"])
        assertEquals("42", data["datalayer.clients.bdy"])
        // The stored view has no drel value, so the key is present but empty.
        assertEquals("", data["datalayer.clients.drel"])
    }

    @Test
    fun sendsAClickEventTagAsAnEvent() {
        tracker().trackTag("transfer_validate_click")
        val (kind, name, data) = tealium.dispatches.single()
        assertEquals("event", kind)
        assertEquals("virement_valider", name)
        assertEquals("valider", data!!["datalayer.clics.nom"])
        assertFalse(data.containsKey("datalayer.clients.clientid"))
    }

    @Test
    fun sendsNothingWhenDisabledForAnUnknownTagOrAnUnknownRule() {
        tracker(enabled = false).trackTag("transfer_form_display")
        tracker().trackTag("no_such_tag")
        // Any tag whose rule is "swipe" must be dropped without a dispatch.
        val swipe = object : TagProvider<Tag> {
            override fun getTag(tagKey: String, customArguments: List<Pair<String, String>>) =
                Tag(mapOf("proprietes.name" to "glisser", "proprietes.regle" to "swipe"), customArguments)
        }
        tracker(tagProvider = swipe).trackTag("glisser")
        // All three trackers share one Tealium, so a single empty check covers the disabled,
        // unknown-tag and swipe-rule cases.
        assertTrue(tealium.dispatches.isEmpty())
    }

    @Test
    fun statusIsUndefinedOnceTheLastAuthenticationIsOverThirteenMonthsOld() {
        // Each call adds a dispatch, and only the statut of the last one is read.
        fun status(authenticated: Boolean = false): String? {
            tracker(authenticated = authenticated).trackTag("transfer_validate_click")
            return tealium.dispatches.last().third!!["datalayer.clients.statut"] as String?
        }
        assertEquals(TealiumStatus.UNDEFINED.value, status())
        assertEquals(TealiumStatus.AUTHENTICATED.value, status(authenticated = true))
        // A reference date 13 months less one day ago is still inside the window, so an
        // unauthenticated customer is IDENTIFIED; one day past 13 months it falls back to
        // UNDEFINED.
        TagManagerDao(context).setReferenceDate(LocalDateTime.now().minusMonths(13).plusDays(1))
        assertEquals(TealiumStatus.IDENTIFIED.value, status())
        TagManagerDao(context).setReferenceDate(LocalDateTime.now().minusMonths(13).minusDays(1))
        assertEquals(TealiumStatus.UNDEFINED.value, status())
    }

    @Test
    fun givesTheVisitorIdOfTheTealiumInstance() {
        // The id comes from the instance's DataSources, so it must equal that value and be 32
        // lowercase hex characters.
        assertTrue(tracker().getVisitorId()!!.matches(Regex("[0-9a-f]{32}")))
        assertEquals(tealium.dataSources.visitorId, tracker().getVisitorId())
        assertNull(tracker(tealiumWrapper = TealiumWrapper()).getVisitorId())
    }

    @Test
    fun tealiumQueryJoinsTheSynthesisItemsOrIsEmpty() {
        // With no stored view the query is the empty string, not a list of empty items.
        assertEquals("", tracker().getTealiumQuery())
        storeView()
        val query = tracker().getTealiumQuery()
        // Items are written as key=value, each followed by "$"; missing values leave "key=" with
        // nothing after it.
        assertTrue(query.startsWith("codet=10000\$idEnttGrpe=18315\$codec=C42\$marche=PAR\$drel=\$casd=\$bdy=42\$"))
        assertTrue(query.endsWith("\$spro2=\$enseigne=lantabex"))
    }
}
