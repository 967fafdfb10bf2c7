/*
 * Requests the mobile employee search page at /m/mEmployeeSearch, anonymously or after a FORM
 * sign-in. It checks how search profile 1, policy 1's enrollment and permission flags, jsmith's
 * enrolment and his directory photo shape the page. Helpers write this state straight into the
 * database. restore() brings the profile, the four policy flags, the enrolment row of LOGIN_ID 2,
 * the photo and the written photo file back after each test.
 */
package org.apache.jsp.jsp.mobile.mapp.directoryupdate.employeesearch;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpClient;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.adventnet.sym.adsm.common.webclient.util.PhotoUpload;
import com.manageengine.adssp.server.util.ADSSPPersUtil;

import testsupport.WebApp;

/** The mobile employee search page, through /m/mEmployeeSearch. */
class EmployeeSearchPageTest {

    /**
     * The identifier the page uses as jsmith's photo file name.
     */
    static final String GUID = "6f1c2a3e-0000-4000-8000-000000000001";
    static final String BAR = "<div class=\"emp-search-bar\">";
    /**
     * The leading > makes only the element's text match, not an attribute.
     */
    static final String DENIED = ">You are not authorized to search employees.";
    static final String CP_LINK = "<a href=\"../m/mSelfChangePassword\">";
    static final String ENROLL_LINK = "<a href=\"../m/mEnrollment\">";

    @AfterEach
    void restore() throws Exception {
        WebApp.sql("UPDATE SearchProfiles SET SHOW_ON_LOGIN_PAGE = '0', IS_ENABLED = TRUE, ANONYMOUS_SEARCH = FALSE WHERE PROFILE_ID = 1");
        // MERGE ... KEY inserts or updates each row, so this also recreates PERMIT_QA_CONFIG after
        // enrollmentLinkRule deletes it.
        WebApp.sql("MERGE INTO PolicyModuleFlags KEY (POLICY_ID, MODULE_NAME, FLAG_NAME) VALUES"
                + " (1, 'ENROLLMENT', 'ENABLE_ENROLLMENT', 'true'), (1, 'ENROLLMENT', 'FORCE_ENROLLMENT', 'true'),"
                + " (1, 'ENROLLMENT', 'PERMIT_QA_CONFIG', '1'), (1, 'PERMISSIONS', 'CHANGE_PASSWORD', 'true')");
        // Recreates the enrolment that some tests delete.
        WebApp.sql("MERGE INTO EnrolledAuths KEY (LOGIN_ID, VERIFICATION_ID) VALUES (2, 2)");
        photo(null);
        // Rendering the page with a photo writes this file, so it is deleted along with the photo.
        Files.deleteIfExists(Paths.get(PhotoUpload.photoPath + GUID + PhotoUpload.photoFormat));
    }

    static void profile(String show, boolean enabled, boolean anonymous) {
        // show is bound as text ("0" or "1"); the other two columns are bound as booleans.
        WebApp.sql("UPDATE SearchProfiles SET SHOW_ON_LOGIN_PAGE = ?, IS_ENABLED = ?, ANONYMOUS_SEARCH = ? WHERE PROFILE_ID = 1",
                show, enabled, anonymous);
    }

    /** Sets jsmith's directory photo; null clears it. */
    static void photo(byte[] photo) throws Exception {
        // try-with-resources closes the statement and then the connection, even when the update
        // throws.
        try (Connection con = ADSSPPersUtil.getConnection();
             PreparedStatement ps = con.prepareStatement("UPDATE DirectoryUsers SET PHOTO = ? WHERE USER_NAME = 'jsmith'")) {
            ps.setBytes(1, photo);
            ps.executeUpdate();
        }
    }

    static void flag(String module, String name, String value) {
        WebApp.sql("UPDATE PolicyModuleFlags SET FLAG_VALUE = ? WHERE POLICY_ID = 1 AND MODULE_NAME = ? AND FLAG_NAME = ?",
                value, module, name);
    }

    static String anonymous(String language) {
        // A new client with no session, so the page sees a visitor who is not signed in.
        return WebApp.get(WebApp.client(), "/m/mEmployeeSearch", "Accept-Language", language).body();
    }

    /** The page for a session signed in through the FORM login. */
    static String signedIn(String user, String password, String language) {
        HttpClient c = WebApp.client();
        WebApp.signIn(c, user, password);
        return WebApp.get(c, "/m/mEmployeeSearch", "Accept-Language", language).body();
    }

    static String jsmith() {
        return signedIn("jsmith", "changeit", "en-US");
    }

    @Test
    void searchBarForEveryoneWithLocalizedCriteria() {
        profile("1", true, true);
        String page = anonymous("fr-FR");
        // SHOW_ON_LOGIN_PAGE 1 with anonymous search gives a visitor the search bar.
        assertTrue(page.contains(BAR), page);
        // The fr-FR header reaches the search box URL as LOCALE=fr_FR.
        assertTrue(page.contains("../EmpSearch.cc?operation=getSearchBox&ISLOGGED=AuthenticatedAccess&LOCALE=fr_FR&"), page);
        assertTrue(page.contains("Starts with</li>") && page.contains("placeholder='Search employees'"), page);
        assertFalse(page.contains(DENIED), page);
    }

    @Test
    void searchBarVisibilityRules() {
        // "1" without anonymous search: an anonymous visitor has no profile.
        profile("1", true, false);
        assertTrue(anonymous("en-US").contains(DENIED));
        // "0": signed-in sessions only.
        profile("0", true, true);
        String page = anonymous("en-US");
        // The anonymous page then has neither the bar nor the search-box URL.
        assertTrue(page.contains(DENIED) && !page.contains(BAR) && !page.contains("operation=getSearchBox"), page);
        page = jsmith();
        assertTrue(page.contains(BAR) && page.contains("operation=getSearchBox") && !page.contains(DENIED), page);
        // A disabled profile shows the message to everyone.
        profile("1", false, true);
        assertTrue(jsmith().contains(DENIED));
        assertTrue(anonymous("en-US").contains(DENIED));
    }

    @Test
    void userMenuAndAnonymousLogoutLink() {
        String page = jsmith();
        // A signed-in user gets the menu with change-password and logout links. No photo is set,
        // so there is no cPhoto.
        assertTrue(page.contains("id=\"MENU_ICON\"") && page.contains(CP_LINK) && page.contains("<a href=\"../m/mLogout\">"), page);
        assertFalse(page.contains("id=\"cPhoto\""), page);
        // Enrolled with PERMIT_QA_CONFIG 1: no enrollment link.
        assertFalse(page.contains(ENROLL_LINK), page);
        page = anonymous("en-US");
        // A visitor gets a bare logout link, written with two spaces before href, and no menu
        // icon.
        assertTrue(page.contains("<a  href=\"../m/mLogout\">&nbsp;</a>") && !page.contains("id=\"MENU_ICON\""), page);
    }

    @Test
    void changePasswordLinkFollowsPermission() {
        flag("PERMISSIONS", "CHANGE_PASSWORD", "false");
        assertFalse(jsmith().contains(CP_LINK));
    }

    @Test
    void enrollmentLinkRule() {
        flag("ENROLLMENT", "PERMIT_QA_CONFIG", "0");
        // The link appears when PERMIT_QA_CONFIG is 0 or missing, or when the account has no
        // enrolment. It disappears once ENABLE_ENROLLMENT is false.
        assertTrue(jsmith().contains(ENROLL_LINK));
        // PERMIT_QA_CONFIG not configured counts as 0.
        WebApp.sql("DELETE FROM PolicyModuleFlags WHERE POLICY_ID = 1 AND FLAG_NAME = 'PERMIT_QA_CONFIG'");
        assertTrue(jsmith().contains(ENROLL_LINK));
        // Puts the flag back to 1 before deleting the enrolment, so the next check depends on the
        // enrolment alone.
        WebApp.sql("INSERT INTO PolicyModuleFlags VALUES (1, 'ENROLLMENT', 'PERMIT_QA_CONFIG', '1')");
        WebApp.sql("DELETE FROM EnrolledAuths WHERE LOGIN_ID = 2");
        assertTrue(jsmith().contains(ENROLL_LINK));
        flag("ENROLLMENT", "ENABLE_ENROLLMENT", "false");
        assertFalse(jsmith().contains(ENROLL_LINK));
    }

    @Test
    void profilePhotoFromDirectory() throws Exception {
        // Any non-null bytes make the page emit a cPhoto image under ../photos/ and write the file
        // under PhotoUpload.photoPath.
        photo(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        String page = jsmith();
        assertTrue(page.contains("<img id=\"cPhoto\" src=\"../photos/" + GUID + ".png?cT="), page);
        assertTrue(Files.exists(Paths.get(PhotoUpload.photoPath + GUID + PhotoUpload.photoFormat)));
    }

    @Test
    void forceEnrollAlertOnlyWhenForcedAndNotEnrolled() {
        // fE is true only when FORCE_ENROLLMENT is true and the account has no enrolment. It is
        // false for a visitor.
        assertTrue(jsmith().contains("var fE=false;"));
        WebApp.sql("DELETE FROM EnrolledAuths WHERE LOGIN_ID = 2");
        assertTrue(jsmith().contains("var fE=true;"));
        flag("ENROLLMENT", "FORCE_ENROLLMENT", "false");
        assertTrue(jsmith().contains("var fE=false;"));
        assertTrue(anonymous("en-US").contains("var fE=false;"));
    }

    @Test
    void textsAndJsonCopyFollowTheLocale() {
        String page = jsmith();
        // Texts and the JSON copy of the messages follow the same locale.
        assertTrue(page.contains("<title>Employee Search</title>") && page.contains("Sign Out"), page);
        assertTrue(page.contains("\"adssp_mobile_emp_search_force_enroll_alert\":\"Please enroll before you continue.\""), page);
        assertTrue(page.contains("\"adssp_mobile_common_button_close\":\"Close\""), page);
        // The request's locale for a visitor, the account's LANGUAGE (admin: en_US) for a session login.
        assertTrue(anonymous("fr-FR").contains("<title>Recherche</title>"));
        // The admin account's LANGUAGE is en_US, so fr-FR is ignored and the JSON title key also
        // reads Employee Search.
        page = signedIn("admin", "admin", "fr-FR");
        assertTrue(page.contains("<title>Employee Search</title>"), page);
        assertTrue(page.contains("\"adssp_mobile_common_text_manage_engine_adssp\":\"Employee Search\""), page);
    }
}
