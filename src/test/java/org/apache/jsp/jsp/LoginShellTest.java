/*
 * Checks the parts of the login page shared by every path over HTTP: the JSON refusal, title and
 * favicon, theme colour, right-to-left styles, CSRF token, status messages, and the disclaimer and
 * must-change-password hand-offs. It also checks what the licence turns on. Most tests reach
 * showLogin.jsp through the /test/ servlet path, so they can set session and request attributes
 * directly, while signedIn uses the real FORM login. Settings changed by tests, the licence flag
 * and the personal settings of LOGIN_ID 2 (the account the tests sign in as jsmith) are reset
 * after each test.
 */
package org.apache.jsp.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.WebApp.enc;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.manageengine.adssp.server.license.TestLicense;

import testsupport.WebApp;

/** The login page's shell, disclaimer, must-change-password and licence gate. */
class LoginShellTest {

    /**
     * A mobile User-Agent; it switches the disclaimer and must-change-password hand-offs to their
     * mobile pages.
     */
    private static final String IPHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_0 like Mac OS X) Mobile/15E148";

    @AfterEach
    void restore() {
        TestLicense.setLicensed(false);
        setting("USER_DISCLAIMER_ENABLE_STATUS", "false");
        setting("PAGE_TITLE", "Security");
        setting("SingleSignOn", "false");
        setting("SSOAuthType", "NTLM");
        // Removes every personal setting that personal() added, so each test starts with none for
        // this account.
        WebApp.sql("DELETE FROM UserPersonalSettings WHERE LOGIN_ID = 2");
    }

    private static void setting(String name, String value) {
        WebApp.sql("UPDATE GlobalSettings SET PARAM_VALUE = ? WHERE PARAM_NAME = ?", value, name);
    }

    private static void personal(String name, String value) {
        // Rows added here for LOGIN_ID 2 change what jsmith's signed-in pages show; only restore()
        // removes them.
        WebApp.sql("INSERT INTO UserPersonalSettings (LOGIN_ID, PARAM_NAME, PARAM_VALUE) VALUES (2, ?, ?)", name, value);
    }

    /** A client whose session already exists (a new session makes the page start over). */
    private static HttpClient session() {
        HttpClient c = WebApp.client();
        // The response is discarded; only the session cookie it leaves in the client matters.
        WebApp.get(c, "/showLogin.cc");
        return c;
    }

    /** The page reached through /test/authorization.do with the given state (query) and headers. */
    private static String page(HttpClient c, String query, String... headers) {
        // query is appended after forward=...&, so it carries the action and any ss., sj. or rs.
        // state. The body is returned whatever the status.
        return WebApp.get(c, "/test/authorization.do?forward=/jsp/showLogin.jsp&" + query, headers).body();
    }

    @Test
    void jsonApiRequestGets401AndNoPage() {
        HttpResponse<String> r = WebApp.get(WebApp.client(), "/showLogin.cc?REQUEST_TYPE=JSON");
        // A JSON request gets a bare 401, with no HTML page or title.
        assertEquals(401, r.statusCode());
        assertFalse(r.body().contains("<title>"), r.body());
    }

    @Test
    void titleAndFaviconFollowTheLicence() {
        setting("PAGE_TITLE", "My Portal");
        String free = page(session(), "action=authenticationRequired");
        // Unlicensed, PAGE_TITLE is ignored and the product favicon is used. Once licensed, the
        // custom favicon is used and the title appears URL-encoded, with the space becoming %20.
        assertTrue(free.contains("HREF='/images/adssp_favicon.ico'"), free);
        assertFalse(free.contains("<title>My%20Portal</title>"), free);
        TestLicense.setLicensed(true);
        String licensed = page(session(), "action=authenticationRequired");
        assertTrue(licensed.contains("HREF='/images/favicon.ico'"), licensed);
        assertTrue(licensed.contains("<title>My%20Portal</title>"), licensed);
    }

    @Test
    void shellCarriesThemeRtlFilePatternAndCsrfCookie() {
        personal("THEME_COLOR", "aa0000");
        String body = signedIn("jsmith", "changeit", "Accept-Language", "ar-SA", "Cookie", "adscsrf=tok123");
        // THEME_COLOR is stored without #, and the page adds it to the colour rule. ar-SA gives
        // this end user the RTL stylesheet.
        assertTrue(body.contains(".common-textcolor{color:#aa0000 !important;}"), body);
        assertTrue(body.contains(".fntFamily{font-family: Arial;}"), "default account's font: " + body);
        assertTrue(body.contains("/styles/styles-RTL.css") && body.contains("rtl-support"), body);
        // Java escaping halves the backslashes, so the page must contain doubled backslashes,
        // which the JavaScript string literal turns into single ones.
        assertTrue(body.contains("var fileNamePattern = '^[a-zA-Z0-9_\\\\-. ()]+\\\\.[a-zA-Z0-9]+$';"), body);
        // The adscsrf cookie value is written in three places: csrfCookieFromRequest, csrfParam
        // and a hidden input's value.
        assertTrue(body.contains("var csrfCookieFromRequest = 'tok123';"), body);
        assertTrue(body.contains("var csrfParam = 'adscsrf=tok123';"), body);
        assertTrue(body.contains("value=\"tok123\""), body);

        String admin = signedIn("admin", "admin", "Accept-Language", "ar-SA");
        assertTrue(admin.contains(".common-textcolor{color:#0b6cc4 !important;}"), admin);
        // The admin gets the default colour and no RTL styles, even with ar-SA.
        assertFalse(admin.contains("styles-RTL.css") || admin.contains("rtl-support"), "no RTL for admins: " + admin);
        String none = page(session(), "action=authenticationRequired");
        // Without a cookie, csrfParam carries an empty token.
        assertTrue(none.contains("var csrfParam = 'adscsrf=';"), none);
    }

    @Test
    void statusMessageFromFailedMfaOrPssError() {
        String key = "adssp.login.common.error.must_change_pwd";
        String mfa = page(session(), "action=authenticationRequired&sj.MFA_CLIENT_PROPS="
                + enc("{\"MFA_STATUS\":{\"STATUS\":\"FAILURE\",\"STATUS_MESSAGE\":\"" + key + "\"}}"));
        String pss = page(session(), "action=authenticationRequired&ss.PSS_ERROR=" + key);
        String ok = page(session(), "action=authenticationRequired&sj.MFA_CLIENT_PROPS="
                + enc("{\"MFA_STATUS\":{\"STATUS\":\"SUCCESS\",\"STATUS_MESSAGE\":\"" + key + "\"}}"));
        // The same key, coming from a FAILURE MFA status in the session JSON or from PSS_ERROR,
        // renders as the same non-empty text that is not the raw key. A SUCCESS status yields an
        // empty login_status.
        String msg = loginStatus(mfa);
        assertFalse(msg.isEmpty() || msg.equals(key), mfa);
        assertEquals(msg, loginStatus(pss));
        assertEquals("", loginStatus(ok));
    }

    /** /authorization.do for a session signed in through the FORM login, with the given headers. */
    private static String signedIn(String user, String password, String... headers) {
        HttpClient c = WebApp.client();
        WebApp.signIn(c, user, password);
        // The status is not checked; the body is returned as is.
        return WebApp.get(c, "/authorization.do", headers).body();
    }

    private static String loginStatus(String body) {
        // i points just past the opening quote. For a body with var login_status = 'Bad'; the
        // result is Bad.
        int i = body.indexOf("var login_status = '") + "var login_status = '".length();
        return body.substring(i, body.indexOf("';", i));
    }

    @Test
    void disclaimerUntilTheSignedInAccountAcceptsIt() {
        setting("USER_DISCLAIMER_ENABLE_STATUS", "true");
        HttpClient c = WebApp.client();
        WebApp.signIn(c, "jsmith", "changeit");
        // While unlicensed, a signed-in account is not sent to the disclaimer.
        assertFalse(WebApp.get(c, "/authorization.do").body().contains("accounts/disclaimer"), "unlicensed: no disclaimer");
        TestLicense.setLicensed(true);
        String body = WebApp.get(c, "/authorization.do").body();
        assertTrue(body.contains("SubmitCsrfForm('accounts/disclaimer', csrfParam)"), body);
        body = WebApp.get(c, "/authorization.do", "User-Agent", IPHONE).body();
        // With a mobile User-Agent, the hand-off goes to the mobile disclaimer page with the token
        // inline.
        assertTrue(body.contains("parent.SubmitCsrfForm('mDisclaimer?methodToCall=view','adscsrf="), body);
        assertFalse(page(session(), "action=authorization").contains("accounts/disclaimer"), "nobody signed in");
        personal("DISCLAIMER_ACCEPTED", "true");
        // isMobile=false asks for the desktop page. Searching for isclaimer matches both
        // disclaimer and Disclaimer.
        assertFalse(WebApp.get(c, "/authorization.do?isMobile=false").body().contains("isclaimer"), "accepted");
    }

    @Test
    void disclaimerStatusSubmitsToDisclaimer() {
        // The test is unlicensed, yet a USER_DISCLAIMER status set as a request attribute still
        // hands off to the disclaimer. On mobile, the target carries the /m/ prefix.
        String body = page(session(), "action=authorization&rs.login_status=USER_DISCLAIMER");
        assertTrue(body.contains("SubmitCsrfForm('accounts/disclaimer', csrfParam)"), body);
        body = page(session(), "action=authorization&rs.login_status=USER_DISCLAIMER", "User-Agent", IPHONE);
        assertTrue(body.contains("parent.SubmitCsrfForm('/m/mDisclaimer?methodToCall=view','adscsrf="), body);
    }

    @Test
    void mustChangePasswordOnlyWhenLicensed() {
        String state = "action=authorization&rs.login_status=adssp.login.common.error.must_change_pwd"
                + "&rs.LOGIN_NAME=jsmith&rs.DOMAIN_NAME=example.local";
        // Unlicensed, must_change_pwd does not hand off to accounts/umcp.
        assertFalse(page(session(), state).contains("accounts/umcp"), "unlicensed");
        TestLicense.setLicensed(true);
        personal("LANGUAGE", "ar");
        HttpClient c = session();
        String body = page(c, state);
        // No cookie was sent, so the token in the hand-off is empty.
        assertTrue(body.contains("SubmitCsrfForm('accounts/umcp', 'adscsrf=');"), body);
        body = page(c, "action=authenticationRequired");
        // The account's LANGUAGE (ar) stays in this session, so a later render on it uses RTL
        // styles.
        assertTrue(body.contains("styles-RTL.css"), "USER_LOCALE of the account kept: " + body);
        body = page(session(), state, "User-Agent", IPHONE);
        assertTrue(body.contains("parent.SubmitCsrfForm('/m/mUserMustChangePwd?methodToCall=view','adscsrf=');"), body);
    }

    @Test
    void unlicensedOffersNoEndUserLoginOrSso() {
        setting("SingleSignOn", "true");
        HttpResponse<String> r = WebApp.get(WebApp.client(), "/showLogin.cc");
        assertEquals(302, r.statusCode());
        // Unlicensed, SingleSignOn does not stop the redirect to the admin login.
        assertTrue(r.headers().firstValue("Location").orElse("").endsWith("/authorization.do"));
        setting("SSOAuthType", "SAML");
        r = WebApp.get(session(), "/test/authorization.do?forward=/jsp/showLogin.jsp&action=authenticationRequired");
        assertEquals(200, r.statusCode());
        // Unlicensed, even SAML renders no redirect fields; licensed, the same request answers
        // with a redirect carrying SAMLRequest.
        assertFalse(r.body().contains("ntlmRedirectURL") || r.body().contains("redirectURL"), r.body());
        TestLicense.setLicensed(true);
        r = WebApp.get(session(), "/test/authorization.do?forward=/jsp/showLogin.jsp&action=authenticationRequired");
        assertEquals(302, r.statusCode(), "licensed: SAML request");
        assertTrue(r.headers().firstValue("Location").orElse("").contains("SAMLRequest="));
    }
}
