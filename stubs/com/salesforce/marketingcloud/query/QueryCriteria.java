// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the criteria the SDK reads its stored records with.
package com.salesforce.marketingcloud.query;

/** Passed along with every store read and write; this stand-in stores records unencrypted, so it holds nothing. */
public class QueryCriteria {
}
