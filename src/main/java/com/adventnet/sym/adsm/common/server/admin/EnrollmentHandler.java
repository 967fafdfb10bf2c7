package com.adventnet.sym.adsm.common.server.admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.adventnet.sym.adsm.common.server.configuration.APCModuleHandler;
import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Common-layer enrollment state of an account. */
public class EnrollmentHandler {

    /** True when the session's policy forces enrollment and the account has not enrolled. */
    public static Boolean getForceEnrollStatus(Long loginId, HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        Long policyId = session != null ? (Long) session.getAttribute("POLICY_ID") : null;
        if (policyId == null) {
            return false;
        }
        String force = APCModuleHandler.getModuleFlagValues(policyId, "ENROLLMENT").optString("FORCE_ENROLLMENT");
        return "true".equals(force) && !"true".equals(isEnrolled(loginId));
    }

    /** "true" when the account has enrolled in any verification method, else "false". */
    public static String isEnrolled(Long loginId) {
        return String.valueOf(!ADSSPPersUtil.query("SELECT 1 FROM EnrolledAuths WHERE LOGIN_ID = ?", loginId).isEmpty());
    }
}
