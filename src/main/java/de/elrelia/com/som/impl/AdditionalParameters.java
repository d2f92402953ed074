/*
 * Builds a fixed registry of named AdditionalParameter entries, each paired with a boolean flag,
 * and lets callers look one up by name. The constructor registers every entry through add, which
 * records each one in an insertion-ordered list and in a name-keyed map; get reads only the map.
 */
package de.elrelia.com.som.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdditionalParameters
{
    private List<AdditionalParameter> list = new ArrayList<AdditionalParameter>();
    private Map<String, AdditionalParameter> map = new HashMap<String, AdditionalParameter>();

    /**
     * Creates a new AdditionalParameters object.
     */
    public AdditionalParameters()
    {
        add("ccbId", true);
        add("ccbId.Type", true);
        add("providerTrackingNumber ", true);
        add("entityType", false);
        add("salutationDescription", false);
        add("titelDescription", false);
        add("nobilityPrefixDescription", false);
        add("Name", false);
        add("Forename", false);
        add("organisationType", false);
        add("organisationSuffixName", false);
        add("contactName", false);
        add("contactForename", false);
        add("streetName", false);
        add("streetNumber", false);
        add("streetNumberSuffix", false);
        add("postalCode", false);
        add("postOfficeBox", false);
        add("cityName", false);
        add("cityNameSuffix", false);
        add("productCommitmentNumber", true);
        add("mainAccessServiceCode", true);
        add("category", false);
        add("actionName", false);
    }

    /**
     * Each call stores the same object in both collections; a repeated name would add a second
     * list entry while the map keeps only the later object.
     */
    private void add(String param, boolean flag)
    {
        AdditionalParameter obj = new AdditionalParameter(param, flag);
        list.add(obj);
        map.put(param, obj);
    }

    /**
     * Lookup is exact and case-sensitive; an unregistered name yields null from HashMap.get rather
     * than an exception.
     */
    public AdditionalParameter get(String param)
    {
        return map.get(param);
    }
}
