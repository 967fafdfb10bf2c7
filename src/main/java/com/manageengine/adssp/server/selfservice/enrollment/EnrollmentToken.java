package com.manageengine.adssp.server.selfservice.enrollment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/**
 * An account's enrollment state for the methods a request asks for, kept in the session as
 * {@code ENROLLMENT_TOKEN}. The request object names the modules in {@code ENROLL_MODULES} (each
 * with {@code NO_OF_FACTORS}, {@code MODULE_TABLE} and {@code AUTH_DETAILS}: objects with
 * {@code VERIFICATION_ID} and {@code IS_MANDATORY}) and the methods left out in
 * {@code UNSUPPORTED_ENROLL_METHODS}. The account's enrolled methods come from EnrolledAuths.
 */
public class EnrollmentToken implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Long loginId;
    private final ArrayList<Long> enrolledAuths = new ArrayList<>();
    private final ArrayList<Long> mandatoryEnrolledAuths = new ArrayList<>();
    private final ArrayList<Long> optionalEnrolledAuths = new ArrayList<>();
    private boolean enrolled = true;

    public EnrollmentToken(Long loginId, Long policyId, JSONObject requestObject) {
        this.loginId = loginId;
        List<Long> accountAuths = new ArrayList<>();
        for (Map<String, Object> row : ADSSPPersUtil.query(
                "SELECT VERIFICATION_ID FROM EnrolledAuths WHERE LOGIN_ID = ? ORDER BY VERIFICATION_ID", loginId)) {
            accountAuths.add(((Number) row.get("VERIFICATION_ID")).longValue());
        }
        List<Long> unsupported = new ArrayList<>();
        JSONArray unsupportedArr = requestObject.optJSONArray("UNSUPPORTED_ENROLL_METHODS");
        for (int i = 0; unsupportedArr != null && i < unsupportedArr.length(); i++) {
            unsupported.add(unsupportedArr.getLong(i));
        }
        JSONArray modules = requestObject.optJSONArray("ENROLL_MODULES");
        for (int m = 0; modules != null && m < modules.length(); m++) {
            JSONObject module = modules.getJSONObject(m);
            JSONArray details = module.optJSONArray("AUTH_DETAILS");
            int enrolledCount = 0;
            for (int i = 0; details != null && i < details.length(); i++) {
                JSONObject auth = details.getJSONObject(i);
                Long id = auth.getLong("VERIFICATION_ID");
                boolean mandatory = auth.optBoolean("IS_MANDATORY");
                if (unsupported.contains(id)) {
                    continue;
                }
                if (!accountAuths.contains(id)) {
                    enrolled &= !mandatory;
                    continue;
                }
                enrolledCount++;
                enrolledAuths.add(id);
                (mandatory ? mandatoryEnrolledAuths : optionalEnrolledAuths).add(id);
            }
            enrolled &= enrolledCount >= module.optInt("NO_OF_FACTORS", 1);
        }
    }

    public Long getLoginId() {
        return loginId;
    }

    /** Whether every supported mandatory method and at least NO_OF_FACTORS methods per module are enrolled. */
    public boolean isEnrolled() {
        return enrolled;
    }

    /** The supported methods the account has enrolled in (a mutable list). */
    public List<Long> getEnrolledAuths() {
        return enrolledAuths;
    }

    /** The enrolled mandatory methods (a mutable list). */
    public List<Long> getMandatoryEnrolledAuths() {
        return mandatoryEnrolledAuths;
    }

    /** The enrolled optional methods (a mutable list). */
    public List<Long> getOptionalEnrolledAuths() {
        return optionalEnrolledAuths;
    }
}
