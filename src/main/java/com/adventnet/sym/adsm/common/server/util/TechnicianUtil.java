package com.adventnet.sym.adsm.common.server.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Accounts and their roles. */
public class TechnicianUtil {

    /** The role names of an account (empty for an unknown account). */
    public static List getRolesForId(Long loginId) {
        List<String> roles = new ArrayList<>();
        for (Map<String, Object> row : ADSSPPersUtil.query(
                "SELECT ROLE_NAME FROM AccountRoles WHERE LOGIN_ID = ?", loginId)) {
            roles.add((String) row.get("ROLE_NAME"));
        }
        return roles;
    }
}
