package com.manageengine.adssp.server.configuration.mfa;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.adventnet.sym.adsm.common.server.util.UserUtil;
import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** The MFA methods configured per policy and the ones an account has turned off. */
public class MFAConfigurationHandler {

    /** Verification id of the security questions. */
    public static final Long AD_SQA_VERIFICATION_ID = 1L;

    /**
     * The policy's methods in the module table (e.g. SSPWinTFAVerificationsSettings), each an object
     * with VERIFICATION_ID (Long) and IS_MANDATORY (boolean), in id order; empty without a policy.
     * The table holds only the enabled methods with their mandatory flag, so both flags are kept
     * for the callers' form only.
     */
    public static JSONArray getIdentityDetails(Long policyId, JSONObject requestObject, boolean enabledOnly, String moduleTable, boolean withMandatory) {
        String table = "\"" + moduleTable.toUpperCase().replace("\"", "\"\"") + "\"";
        JSONArray details = new JSONArray();
        for (Map<String, Object> row : ADSSPPersUtil.query("SELECT VERIFICATION_ID, IS_MANDATORY FROM " + table
                + " WHERE POLICY_ID = ? ORDER BY VERIFICATION_ID", policyId)) {
            details.put(new JSONObject()
                    .put("VERIFICATION_ID", ((Number) row.get("VERIFICATION_ID")).longValue())
                    .put("IS_MANDATORY", Boolean.TRUE.equals(row.get("IS_MANDATORY"))));
        }
        return details;
    }

    /** The methods the account has turned off: its personal setting of that name, a comma list of ids. */
    public static List<Long> getUserDisabledAuths(Long loginId, String paramName) {
        List<Long> auths = new ArrayList<>();
        String value = (String) UserUtil.getUserPersonal(loginId, new String[] {paramName}, false).get(paramName);
        for (String id : value == null ? new String[0] : value.split(",")) {
            if (!id.trim().isEmpty()) {
                auths.add(Long.valueOf(id.trim()));
            }
        }
        return auths;
    }
}
