package li.yapp.sdk.core.domain.entity

/**
 * Marketing Cloud link handed back after a form is sent
 *
 * @param subscriberKey: the contact key to register the device under
 * @param attributes: the contact attributes to set, name to value
 */
data class SalesForceMarketingCloudConnection(val subscriberKey: String, val attributes: Map<String, String>)
