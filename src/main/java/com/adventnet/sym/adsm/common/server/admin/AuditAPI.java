package com.adventnet.sym.adsm.common.server.admin;

import javax.servlet.http.HttpServletRequest;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Writes the audit log. */
public class AuditAPI {

    private static final AuditAPI INSTANCE = new AuditAPI();

    public static AuditAPI getInstance() {
        return INSTANCE;
    }

    /** Records a user's attempt of the audit type, with the client's address. */
    public void addUserAttemptsAuditLog(HttpServletRequest request, String userName, String domainName, String auditType, String message) {
        ADSSPPersUtil.update("INSERT INTO AuditLog (USER_NAME, DOMAIN_NAME, AUDIT_TYPE, MESSAGE, CLIENT_IP) VALUES (?, ?, ?, ?, ?)",
                userName, domainName, auditType, message, request.getRemoteAddr());
    }
}
