package com.adventnet.sym.adsm.common.server.admin;

import java.util.Hashtable;
import java.util.Map;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** The policies that cover directory users. */
public class PolicyHandler {

    /** Holds {@code policyId} (Long) of the policy covering the user's domain; absent when none. */
    public static Hashtable checkPermission(String domainName, String userName) {
        Hashtable<String, Object> result = new Hashtable<>();
        Map<String, Object> row = ADSSPPersUtil.queryRow(
                "SELECT POLICY_ID FROM Policies WHERE LOWER(DOMAIN_NAME) = LOWER(?) ORDER BY POLICY_ID", domainName);
        if (row != null) {
            result.put("policyId", ((Number) row.get("POLICY_ID")).longValue());
        }
        return result;
    }
}
