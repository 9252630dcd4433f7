/*
 * Describes the customer synthesis view as a tree of nullable data classes.
 * CustomerSynthesisPreferencesWrapper stores the tree as Gson JSON and reads it back. Every field
 * defaults to null, so any branch may be absent, and readers must null-check each level. Typology
 * values are ShortTypologyBapi wrappers around a single code rather than plain strings.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersynthesisview

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * The root of the view: its own identifier, then the subscriber's data.
 */
data class CustomerSynthesisView(
    val identification: CustomerSynthesisViewIdentification? = null,
    val subscriberInformations: CustomerSynthesisViewInformations? = null
)

data class CustomerSynthesisViewIdentification(val customerSynthesisViewId: IdBapi? = null)

/**
 * Market and relation codes for the subscriber. Below them sit one block for a physical person and
 * one for a legal entity. Nothing here stops both blocks, or neither, from being filled.
 */
data class CustomerSynthesisViewInformations(
    val subscriberId: IdBapi? = null,
    val marketingMarket: ShortTypologyBapi? = null,
    val doubleRelation: ShortTypologyBapi? = null,
    val legalSituation: ShortTypologyBapi? = null,
    val internalMicroMarketingMarket: ShortTypologyBapi? = null,
    val physicalPersonalInformations: CustomerSynthesisViewPhysicalPersonalInformations? = null,
    val legalEntityInformations: CustomerSynthesisViewLegalEntityInformations? = null
)

/**
 * The person's age as a number. Every other field is a typology code, most of them saying how the
 * customer holds one product or another.
 */
data class CustomerSynthesisViewPhysicalPersonalInformations(
    val age: Int? = null,
    val casdenAdherent: ShortTypologyBapi? = null,
    val relationnalSegmentationCode: ShortTypologyBapi? = null,
    val businessChallengeCode: ShortTypologyBapi? = null,
    val carInsuranceHolderType: ShortTypologyBapi? = null,
    val multiriskHomeInsuranceHolderType: ShortTypologyBapi? = null,
    val currentBankAccountHolderType: ShortTypologyBapi? = null,
    val workPersonalLoanHolderType: ShortTypologyBapi? = null,
    val studentLoanHolderType: ShortTypologyBapi? = null,
    val carPersonalLoanHolderType: ShortTypologyBapi? = null,
    val cashPersonalLoanHolderType: ShortTypologyBapi? = null,
    val homeLoanHolderType: ShortTypologyBapi? = null,
    val lifeInsuranceHolderType: ShortTypologyBapi? = null,
    val internalPhysicalPersonMarketingSegmentation: ShortTypologyBapi? = null,
    val internalPhysicalPersonMarketingBankingRelationSegmentation: ShortTypologyBapi? = null
)

/**
 * The codes for a legal entity: segmentation, loan holding and the nafN5 activity typology.
 */
data class CustomerSynthesisViewLegalEntityInformations(
    val businessChallengeCode: ShortTypologyBapi? = null,
    val nafN5: ShortTypologyBapi? = null,
    val relationnalSegmentationCode: ShortTypologyBapi? = null,
    val professionalLoanHolderType: ShortTypologyBapi? = null,
    val internalLegalEntityMarketingSegmentation: ShortTypologyBapi? = null
)
