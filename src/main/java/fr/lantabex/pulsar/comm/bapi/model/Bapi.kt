/*
 * Holds the identifier and typology-code values that the customer synthesis view is built from.
 */
package fr.lantabex.pulsar.comm.bapi.model

data class IdBapi(val id: String? = null, val entityCode: String? = null)

data class ShortTypologyBapi(val code: String? = null)
