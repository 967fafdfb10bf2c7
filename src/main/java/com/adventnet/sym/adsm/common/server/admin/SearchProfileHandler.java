package com.adventnet.sym.adsm.common.server.admin;

import java.util.Map;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Reads the settings of the employee search profiles (table SearchProfiles). */
public class SearchProfileHandler {

    private static final SearchProfileHandler INSTANCE = new SearchProfileHandler();

    public static SearchProfileHandler getInstance() {
        return INSTANCE;
    }

    /** The value of column {@code key} of the profile as a string; null for an unknown profile or column. */
    public String getReqValues(String key, Long profileId) {
        Map<String, Object> row = ADSSPPersUtil.queryRow("SELECT * FROM SearchProfiles WHERE PROFILE_ID = ?", profileId);
        Object value = row != null ? row.get(key.toUpperCase()) : null;
        return value != null ? value.toString() : null;
    }
}
