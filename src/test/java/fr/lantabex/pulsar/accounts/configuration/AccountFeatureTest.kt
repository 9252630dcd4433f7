/*
 * Checks the remote parameter keys carried by the account feature entries.
 */
package fr.lantabex.pulsar.accounts.configuration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.ParamKeyProvider

class AccountFeatureTest {

    @Test
    fun eachFeatureGivesItsParamKeyOrNull() {
        // This assignment compiles only while AccountFeature implements ParamKeyProvider.
        val provider: ParamKeyProvider = AccountFeature.ACCOUNT_FEATURE_AGGREGATION_DOWNLOAD_TERMS
        assertEquals("Account/DownloadTerms", provider.getParamKey())
        assertEquals("Coach/AccountChoice", AccountFeature.COACH_FEATURE_ACCOUNT_CHOICE.getParamKey())
        assertNull(AccountFeature.ACCOUNT_FEATURE_AMOUNT_BLUR.getParamKey())
        // Exactly two entries have no key, so adding or removing a keyless entry breaks this
        // count.
        assertEquals(2, AccountFeature.values().count { it.getParamKey() == null })
    }
}
