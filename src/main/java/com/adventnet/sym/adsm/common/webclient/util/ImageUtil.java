package com.adventnet.sym.adsm.common.webclient.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Page branding and profile photos. */
public class ImageUtil {

    /** TITLE and FAVICON_PATH from the settings PAGE_TITLE and FAVICON_PATH (left out when unset). */
    public static Hashtable getPageProps(HttpServletRequest request) {
        Hashtable<String, String> props = new Hashtable<>();
        String title = ADSSPPersUtil.getSyMParameter("PAGE_TITLE");
        String favicon = ADSSPPersUtil.getSyMParameter("FAVICON_PATH");
        if (title != null) {
            props.put("TITLE", title);
        }
        if (favicon != null) {
            props.put("FAVICON_PATH", favicon);
        }
        return props;
    }

    /**
     * Saves the directory photo of the session's account (ADMP_SESSION_LOGIN_ID) to
     * PhotoUpload.photoPath + OBJECT_GUID + PhotoUpload.photoFormat and returns the OBJECT_GUID;
     * null when there is no such account or the directory has no photo.
     */
    public static String getUserProfilePhotoFromAD(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        Long loginId = session != null ? (Long) session.getAttribute("ADMP_SESSION_LOGIN_ID") : null;
        if (loginId == null) {
            return null;
        }
        Map<String, Object> user = ADSSPPersUtil.queryRow(
                "SELECT d.OBJECT_GUID, CAST(d.PHOTO AS VARBINARY) AS PHOTO FROM AaaLogin a JOIN DirectoryUsers d"
                + " ON d.USER_NAME = a.NAME AND d.DOMAIN_NAME = a.DOMAINNAME WHERE a.LOGIN_ID = ?", loginId);
        if (user == null || user.get("PHOTO") == null) {
            return null;
        }
        String guid = (String) user.get("OBJECT_GUID");
        try {
            Files.write(Paths.get(PhotoUpload.photoPath + guid + PhotoUpload.photoFormat), (byte[]) user.get("PHOTO"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return guid;
    }
}
