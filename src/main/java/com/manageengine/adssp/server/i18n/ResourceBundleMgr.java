package com.manageengine.adssp.server.i18n;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Picks the locale of a visitor and loads the application's texts for it. */
public class ResourceBundleMgr {

    private static final ResourceBundleMgr INSTANCE = new ResourceBundleMgr();
    private static final ResourceBundle.Control CONTROL =
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    public static ResourceBundleMgr getInstance() {
        return INSTANCE;
    }

    /** The account's LANGUAGE personal setting (such as en_US) when it has one, else the request's locale. */
    public Locale getClientLocale(Long loginId, HttpServletRequest request) {
        if (loginId != null) {
            Map<String, Object> row = ADSSPPersUtil.queryRow(
                    "SELECT PARAM_VALUE FROM UserPersonalSettings WHERE LOGIN_ID = ? AND PARAM_NAME = 'LANGUAGE'", loginId);
            if (row != null && row.get("PARAM_VALUE") != null && !((String) row.get("PARAM_VALUE")).isEmpty()) {
                String[] parts = ((String) row.get("PARAM_VALUE")).split("_", 3);
                return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
            }
        }
        return request.getLocale();
    }

    /** The session's USER_LOCALE when set, else the request's locale. */
    public Locale getUserLocale(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        Locale locale = session != null ? (Locale) session.getAttribute("USER_LOCALE") : null;
        return locale != null ? locale : request.getLocale();
    }

    public ADSSPResourceBundle getBundle(Locale locale) {
        return new ADSSPResourceBundle(ResourceBundle.getBundle("i18n.ApplicationResources", locale, CONTROL));
    }
}
