package com.manageengine.adssp.server.authentication;

import java.util.Map;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Adds accounts for directory users. */
public class ADSSPUserHandler {

    /**
     * Adds an account with the role "SelfService Portal" for a user that the directory knows and
     * returns its LOGIN_ID; throws when the directory lacks the user.
     */
    public static Long addDomainUser(String userName, String domainName) throws Exception {
        Map<String, Object> user = ADSSPPersUtil.queryRow("SELECT USER_NAME, DOMAIN_NAME FROM DirectoryUsers"
                + " WHERE LOWER(USER_NAME) = LOWER(?) AND LOWER(DOMAIN_NAME) = LOWER(?)", userName, domainName);
        if (user == null) {
            throw new Exception("No such user in the directory: " + userName + "@" + domainName);
        }
        long loginId = ADSSPPersUtil.update("INSERT INTO AaaLogin (NAME, DOMAINNAME) VALUES (?, ?)",
                user.get("USER_NAME"), user.get("DOMAIN_NAME"));
        ADSSPPersUtil.update("INSERT INTO AccountRoles (LOGIN_ID, ROLE_NAME) VALUES (?, ?)", loginId, "SelfService Portal");
        return loginId;
    }
}
