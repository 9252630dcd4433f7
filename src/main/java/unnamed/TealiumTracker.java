/*
 * Builds Tealium tracking payloads and a customer query string from the app configuration, cookie
 * consent, accessibility state and the stored customer synthesis view. trackTag checks that
 * Tealium is enabled, resolves the tag, merges four maps in a fixed order (tag properties, custom
 * data, general data, subscriber data) and then sends a view or an event depending on the tag's
 * regle property. getTealiumQuery flattens the same customer attributes, under bare keys, into
 * key=value pairs joined by "$". getVisitorId reads the visitor id straight from the Tealium
 * instance. The only state is the injected collaborators, and every call re-reads configuration
 * and the stored view, so results follow their current values.
 */
package unnamed;

import com.tealium.library.DataSources;
import com.tealium.library.Tealium;

import fr.lantabex.pulsar.comm.bapi.model.IdBapi;
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi;
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisView;
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewIdentification;
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewInformations;
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewLegalEntityInformations;
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewPhysicalPersonalInformations;
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager;
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.TealiumMarket;
import fr.lantabex.pulsar.sdk.utils.analytics.tealium.TealiumStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Every field is final and assigned once in the constructor, so the tracker keeps no mutable state
 * of its own between calls.
 */
public final class TealiumTracker implements TrackingService {
    private final TealiumWrapper tealiumWrapper;
    /**
     * Turns a tag key plus the caller's custom arguments into a Tag; a null result sends trackTag
     * to the unknown-id log.
     */
    private final TagProvider<Tag> tagProvider;
    /**
     * Source of the customer flags, bank code, service type and all Tealium settings (market,
     * environment, application name, default bank code, enablement).
     */
    private final PulsarConfig pulsarConf;
    private final CookieConsentManager cookieConsentManager;
    /**
     * Supplies the reference date that getAuthenticationStatus compares against the current time.
     */
    private final TagManagerDao tagManagerDao;
    /**
     * Supplies "now" for the authentication status check, so tests can control the date.
     */
    private final DateManager dateManager;
    /**
     * Holds the stored customer synthesis view; both buildSubscriberData and buildTagQueryData
     * fetch it again on every call.
     */
    private final CustomerSynthesisPreferencesWrapper customerSynthesisPreferencesWrapper;
    private final AccessibilityManager accessibilityManager;
    /**
     * Compared exactly against "ANDROID" and "HUAWEI" in getMobileServiceType; any other value is
     * passed to TagNormalizer.
     */
    private final String mobilePlatform;
    /**
     * Sent unchanged as the "enseigne" entry of the query string; it never reaches the data layer.
     */
    private final String brandTag;

    /**
     * Property key whose value chooses between trackView and trackEvent in trackTag.
     */
    private static final String TAG_PROPERTIES_REGLE = "proprietes.regle";

    /**
     * These tag properties steer the tracking and are left out of the data layer by
     * buildTagDataLayer; the list is small, so contains is a linear scan.
     */
    private static final List<String> IGNORED_CUSTOM_DATA_KEYS = Arrays.asList("proprietes.name", TAG_PROPERTIES_REGLE);

    private final Map<String, String> buildCustomDataLayer(List<? extends Pair<String, String>> customData) {
        // Initial capacity is sized from the list but never drops below 16; for 3 pairs,
        // mapCapacity gives 3 / 0.75 + 1 = 5, which is raised to 16, while 30 pairs give 41.
        Map<String, String> customDataLayer = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(customData, 10)), 16));

        for (Pair<String, String> pair : customData) {
            // Each key is prefixed, so ("step", "2") becomes "datalayer.custom.step" = "2"; a
            // repeated first value replaces the earlier value but keeps its original position in
            // the LinkedHashMap.
            customDataLayer.put("datalayer.custom." + pair.getFirst(), pair.getSecond());
        }

        return customDataLayer;
    }

    private final Map<String, String> buildSubscriberData() {
        CustomerSynthesisViewPhysicalPersonalInformations physicalPerson;
        CustomerSynthesisViewLegalEntityInformations legalEntity;
        // Read fresh on each call, so a view stored after the last tag is picked up by the next
        // one.
        CustomerSynthesisView customerSynthesisView = this.customerSynthesisPreferencesWrapper.getCustomerSynthesisView();
        Map<String, String> map = null;
        if (customerSynthesisView != null) {
            CustomerSynthesisViewInformations customerSynthesisViewInformations = customerSynthesisView.getSubscriberInformations();
            if (customerSynthesisViewInformations != null) {
                physicalPerson = customerSynthesisViewInformations.getPhysicalPersonalInformations();
            } else {
                physicalPerson = null;
            }

            if (customerSynthesisViewInformations != null) {
                legalEntity = customerSynthesisViewInformations.getLegalEntityInformations();
            } else {
                legalEntity = null;
            }

            // A customer may have only person data or only legal entity data. Each field reads its
            // own side, and a missing side leaves that field null, which becomes "".
            // The array size must match the 26 slots filled below. A slot left null would make
            // mapOf fail.
            Pair[] pairArr = new Pair[26];
            // prefixClientKey gives "clients.idEnttGrpe", and toDataLayerEntry then makes the
            // final key "datalayer.clients.idEnttGrpe".
            String idEnttGrpeKey = prefixClientKey("idEnttGrpe");
            String idEnttGrpeValue = null;
            IdBapi customerSynthesisViewId;
            CustomerSynthesisViewIdentification identification = customerSynthesisView.getIdentification();
            // The assignment inside the condition runs only when identification is non-null, so a
            // missing identification or a missing id both leave the value null.
            if (identification != null && (customerSynthesisViewId = identification.getCustomerSynthesisViewId()) != null) {
                idEnttGrpeValue = customerSynthesisViewId.getEntityCode();
            }

            // The slot index sets the entry order of the resulting map, because mapOf keeps the
            // order of its pairs.
            pairArr[0] = toDataLayerEntry(idEnttGrpeKey, idEnttGrpeValue);

            String subscriberIdKey = prefixClientKey("clientid");
            String subscriberIdValue = null;
            IdBapi subscriberIdBapi;
            // This field and the other subscriber-level fields (marche, drel, sjur, codem) read
            // from the informations object itself, not from the person or legal entity side.
            if (customerSynthesisViewInformations != null && (subscriberIdBapi = customerSynthesisViewInformations.getSubscriberId()) != null) {
                subscriberIdValue = subscriberIdBapi.getId();
            }
            pairArr[1] = toDataLayerEntry(subscriberIdKey, subscriberIdValue);

            String marketingMarketKey = prefixClientKey("marche");
            String marketingMarketValue = null;
            ShortTypologyBapi shortTypologyBapi;
            if (customerSynthesisViewInformations != null && (shortTypologyBapi = customerSynthesisViewInformations.getMarketingMarket()) != null) {
                marketingMarketValue = shortTypologyBapi.getCode();
            }

            pairArr[2] = toDataLayerEntry(marketingMarketKey, marketingMarketValue);

            String drelKey = prefixClientKey("drel");
            String drelValue = null;
            ShortTypologyBapi doubleRelationBapi;
            if (customerSynthesisViewInformations != null && (doubleRelationBapi = customerSynthesisViewInformations.getDoubleRelation()) != null) {
                drelValue = doubleRelationBapi.getCode();
            }

            pairArr[3] = toDataLayerEntry(drelKey, drelValue);

            String casdKey = prefixClientKey("casd");
            String casdValue = null;
            ShortTypologyBapi casdenAdherentBapi;
            // Fields from casd to assv, plus spart2 and spart2rb, come only from the physical
            // person side; for a legal entity customer they all end up as "".
            if (physicalPerson != null && (casdenAdherentBapi = physicalPerson.getCasdenAdherent()) != null) {
                casdValue = casdenAdherentBapi.getCode();
            }

            pairArr[4] = toDataLayerEntry(casdKey, casdValue);

            String bdyKey = prefixClientKey("bdy");
            String bdyValue = null;
            Integer age;
            if (physicalPerson != null && (age = physicalPerson.getAge()) != null) {
                // The integer age is turned into its decimal text, so 42 becomes "42" under
                // "datalayer.clients.bdy".
                bdyValue = age.toString();
            }

            pairArr[5] = toDataLayerEntry(bdyKey, bdyValue);

            String spartKey = prefixClientKey("spart");
            String spartValue = null;
            ShortTypologyBapi relationnalSegmentationBapi;
            if (physicalPerson != null && (relationnalSegmentationBapi = physicalPerson.getRelationnalSegmentationCode()) != null) {
                spartValue = relationnalSegmentationBapi.getCode();
            }

            pairArr[6] = toDataLayerEntry(spartKey, spartValue);
            String epartKey = prefixClientKey("epart");
            String epartValue = null;
            ShortTypologyBapi businessChallengePerson;
            if (physicalPerson != null && (businessChallengePerson = physicalPerson.getBusinessChallengeCode()) != null) {
                epartValue = businessChallengePerson.getCode();
            }

            pairArr[7] = toDataLayerEntry(epartKey, epartValue);
            String eproKey = prefixClientKey("epro");
            String eproValue = null;
            ShortTypologyBapi businessChallengeCodeBapi;
            // epro, cna, spro, cpro and spro2 come only from the legal entity side, so a physical
            // person customer sends "" for each.
            if (legalEntity != null && (businessChallengeCodeBapi = legalEntity.getBusinessChallengeCode()) != null) {
                eproValue = businessChallengeCodeBapi.getCode();
            }

            pairArr[8] = toDataLayerEntry(eproKey, eproValue);

            String assaKey = prefixClientKey("assa");
            String assaValue = null;
            ShortTypologyBapi carHolder;
            if (physicalPerson != null && (carHolder = physicalPerson.getCarInsuranceHolderType()) != null) {
                assaValue = carHolder.getCode();
            }

            pairArr[9] = toDataLayerEntry(assaKey, assaValue);
            String asshKey = prefixClientKey("assh");
            String asshValue = null;
            ShortTypologyBapi multiriskHolder;
            if (physicalPerson != null && (multiriskHolder = physicalPerson.getMultiriskHomeInsuranceHolderType()) != null) {
                asshValue = multiriskHolder.getCode();
            }

            pairArr[10] = toDataLayerEntry(asshKey, asshValue);

            String cddKey = prefixClientKey("cdd");
            String cddValue = null;
            ShortTypologyBapi currentAccountHolder;
            if (physicalPerson != null && (currentAccountHolder = physicalPerson.getCurrentBankAccountHolderType()) != null) {
                cddValue = currentAccountHolder.getCode();
            }

            pairArr[11] = toDataLayerEntry(cddKey, cddValue);

            String cctxKey = prefixClientKey("cctx");
            String cctxValue = null;
            ShortTypologyBapi workPersonalLoanHolder;
            if (physicalPerson != null && (workPersonalLoanHolder = physicalPerson.getWorkPersonalLoanHolderType()) != null) {
                cctxValue = workPersonalLoanHolder.getCode();
            }
            pairArr[12] = toDataLayerEntry(cctxKey, cctxValue);

            String cceKey = prefixClientKey("cce");
            String cceValue = null;
            ShortTypologyBapi studentLoanHolder;
            if (physicalPerson != null && (studentLoanHolder = physicalPerson.getStudentLoanHolderType()) != null) {
                cceValue = studentLoanHolder.getCode();
            }

            pairArr[13] = toDataLayerEntry(cceKey, cceValue);
            String ccaKey = prefixClientKey("cca");
            String ccaValue = null;
            ShortTypologyBapi carLoanHolder;
            if (physicalPerson != null && (carLoanHolder = physicalPerson.getCarPersonalLoanHolderType()) != null) {
                ccaValue = carLoanHolder.getCode();
            }

            pairArr[14] = toDataLayerEntry(ccaKey, ccaValue);
            String cctsKey = prefixClientKey("ccts");
            String cctsValue = null;
            ShortTypologyBapi cashLoanHolder;
            if (physicalPerson != null && (cashLoanHolder = physicalPerson.getCashPersonalLoanHolderType()) != null) {
                cctsValue = cashLoanHolder.getCode();
            }

            pairArr[15] = toDataLayerEntry(cctsKey, cctsValue);
            String cimKey = prefixClientKey("cim");
            String cimValue = null;
            ShortTypologyBapi homeLoanHolder;
            if (physicalPerson != null && (homeLoanHolder = physicalPerson.getHomeLoanHolderType()) != null) {
                cimValue = homeLoanHolder.getCode();
            }

            pairArr[16] = toDataLayerEntry(cimKey, cimValue);
            String assvKey = prefixClientKey("assv");
            String assvValue = null;
            ShortTypologyBapi lifeHolder;
            if (physicalPerson != null && (lifeHolder = physicalPerson.getLifeInsuranceHolderType()) != null) {
                assvValue = lifeHolder.getCode();
            }
            pairArr[17] = toDataLayerEntry(assvKey, assvValue);

            String cnaKey = prefixClientKey("cna");
            String cnaValue = null;
            ShortTypologyBapi naf;
            if (legalEntity != null && (naf = legalEntity.getNafN5()) != null) {
                cnaValue = naf.getCode();
            }
            pairArr[18] = toDataLayerEntry(cnaKey, cnaValue);
            String sproKey = prefixClientKey("spro");
            String sproValue = null;
            ShortTypologyBapi entityRelationalSegmentation;
            if (legalEntity != null && (entityRelationalSegmentation = legalEntity.getRelationnalSegmentationCode()) != null) {
                sproValue = entityRelationalSegmentation.getCode();
            }

            pairArr[19] = toDataLayerEntry(sproKey, sproValue);
            String cproKey = prefixClientKey("cpro");
            String cproValue = null;
            ShortTypologyBapi entityLoanHolder;
            if (legalEntity != null && (entityLoanHolder = legalEntity.getProfessionalLoanHolderType()) != null) {
                cproValue = entityLoanHolder.getCode();
            }

            pairArr[20] = toDataLayerEntry(cproKey, cproValue);
            String sjurKey = prefixClientKey("sjur");
            String sjurValue = null;
            ShortTypologyBapi legalSituation;
            if (customerSynthesisViewInformations != null && (legalSituation = customerSynthesisViewInformations.getLegalSituation()) != null) {
                sjurValue = legalSituation.getCode();
            }

            pairArr[21] = toDataLayerEntry(sjurKey, sjurValue);
            String codemKey = prefixClientKey("codem");
            String codemValue = null;
            ShortTypologyBapi internalMarketingMarket;
            if (customerSynthesisViewInformations != null && (internalMarketingMarket = customerSynthesisViewInformations.getInternalMicroMarketingMarket()) != null) {
                codemValue = internalMarketingMarket.getCode();
            }
            pairArr[22] = toDataLayerEntry(codemKey, codemValue);

            String spart2Key = prefixClientKey("spart2");
            String spart2Value = null;
            ShortTypologyBapi internalPhysicalPerson;
            if (physicalPerson != null && (internalPhysicalPerson = physicalPerson.getInternalPhysicalPersonMarketingSegmentation()) != null) {
                spart2Value = internalPhysicalPerson.getCode();
            }

            pairArr[23] = toDataLayerEntry(spart2Key, spart2Value);
            String spart2rbKey = prefixClientKey("spart2rb");
            String spart2rbValue = null;
            ShortTypologyBapi internalPhysicalRelation;
            if (physicalPerson != null && (internalPhysicalRelation = physicalPerson.getInternalPhysicalPersonMarketingBankingRelationSegmentation()) != null) {
                spart2rbValue = internalPhysicalRelation.getCode();
            }

            pairArr[24] = toDataLayerEntry(spart2rbKey, spart2rbValue);
            String spro2Key = prefixClientKey("spro2");
            String spro2Value = null;
            ShortTypologyBapi internalEntityMarketing;
            if (legalEntity != null && (internalEntityMarketing = legalEntity.getInternalLegalEntityMarketingSegmentation()) != null) {
                spro2Value = internalEntityMarketing.getCode();
            }

            pairArr[25] = toDataLayerEntry(spro2Key, spro2Value);

            // All 26 keys are always present once a view exists, because toDataLayerEntry turns
            // every null value into "".
            map = MapsKt.mapOf(pairArr);
        }

        // Without a stored view the result is an empty map, so the merged data layer holds no
        // subscriber keys, though buildGeneralData still adds datalayer.clients.statut and
        // datalayer.clients.cabo.
        return map != null ? map : MapsKt.emptyMap();
    }

    /**
     * Collects the same customer fields as buildSubscriberData, but under bare keys with no
     * "datalayer." or "clients." prefix, adding codet first and enseigne last, for 28 entries in
     * all.
     */
    private final Map<String, String> buildTagQueryData() {
        CustomerSynthesisViewLegalEntityInformations legalEntityInformations;
        CustomerSynthesisViewPhysicalPersonalInformations customerSynthesisViewPhysicalPersonalInformations;
        CustomerSynthesisView customerSynthesisView = this.customerSynthesisPreferencesWrapper.getCustomerSynthesisView();
        Map<String, String> queryData = null;
        if (customerSynthesisView != null) {
            CustomerSynthesisViewInformations customerSynthesisViewInformations = customerSynthesisView.getSubscriberInformations();
            if (customerSynthesisViewInformations != null) {
                customerSynthesisViewPhysicalPersonalInformations = customerSynthesisViewInformations.getPhysicalPersonalInformations();
            } else {
                customerSynthesisViewPhysicalPersonalInformations = null;
            }
            if (customerSynthesisViewInformations != null) {
                legalEntityInformations = customerSynthesisViewInformations.getLegalEntityInformations();
            } else {
                legalEntityInformations = null;
            }
            // Slots 0 to 27 must all be filled in order; that order becomes the order of the pairs
            // in the query string.
            Pair[] pairArr = new Pair[28];
            // The bank code comes from configuration, falling back to the default, and not from
            // the view, yet it is still only sent when a view exists.
            pairArr[0] = TuplesKt.to("codet", getBankCodeOrDefault());
            String idEnttGrpeValue = null;
            IdBapi customerSynthesisViewId;
            CustomerSynthesisViewIdentification identification = customerSynthesisView.getIdentification();
            if (identification != null && (customerSynthesisViewId = identification.getCustomerSynthesisViewId()) != null) {
                idEnttGrpeValue = customerSynthesisViewId.getEntityCode();
            }
            // Null values are replaced inline with "" here instead of going through
            // toDataLayerEntry, since these keys take no prefix.
            pairArr[1] = TuplesKt.to("idEnttGrpe", idEnttGrpeValue == null ? "" : idEnttGrpeValue);
            String subscriberIdValue = null;
            IdBapi subscriberId;
            if (customerSynthesisViewInformations != null && (subscriberId = customerSynthesisViewInformations.getSubscriberId()) != null) {
                subscriberIdValue = subscriberId.getId();
            }
            // The subscriber id is sent as "codec" here, while the data layer names the same value
            // "clients.clientid".
            pairArr[2] = TuplesKt.to("codec", subscriberIdValue == null ? "" : subscriberIdValue);

            String marcheValue = null;
            ShortTypologyBapi marketingMarket;
            if (customerSynthesisViewInformations != null && (marketingMarket = customerSynthesisViewInformations.getMarketingMarket()) != null) {
                marcheValue = marketingMarket.getCode();
            }
            pairArr[3] = TuplesKt.to("marche", marcheValue == null ? "" : marcheValue);

            String drelValue = null;
            ShortTypologyBapi doubleRelation;
            if (customerSynthesisViewInformations != null && (doubleRelation = customerSynthesisViewInformations.getDoubleRelation()) != null) {
                drelValue = doubleRelation.getCode();
            }
            pairArr[4] = TuplesKt.to("drel", drelValue == null ? "" : drelValue);

            String casdValue = null;
            ShortTypologyBapi casdenAdherent;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (casdenAdherent = customerSynthesisViewPhysicalPersonalInformations.getCasdenAdherent()) != null) {
                casdValue = casdenAdherent.getCode();
            }
            pairArr[5] = TuplesKt.to("casd", casdValue == null ? "" : casdValue);

            String bdyValue = null;
            Integer age;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (age = customerSynthesisViewPhysicalPersonalInformations.getAge()) != null) {
                bdyValue = age.toString();
            }
            pairArr[6] = TuplesKt.to("bdy", bdyValue == null ? "" : bdyValue);

            String spartValue = null;
            ShortTypologyBapi relationnalSegmentation;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (relationnalSegmentation = customerSynthesisViewPhysicalPersonalInformations.getRelationnalSegmentationCode()) != null) {
                spartValue = relationnalSegmentation.getCode();
            }
            pairArr[7] = TuplesKt.to("spart", spartValue == null ? "" : spartValue);

            String epartValue = null;
            ShortTypologyBapi physicalBusinessChallenge;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (physicalBusinessChallenge = customerSynthesisViewPhysicalPersonalInformations.getBusinessChallengeCode()) != null) {
                epartValue = physicalBusinessChallenge.getCode();
            }
            pairArr[8] = TuplesKt.to("epart", epartValue == null ? "" : epartValue);

            String eproValue = null;
            ShortTypologyBapi entityBusinessChallenge;
            if (legalEntityInformations != null && (entityBusinessChallenge = legalEntityInformations.getBusinessChallengeCode()) != null) {
                eproValue = entityBusinessChallenge.getCode();
            }
            pairArr[9] = TuplesKt.to("epro", eproValue == null ? "" : eproValue);

            String assaValue = null;
            ShortTypologyBapi carInsuranceHolder;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (carInsuranceHolder = customerSynthesisViewPhysicalPersonalInformations.getCarInsuranceHolderType()) != null) {
                assaValue = carInsuranceHolder.getCode();
            }
            pairArr[10] = TuplesKt.to("assa", assaValue == null ? "" : assaValue);

            String asshValue = null;
            ShortTypologyBapi multiriskHomeHolder;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (multiriskHomeHolder = customerSynthesisViewPhysicalPersonalInformations.getMultiriskHomeInsuranceHolderType()) != null) {
                asshValue = multiriskHomeHolder.getCode();
            }
            pairArr[11] = TuplesKt.to("assh", asshValue == null ? "" : asshValue);

            String cddValue = null;
            ShortTypologyBapi currentAccountHolder;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (currentAccountHolder = customerSynthesisViewPhysicalPersonalInformations.getCurrentBankAccountHolderType()) != null) {
                cddValue = currentAccountHolder.getCode();
            }
            pairArr[12] = TuplesKt.to("cdd", cddValue == null ? "" : cddValue);

            String cctxValue = null;
            ShortTypologyBapi workLoanHolder;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (workLoanHolder = customerSynthesisViewPhysicalPersonalInformations.getWorkPersonalLoanHolderType()) != null) {
                cctxValue = workLoanHolder.getCode();
            }
            pairArr[13] = TuplesKt.to("cctx", cctxValue == null ? "" : cctxValue);

            String cceValue = null;
            ShortTypologyBapi studentLoanHolder;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (studentLoanHolder = customerSynthesisViewPhysicalPersonalInformations.getStudentLoanHolderType()) != null) {
                cceValue = studentLoanHolder.getCode();
            }
            pairArr[14] = TuplesKt.to("cce", cceValue == null ? "" : cceValue);

            String ccaValue = null;
            ShortTypologyBapi carLoanHolder;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (carLoanHolder = customerSynthesisViewPhysicalPersonalInformations.getCarPersonalLoanHolderType()) != null) {
                ccaValue = carLoanHolder.getCode();
            }
            pairArr[15] = TuplesKt.to("cca", ccaValue == null ? "" : ccaValue);

            String cctsValue = null;
            ShortTypologyBapi cashLoanHolder;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (cashLoanHolder = customerSynthesisViewPhysicalPersonalInformations.getCashPersonalLoanHolderType()) != null) {
                cctsValue = cashLoanHolder.getCode();
            }
            pairArr[16] = TuplesKt.to("ccts", cctsValue == null ? "" : cctsValue);

            String cimValue = null;
            ShortTypologyBapi homeLoanHolder;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (homeLoanHolder = customerSynthesisViewPhysicalPersonalInformations.getHomeLoanHolderType()) != null) {
                cimValue = homeLoanHolder.getCode();
            }
            pairArr[17] = TuplesKt.to("cim", cimValue == null ? "" : cimValue);

            String assvValue = null;
            ShortTypologyBapi lifeInsuranceHolder;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (lifeInsuranceHolder = customerSynthesisViewPhysicalPersonalInformations.getLifeInsuranceHolderType()) != null) {
                assvValue = lifeInsuranceHolder.getCode();
            }
            pairArr[18] = TuplesKt.to("assv", assvValue == null ? "" : assvValue);

            String cnaValue = null;
            ShortTypologyBapi nafN5;
            if (legalEntityInformations != null && (nafN5 = legalEntityInformations.getNafN5()) != null) {
                cnaValue = nafN5.getCode();
            }
            pairArr[19] = TuplesKt.to("cna", cnaValue == null ? "" : cnaValue);

            String sproValue = null;
            ShortTypologyBapi entityRelationalSegmentation;
            if (legalEntityInformations != null && (entityRelationalSegmentation = legalEntityInformations.getRelationnalSegmentationCode()) != null) {
                sproValue = entityRelationalSegmentation.getCode();
            }
            pairArr[20] = TuplesKt.to("spro", sproValue == null ? "" : sproValue);

            String cproValue = null;
            ShortTypologyBapi professionalLoanHolder;
            if (legalEntityInformations != null && (professionalLoanHolder = legalEntityInformations.getProfessionalLoanHolderType()) != null) {
                cproValue = professionalLoanHolder.getCode();
            }
            pairArr[21] = TuplesKt.to("cpro", cproValue == null ? "" : cproValue);

            String sjurValue = null;
            ShortTypologyBapi legalSituation;
            if (customerSynthesisViewInformations != null && (legalSituation = customerSynthesisViewInformations.getLegalSituation()) != null) {
                sjurValue = legalSituation.getCode();
            }
            pairArr[22] = TuplesKt.to("sjur", sjurValue == null ? "" : sjurValue);

            String codemValue = null;
            ShortTypologyBapi internalMicroMarketingMarket;
            if (customerSynthesisViewInformations != null && (internalMicroMarketingMarket = customerSynthesisViewInformations.getInternalMicroMarketingMarket()) != null) {
                codemValue = internalMicroMarketingMarket.getCode();
            }
            pairArr[23] = TuplesKt.to("codem", codemValue == null ? "" : codemValue);

            String spart2Value = null;
            ShortTypologyBapi internalPhysicalSegmentation;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (internalPhysicalSegmentation = customerSynthesisViewPhysicalPersonalInformations.getInternalPhysicalPersonMarketingSegmentation()) != null) {
                spart2Value = internalPhysicalSegmentation.getCode();
            }
            pairArr[24] = TuplesKt.to("spart2", spart2Value == null ? "" : spart2Value);

            String spart2rbValue = null;
            ShortTypologyBapi internalBankingRelationSegmentation;
            if (customerSynthesisViewPhysicalPersonalInformations != null && (internalBankingRelationSegmentation = customerSynthesisViewPhysicalPersonalInformations.getInternalPhysicalPersonMarketingBankingRelationSegmentation()) != null) {
                spart2rbValue = internalBankingRelationSegmentation.getCode();
            }
            pairArr[25] = TuplesKt.to("spart2rb", spart2rbValue == null ? "" : spart2rbValue);

            String spro2Value = null;
            if (legalEntityInformations != null) {
                ShortTypologyBapi internalLegalEntityMarketingSegmentation = legalEntityInformations.getInternalLegalEntityMarketingSegmentation();
                if (internalLegalEntityMarketingSegmentation != null) {
                    spro2Value = internalLegalEntityMarketingSegmentation.getCode();
                }
            }

            // Same null-to-empty rule as the other slots, written the other way round.
            pairArr[26] = TuplesKt.to("spro2", spro2Value != null ? spro2Value : "");
            // brandTag is non-null because the constructor checks it, so this slot is never null.
            pairArr[27] = TuplesKt.to("enseigne", this.brandTag);
            queryData = MapsKt.mapOf(pairArr);
        }
        // With no stored view the map is empty, so getTealiumQuery returns an empty string,
        // without codet or enseigne either.
        return queryData != null ? queryData : MapsKt.emptyMap();
    }

    /**
     * Builds one data layer pair and makes sure its value is never null;
     * toDataLayerEntry("clients.bdy", null) gives ("datalayer.clients.bdy", "").
     */
    private final Pair<String, String> toDataLayerEntry(String key, String value) {
        return TuplesKt.to("datalayer." + key, value != null ? value : "");
    }

    /**
     * Ten entries that do not depend on the tag: authentication status, bank code, market,
     * environment, cookie consent and its timestamp, application name, accessibility, mobile
     * service type and service type.
     */
    private final Map<String, String> buildGeneralData() {
        // The accessibility entry is "version accessible active" when the manager is active and ""
        // otherwise, because toDataLayerEntry turns the null into an empty string.
        return MapsKt.mapOf(toDataLayerEntry(prefixClientKey("statut"), getAuthenticationStatus().getValue()), toDataLayerEntry("pages.codeEnttGrpe", getBankCodeOrDefault()), toDataLayerEntry("pages.marche", getTealiumConfig().getValue()),
                toDataLayerEntry("environnement", this.pulsarConf.getAnalytics().getTealium().getTealiumData().getEnvironment()), toDataLayerEntry("custom.cookie_consent", this.cookieConsentManager.getConsent()),
                toDataLayerEntry("custom.cookie_timestamp", String.valueOf(this.cookieConsentManager.getTimestamp())), toDataLayerEntry("nomApplication", getApplicationName()),
                toDataLayerEntry("custom.versionAccessible", this.accessibilityManager.isActive() ? "version accessible active" : null), toDataLayerEntry("custom.mobileServiceType", getMobileServiceType()),
                toDataLayerEntry(prefixClientKey("cabo"), ServiceTypeMapper.map(this.pulsarConf.getCustomer().getServiceType())));
    }

    private final TealiumMarket getTealiumConfig() {
        // Read through the config chain on every call, so a changed market shows up on the next
        // tag.
        return this.pulsarConf.getAnalytics().getTealium().getTealiumData().getMarket();
    }

    private final String getApplicationName() {
        // An empty name becomes null, which toDataLayerEntry turns back into "", so the
        // nomApplication key is always present.
        String name = this.pulsarConf.getAnalytics().getTealium().getTealiumData().getApplicationName();
        return name.length() > 0 ? name : null;
    }

    private final TealiumStatus getAuthenticationStatus() {
        // An authenticated customer is reported as AUTHENTICATED whatever the reference date is.
        if (this.pulsarConf.getCustomer().getAuthenticated()) {
            return TealiumStatus.AUTHENTICATED;
        }

        // UNDEFINED once the reference date is more than 13 months old
        if (this.dateManager.getNow().isAfter(this.tagManagerDao.getReferenceDate().plusMonths(13L))) {
            return TealiumStatus.UNDEFINED;
        } else {
            // Also reached when now is exactly the reference date plus 13 months, because isAfter
            // is strict; a reference date twelve months back gives IDENTIFIED and fourteen months
            // back gives UNDEFINED.
            return TealiumStatus.IDENTIFIED;
        }
    }

    private final String getBankCodeOrDefault() {
        String code = this.pulsarConf.getCustomer().getBankCode();
        // isBlank covers both the empty string and whitespace-only text, so "  " falls through to
        // the configured default bank code.
        String bankCode = !StringsKt.isBlank(code) ? code : null;
        return bankCode != null ? bankCode : this.pulsarConf.getAnalytics().getTealium().getTealiumData().getDefaultBankCode();
    }

    /**
     * Returns the normalized regle property of the tag, or null when the tag, its properties or
     * the key is missing.
     */
    private final String getRegle(Tag tag) {
        String regle;
        if (tag != null) {
            Map<String, String> properties = tag.getProperties();
            if (properties != null) {
                String regleValue = properties.get(TAG_PROPERTIES_REGLE);
                // Only a value that is present goes through TagNormalizer; a missing key stays
                // null and leads trackTag to log the missing-regle warning.
                regle = regleValue != null ? TagNormalizer.normalize(regleValue) : null;
            } else {
                regle = null;
            }
        } else {
            regle = null;
        }
        return regle;
    }

    private final String getMobileServiceType() {
        // The match is exact and case-sensitive, so "android" does not become "google" and is
        // handed to TagNormalizer instead.
        if ("ANDROID".equals(this.mobilePlatform)) {
            return "google";
        }
        if ("HUAWEI".equals(this.mobilePlatform)) {
            return "huawei";
        }
        return TagNormalizer.normalize(this.mobilePlatform);
    }

    /**
     * Logged at debug level whenever the regle value is neither "page load" nor "click event", and
     * also when it is absent.
     */
    private final void logMissingRegleWarning() {
        Timber.d("La propriété "  + TAG_PROPERTIES_REGLE + " doit obligatoirement être présente dans le fichier de tag json");
    }

    private final Map<String, String> buildTagDataLayer(Tag tag) {
        // The property map is read directly here, without the null check that getRegle performs.
        Map<String, String> tagProperties = tag.getProperties();
        Map<String, String> filteredProperties = new LinkedHashMap<>();

        for (Map.Entry<String, String> entry : tagProperties.entrySet()) {
            // Filtering compares raw property names, before any prefix is added;
            // {"proprietes.name":"home","page":"x"} keeps only "page".
            if (!IGNORED_CUSTOM_DATA_KEYS.contains(entry.getKey())) {
                filteredProperties.put(entry.getKey(), entry.getValue());
            }
        }

        // This map is sized with mapCapacity alone, without the floor of 16 used in
        // buildCustomDataLayer.
        Map<String, String> tagDataLayer = new LinkedHashMap<>(MapsKt.mapCapacity(filteredProperties.size()));
        for (Map.Entry<String, String> entry : filteredProperties.entrySet()) {
            // The surviving example entry becomes "datalayer.page" = "x"; these keys may collide
            // with later maps, which then win.
            tagDataLayer.put("datalayer." + entry.getKey(), entry.getValue());
        }

        return tagDataLayer;
    }

    /**
     * Called only when no branch of trackTag set the unit marker.
     */
    private final void logUnknownTagId(String tagKey) {
        Timber.d("L'id de tag : " + tagKey + ", ne correspond à aucune entrée dans le plan de taggage");
    }

    /**
     * Adds the "clients." namespace, so "bdy" becomes "clients.bdy" before toDataLayerEntry adds
     * "datalayer.".
     */
    private final String prefixClientKey(String clientKey) {
        return "clients." + clientKey;
    }

    @Override
    public void trackTag(@NotNull String tagKey, @NotNull Pair... customArguments) {
        Intrinsics.checkNotNullParameter(tagKey, "tagKey");
        Intrinsics.checkNotNullParameter(customArguments, "customArguments");
        // When Tealium is disabled the method returns before the tag lookup, so nothing is sent
        // and nothing is logged.
        if (!TealiumAvailability.isEnabled(this.pulsarConf)) {
            return;
        }
        // The varargs are handed to the provider as a List.
        Tag targetTag = this.tagProvider.getTag(tagKey, ArraysKt.toList(customArguments));
        // stays null when the tag is unknown or Tealium is not available
        Unit unit = null;
        if (targetTag != null) {
            // Kotlin's map plus lets the right-hand map win on equal keys, so the priority is
            // subscriber, then general, then custom, then tag properties; a tag property
            // "clients.statut" becomes "datalayer.clients.statut" and is then overwritten by the
            // authentication status.
            Map<String, String> dataLayer = MapsKt.plus(MapsKt.plus(MapsKt.plus(buildTagDataLayer(targetTag), buildCustomDataLayer(targetTag.getCustomData())), buildGeneralData()), buildSubscriberData());
            // The whole merged map, subscriber fields included, goes to the debug log on every
            // tracked tag.
            Timber.d("Tealium data = "  + tagKey + " " + dataLayer);
            String regle = getRegle(targetTag);
            // The regle returned by getRegle goes through TagNormalizer once more before being
            // compared, and the comparison with both literals is exact.
            String regleValue = regle != null ? TagNormalizer.normalize(regle) : null;
            if ("page load".equals(regleValue)) {
                Tealium tealium = this.tealiumWrapper.getTealium();
                if (tealium != null) {
                    // The tag name is the view name and the merged map is its data.
                    tealium.trackView(targetTag.getName(), dataLayer);
                    unit = Unit.INSTANCE;
                }
            } else if ("click event".equals(regleValue)) {
                Tealium tealium = this.tealiumWrapper.getTealium();
                if (tealium != null) {
                    tealium.trackEvent(targetTag.getName(), dataLayer);
                    unit = Unit.INSTANCE;
                }
            } else {
                // Any other regle, including a missing one, logs the warning and sets the marker,
                // so the unknown-id message is not logged as well.
                logMissingRegleWarning();
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null) {
            logUnknownTagId(tagKey);
        }
    }

    @Override
    @Nullable
    public String getVisitorId() {
        String visitorId;
        // Returns null both when the wrapper has no Tealium instance and when that instance has no
        // data sources; nothing falls back to a stored id.
        Tealium tealium = this.tealiumWrapper.getTealium();
        if (tealium != null) {
            DataSources dataSources = tealium.getDataSources();
            if (dataSources != null) {
                visitorId = dataSources.getVisitorId();
            } else {
                visitorId = null;
            }
        } else {
            visitorId = null;
        }

        return visitorId;
    }

    @Override
    @NotNull
    public String getTealiumQuery() {
        // Rebuilt from the stored view on every call, not cached.
        Map<String, String> query = buildTagQueryData();
        List<String> entries = new ArrayList<>(query.size());

        for (Map.Entry<String, String> entry : query.entrySet()) {
            // Values are added as they are, so an empty field gives a pair such as "drel=".
            entries.add(entry.getKey() + '=' + entry.getValue());
        }

        // Pairs are joined by "$" with no prefix or suffix, and a limit of -1 means no truncation,
        // so "..." never appears; for example "codet=A$idEnttGrpe=B$...$enseigne=C".
        return CollectionsKt.joinToString(entries, "$", "", "", -1, "...", null);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    public TealiumTracker(@NotNull TealiumWrapper tealiumWrapper, @NotNull TagProvider<Tag> tagProvider, @NotNull PulsarConfig pulsarConf, @NotNull CookieConsentManager cookieConsentManager, @NotNull TagManagerDao tagManagerDao, @NotNull DateManager dateManager, @NotNull CustomerSynthesisPreferencesWrapper customerSynthesisPreferencesWrapper, @NotNull AccessibilityManager accessibilityManager, @NotNull String mobilePlatform, @NotNull String brandTag) {
        // Each check throws as soon as a null argument is found, before any field is assigned.
        Intrinsics.checkNotNullParameter(tealiumWrapper, "tealiumWrapper");
        Intrinsics.checkNotNullParameter(tagProvider, "tagProvider");
        Intrinsics.checkNotNullParameter(pulsarConf, "pulsarConf");
        Intrinsics.checkNotNullParameter(cookieConsentManager, "cookieConsentManager");
        Intrinsics.checkNotNullParameter(tagManagerDao, "tagManagerDao");
        Intrinsics.checkNotNullParameter(dateManager, "dateManager");
        Intrinsics.checkNotNullParameter(customerSynthesisPreferencesWrapper, "customerSynthesisPreferencesWrapper");
        Intrinsics.checkNotNullParameter(accessibilityManager, "accessibilityManager");
        Intrinsics.checkNotNullParameter(mobilePlatform, "mobilePlatform");
        Intrinsics.checkNotNullParameter(brandTag, "brandTag");
        this.tealiumWrapper = tealiumWrapper;
        this.tagProvider = tagProvider;
        this.pulsarConf = pulsarConf;
        this.cookieConsentManager = cookieConsentManager;
        this.tagManagerDao = tagManagerDao;
        this.dateManager = dateManager;
        this.customerSynthesisPreferencesWrapper = customerSynthesisPreferencesWrapper;
        this.accessibilityManager = accessibilityManager;
        this.mobilePlatform = mobilePlatform;
        this.brandTag = brandTag;
    }
}
