package com.adventnet.sym.adsm.common.server.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import com.manageengine.adssp.server.i18n.ResourceBundleMgr;
import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Users and accounts: personal settings, cookies, names and directory attributes. */
public class UserUtil {

    /** The account whose personal settings are the defaults. */
    private static final Long DEFAULT_LOGIN_ID = 1L;

    private static final List<String> RTL_LANGUAGES = Arrays.asList("ar", "he", "iw", "fa", "ur", "yi");

    /** True when the user's locale is a right-to-left language. */
    public static boolean isRTLEnabled(HttpServletRequest request) {
        Locale locale = ResourceBundleMgr.getInstance().getUserLocale(request);
        return locale != null && RTL_LANGUAGES.contains(locale.getLanguage());
    }

    /**
     * The account's personal settings for the given keys; with {@code useDefault}, a key the
     * account lacks takes the value of the default account (login id 1). Keys without a value are
     * left out.
     */
    public static Hashtable getUserPersonal(Long loginId, String[] keys, boolean useDefault) {
        Map<String, String> own = personalSettings(loginId);
        Map<String, String> defaults = useDefault && !DEFAULT_LOGIN_ID.equals(loginId)
                ? personalSettings(DEFAULT_LOGIN_ID) : new HashMap<>();
        Hashtable<String, String> result = new Hashtable<>();
        for (String key : keys) {
            String value = own.containsKey(key) ? own.get(key) : defaults.get(key);
            if (value != null) {
                result.put(key, value);
            }
        }
        return result;
    }

    private static Map<String, String> personalSettings(Long loginId) {
        Map<String, String> settings = new HashMap<>();
        for (Map<String, Object> row : ADSSPPersUtil.query(
                "SELECT PARAM_NAME, PARAM_VALUE FROM UserPersonalSettings WHERE LOGIN_ID = ?", loginId)) {
            settings.put((String) row.get("PARAM_NAME"), (String) row.get("PARAM_VALUE"));
        }
        return settings;
    }

    /** The value of the request's cookie of that name, "" when absent. */
    public static String getCookieValue(HttpServletRequest request, String name) {
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (cookie.getName().equals(name)) {
                    return cookie.getValue();
                }
            }
        }
        return "";
    }

    /** True when the account has accepted the user disclaimer (personal setting DISCLAIMER_ACCEPTED). */
    public static boolean isUserDisclaimerAccepted(Long loginId) {
        return "true".equalsIgnoreCase((String) getUserPersonal(loginId, new String[] {"DISCLAIMER_ACCEPTED"}, false).get("DISCLAIMER_ACCEPTED"));
    }

    /**
     * Splits a {@code DOMAIN\\user} name into {@code userName} and {@code domainName}; any other
     * name (such as user@domain) is returned as it is with the given domain.
     */
    public static Hashtable getUserNameAndDomainName(String name, String domainName) {
        Hashtable<String, String> result = new Hashtable<>();
        int slash = name.indexOf('\\');
        if (slash >= 0) {
            domainName = name.substring(0, slash);
            name = name.substring(slash + 1);
        }
        result.put("userName", name);
        if (domainName != null) {
            result.put("domainName", domainName);
        }
        return result;
    }

    /** A directory attribute of a user (a column of DirectoryUsers such as OBJECT_GUID), or null when the directory lacks the user. */
    public static String getReqUserAttribute(String userName, String domainName, String attribute) {
        Map<String, Object> row = ADSSPPersUtil.queryRow(
                "SELECT * FROM DirectoryUsers WHERE LOWER(USER_NAME) = LOWER(?) AND LOWER(DOMAIN_NAME) = LOWER(?)",
                userName, domainName);
        Object value = row == null ? null : row.get(attribute.toUpperCase());
        return value == null ? null : value.toString();
    }
}
