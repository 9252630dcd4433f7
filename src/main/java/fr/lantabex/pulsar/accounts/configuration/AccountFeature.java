/*
 * Defines account and coach feature constants, each paired with an optional "Area/Name" parameter
 * key fixed when the constant is built. The constructor stores the key in a final field, and
 * getParamKey returns it unchanged to callers of the ParamKeyProvider contract. Two constants
 * carry a null key, so callers must handle null.
 */
package fr.lantabex.pulsar.accounts.configuration;

import org.jetbrains.annotations.Nullable;

import unnamed.ParamKeyProvider;

public enum AccountFeature implements ParamKeyProvider {

    /**
     * The name part of a key usually mirrors the constant name in camel case, e.g.
     * ACCOUNT_FEATURE_TRANSACTION_LIST maps to "Account/TransactionList".
     */
    ACCOUNT_FEATURE_TRANSACTION_LIST("Account/TransactionList"),
    ACCOUNT_FEATURE_TRANSACTION_DETAIL("Account/TransactionDetail"),
    ACCOUNT_FEATURE_RECATEGORIZATION("Account/Recategorization"),
    ACCOUNT_FEATURE_GLOBAL_PAYMENT_TRANSACTION("Account/GlobalCardPaymentTransaction"),
    ACCOUNT_FEATURE_HOOK_TRANSFER("Account/HookTransfer"),
    ACCOUNT_FEATURE_HOOK_CARD("Account/HookCard"),
    ACCOUNT_FEATURE_TRANSACTION_DETAIL_MAP("Account/TransactionDetailMap"),
    ACCOUNT_FEATURE_TRANSACTION_DETAIL_TAGS("Account/TransactionDetailTags"),
    ACCOUNT_FEATURE_TRANSACTION_FILTER("Account/TransactionFilter"),
    ACCOUNT_FEATURE_AGGREGATION_ADD_BANK("Account/AggregationAddBank"),
    ACCOUNT_FEATURE_AGGREGATION_ADD_ACCOUNT("Account/AggregationAddAccount"),
    ACCOUNT_FEATURE_AGGREGATION_MODIFY_ID("Account/AggregationModifyId"),
    ACCOUNT_FEATURE_AGGREGATION_DELETE_BANK("Account/AggregationDeleteBank"),
    ACCOUNT_FEATURE_AGGREGATION_DELETE_PRODUCT("Account/AggregationDeleteProduct"),
    /**
     * The name part does not always mirror the constant: this key is "Account/DownloadTerms",
     * without the "Aggregation" segment, so read keys from the stored value rather than deriving
     * them from constant names.
     */
    ACCOUNT_FEATURE_AGGREGATION_DOWNLOAD_TERMS("Account/DownloadTerms"),
    ACCOUNT_FEATURE_AGGREGATION_CONFIG_EXTRERNAL_ACCOUNTS("Account/AggregationConfigExternalAccounts"),
    ACCOUNT_FEATURE_SEARCH_SINGLE("Account/SearchSingle"),
    ACCOUNT_FEATURE_SEARCH_MULTI("Account/SearchMulti"),
    ACCOUNT_FEATURE_DISPLAY_CASDEN_POINTS("Account/DisplayCasdenPoints"),
    ACCOUNT_FEATURE_SYNCHRO_PFM("Account/SynchroPfm"),
    ACCOUNT_FEATURE_SHOW_EXTERNAL_ACCOUNTS("Account/ShowExternalAccounts"),
    ACCOUNT_FEATURE_UPCOMING("Account/Upcoming"),
    ACCOUNT_FEATURE_USER_PREFERENCES("Account/UserPreferences"),
    ACCOUNT_FEATURE_AMOUNT_BLUR(null), // no remote parameter key
    ACCOUNT_FEATURE_SYNTHESIS_PULL_TO_REFRESH("Account/SynthesisPullToRefresh"),
    ACCOUNT_FEATURE_MARKETPLACE_ENABLED("Account/MarketplaceEnabled"),
    ACCOUNT_FEATURE_REVOLVING_CREDIT_REDIRECTION_ENABLED("Account/RevolvingCreditRedirectionEnabled"),
    ACCOUNT_FEATURE_FETCH_REVOLVING_CREDIT_BALANCE("Account/FetchRevolvingCreditBalance"),
    ACCOUNT_FEATURE_DISPLAY_RIB_IBAN("Account/DisplayRibIban"),
    ACCOUNT_FEATURE_OPERATION_TICKING("Account/OperationTicking"),
    ACCOUNT_FEATURE_DOWNLOAD_RIB_IBAN("Account/DownloadRibIban"),
    ACCOUNT_FEATURE_PRO_TRANSACTION("Account/ProTransaction"),
    ACCOUNT_FEATURE_DESYNCHRONIZATION_MESSAGE("Account/DesynchronizationMessage"),
    ACCOUNT_FEATURE_DESYNCHRONOZATION_MESSAGE_SAVING("Account/DesynchronizationMessageSaving"),
    ACCOUNT_FEATURE_CUSTOM_VIEWS_DISPLAY("Account/CustomViewsDisplay"),
    ACCOUNT_FEATURE_ORGANIZE_VIEWS("Account/OrganizeViews"),
    ACCOUNT_FEATURE_MORTGAGE_REDIRECTION_ENABLED("Account/MortgageRedirectionEnabled"),
    ACCOUNT_FEATURE_ADVANCED_SETTINGS("Account/AdvancedSettings"),
    ACCOUNT_FEATURE_CLASSIC_VIEW("Account/ClassicView"),
    ACCOUNT_FEATURE_CLASSIC_TRANSACTION_LIST("Account/ClassicTransactionList"),
    ACCOUNT_FEATURE_CLASSIC_CREDIT_CARD_LIST("Account/ClassicCreditCardList"),
    ACCOUNT_FEATURE_CLASSIC_CREDIT_CARD_TRANSACTION_LIST("Account/ClassicCreditCardTransactionList"),
    ACCOUNT_FEATURE_CLASSIC_UPCOMING("Account/ClassicUpcoming"),
    ACCOUNT_FEATURE_PERSONAL_LOAN_ENABLED("Account/PersonalLoanEnabled"),
    ACCOUNT_FEATURE_OVERDRAFT_PRO_DISPLAY("Account/OverdraftProDisplay"),
    ACCOUNT_FEATURE_DISPLAY_AUTHORIZED_OVERDRAFT_WHEN_ZERO("Account/DisplayAuthorizedOverdraftWhenZero"),

    /**
     * Coach constants share this enum but use the "Coach/" area, so the key prefix, not the enum
     * type, tells the two groups apart.
     */
    COACH_FEATURE_COACH_FEATURE("Coach/CoachFeature"),
    COACH_FEATURE_ACCOUNT_CHOICE("Coach/AccountChoice"),
    COACH_FEATURE_BALANCE_EVOLUTION("Coach/BalanceEvolution"),

    /**
     * Like ACCOUNT_FEATURE_AMOUNT_BLUR, this constant has a null key; the comma before the
     * semicolon is legal Java and ends the constant list.
     */
    ACCOUNT_INTERNAL_FEATURE_CUSTOM_VIEW_EDITABLE(null),;

    /**
     * Set once per constant and never reassigned, so a constant's key cannot change at runtime;
     * null is allowed.
     */
    private final String paramKey;

    AccountFeature(
            @Nullable String paramKey
    ) {
        this.paramKey = paramKey;
    }

    /**
     * Returns the stored key with no fallback, so the two key-less constants yield null.
     */
    @Override
    @Nullable
    public String getParamKey() {
        return paramKey;
    }
}
