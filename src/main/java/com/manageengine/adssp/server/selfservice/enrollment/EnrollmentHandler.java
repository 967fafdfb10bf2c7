package com.manageengine.adssp.server.selfservice.enrollment;

import com.adventnet.sym.adsm.common.server.configuration.APCModuleHandler;

/** Server-layer enrollment settings. */
public class EnrollmentHandler {

    /** Whether the policy offers enrollment (ENROLLMENT flag ENABLE_ENROLLMENT). */
    public static boolean isEnrollmentEnabled(Long policyId, Long loginId) {
        return "true".equals(APCModuleHandler.getModuleFlagValues(policyId, "ENROLLMENT").optString("ENABLE_ENROLLMENT"));
    }
}
