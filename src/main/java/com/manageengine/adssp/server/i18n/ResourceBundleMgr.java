package com.manageengine.adssp.server.i18n;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.adventnet.sym.adsm.common.server.util.UserUtil;
import com.manageengine.ads.fw.common.i18n.I18N;

/** Picks the locale of a visitor and loads the application's texts for it. */
public class ResourceBundleMgr {

    private static final ResourceBundleMgr INSTANCE = new ResourceBundleMgr();

    public static ResourceBundleMgr getInstance() {
        return INSTANCE;
    }

    /** The account's LANGUAGE personal setting (such as en_US) when it has one, else the request's locale. */
    public Locale getClientLocale(Long loginId, HttpServletRequest request) {
        if (loginId != null) {
            String language = (String) UserUtil.getUserPersonal(loginId, new String[] {"LANGUAGE"}, false).get("LANGUAGE");
            if (language != null && !language.isEmpty()) {
                String[] parts = language.split("_", 3);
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
        return new ADSSPResourceBundle(I18N.getInstance().getBundle(locale, "ApplicationResources"));
    }
}
