package com.adventnet.sym.adsm.common.server.configuration;

import java.util.Map;

import org.json.JSONObject;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** The flags a policy sets for one module (table PolicyModuleFlags). */
public class APCModuleHandler {

    /** Flag name to value (strings); for ENROLLMENT, PERMIT_QA_CONFIG is "0" when not configured. */
    public static JSONObject getModuleFlagValues(Long policyId, String moduleName) {
        JSONObject flags = new JSONObject();
        for (Map<String, Object> row : ADSSPPersUtil.query(
                "SELECT FLAG_NAME, FLAG_VALUE FROM PolicyModuleFlags WHERE POLICY_ID = ? AND MODULE_NAME = ?", policyId, moduleName)) {
            flags.put((String) row.get("FLAG_NAME"), row.get("FLAG_VALUE") != null ? row.get("FLAG_VALUE") : "");
        }
        if ("ENROLLMENT".equals(moduleName) && !flags.has("PERMIT_QA_CONFIG")) {
            flags.put("PERMIT_QA_CONFIG", "0");
        }
        return flags;
    }
}
