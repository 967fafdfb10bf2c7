package com.manageengine.adssp.server.domain;

import java.util.Map;

import org.json.JSONObject;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** The configured domains. */
public class DomainHandler {

    /**
     * DOMAIN_ID, DOMAIN_NAME and NETBIOS_NAME of the domain with that DNS or NetBIOS name
     * (case-insensitive); an empty object for an unknown domain.
     */
    public static JSONObject getDomainDetails(String domainName) {
        Map<String, Object> row = ADSSPPersUtil.queryRow("SELECT DOMAIN_ID, DOMAIN_NAME, NETBIOS_NAME FROM Domains"
                + " WHERE LOWER(DOMAIN_NAME) = LOWER(?) OR LOWER(NETBIOS_NAME) = LOWER(?) ORDER BY DOMAIN_ID",
                domainName, domainName);
        return row == null ? new JSONObject() : new JSONObject(row);
    }
}
