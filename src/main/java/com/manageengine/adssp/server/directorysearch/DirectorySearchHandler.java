package com.manageengine.adssp.server.directorysearch;

import java.util.Map;

import com.adventnet.sym.adsm.common.server.admin.SearchProfileHandler;
import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Which employee search profile applies to a visitor, and what it allows. */
public class DirectorySearchHandler {

    private static final DirectorySearchHandler INSTANCE = new DirectorySearchHandler();

    public static DirectorySearchHandler getInstance() {
        return INSTANCE;
    }

    /** The search profile of the policy; null without a policy or profile. */
    public Long getPolicySearchProfileId(Long policyId) {
        if (policyId == null) {
            return null;
        }
        Map<String, Object> row = ADSSPPersUtil.queryRow("SELECT SEARCH_PROFILE_ID FROM Policies WHERE POLICY_ID = ?", policyId);
        return row != null && row.get("SEARCH_PROFILE_ID") != null ? ((Number) row.get("SEARCH_PROFILE_ID")).longValue() : null;
    }

    /** Whether the profile lets visitors search without signing in. */
    public boolean isAnanomousESearchEnabled(Long profileId) {
        return flag(profileId, "ANONYMOUS_SEARCH");
    }

    public boolean isSearchProfileEnabled(Long profileId) {
        return flag(profileId, "IS_ENABLED");
    }

    private static boolean flag(Long profileId, String column) {
        return Boolean.parseBoolean(SearchProfileHandler.getInstance().getReqValues(column, profileId));
    }
}
