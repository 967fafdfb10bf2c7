/*
 * Drives the login pages of the embedded web application over HTTP and checks the HTML, redirects
 * and status codes they return for admin, end-user, single sign-on, direct and mobile sign-in.
 * Each test changes GlobalSettings rows and the licence flag through helpers, and uses fresh
 * HttpClients from WebApp so that each client has its own cookie session. The AfterEach method
 * puts back every setting any test here touches, so tests can run in any order. Pages that need
 * request or session state are reached through /test/ paths, where ss., sj. and rs. parameters
 * become attributes before the forward to showLogin.jsp.
 */
package org.apache.jsp.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.Inflater;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.manageengine.adssp.server.license.TestLicense;

import testsupport.WebApp;

/** Admin, end-user, single sign-on, direct and mobile login. */
class LoginFlowTest {

    /**
     * A mobile browser's User-Agent. On /showLogin.cc it turns a first visit into a redirect to
     * /m/home, unless isMobile=false is given or HIDE_MOBILE_SITE is true.
     */
    private static final String IPHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_0 like Mac OS X) Mobile/15E148";

    /**
     * The database and server are shared by the whole run, so every setting a test here may change
     * is reset to its default after each test, even when that test fails midway.
     */
    @AfterEach
    void restore() {
        TestLicense.setLicensed(false);
        setting("DEMO_MODE", "false");
        // With an empty list, a first visit from localhost is redirected to /authorization.do; a
        // non-empty list without localhost serves the serverStatus page instead.
        setting("ADMIN_ACCESS_HOSTS", "");
        setting("CUSTOMIZED_HTML_LOGIN_ENABLED", "false");
        setting("SingleSignOn", "false");
        setting("SSOAuthType", "NTLM");
        setting("IS_SAML_LOGIN_AUTO_REDIRECT", "true");
        setting("HIDE_MOBILE_SITE", "false");
    }

    /**
     * An UPDATE only changes rows that already exist, so a PARAM_NAME absent from GlobalSettings
     * stays absent and the call has no effect.
     */
    private static void setting(String name, String value) {
        WebApp.sql("UPDATE GlobalSettings SET PARAM_VALUE = ? WHERE PARAM_NAME = ?", value, name);
    }

    /** A client whose session already exists (a new session makes the page start over). */
    private static HttpClient session(String... headers) {
        HttpClient c = WebApp.client();
        // This GET makes the server create the session and set its cookie in the client's
        // CookieManager; the response is discarded.
        WebApp.get(c, "/showLogin.cc", headers);
        return c;
    }

    private static String location(HttpResponse<String> r) {
        // The body is the failure message. The Location header falls back to an empty string, so a
        // missing header makes the caller's endsWith check fail instead of throwing.
        assertEquals(302, r.statusCode(), r.body());
        return r.headers().firstValue("Location").orElse("");
    }

    /** A sign-in that the FORM authenticator refuses, with more form parameters. */
    private static HttpResponse<String> failedSignIn(HttpClient c, String params) {
        // admin/wrong never matches the admin/admin account, so the FORM authenticator refuses it.
        // params is appended raw and must start with &.
        return WebApp.post(c, "/j_security_check", "j_username=admin&j_password=wrong" + params);
    }

    private static String body(HttpClient c, String path, String... headers) {
        HttpResponse<String> r = WebApp.get(c, path, headers);
        // Only a 200 is accepted, so a redirect fails here with its body in the message.
        assertEquals(200, r.statusCode(), r.body());
        return r.body();
    }

    @Test
    void adminLoginThenAuthorizedUrlByRole() {
        // While unlicensed, the first visit skips the end-user page and goes straight to the admin
        // login.
        assertTrue(location(WebApp.get(WebApp.client(), "/showLogin.cc")).endsWith("/authorization.do"));
        // On an existing session, the forwarded JSON API call gets 401 instead of a login page.
        assertEquals(401, WebApp.get(session(), "/authorization.do?REQUEST_TYPE=JSON").statusCode(), "forwarded JSON API call");
        String login = body(session(), "/authorization.do");
        // This is the admin form: it posts to j_security_check and has no domainName field, which
        // only the licensed end-user form has.
        assertTrue(login.contains("action=\"/j_security_check\"") && !login.contains("name=\"domainName\""), login);
        HttpClient admin = WebApp.client();
        WebApp.signIn(admin, "admin", "admin");
        // After sign-in, the page's script submits to the role's home: Administrator to
        // AdminHome.do, SelfService Portal to SelfServiceHome.do.
        assertTrue(body(admin, "/authorization.do").contains("parent.SubmitCsrfForm('AdminHome.do', csrfParam);"));
        HttpClient user = WebApp.client();
        WebApp.signIn(user, "jsmith", "changeit");
        assertTrue(body(user, "/authorization.do").contains("parent.SubmitCsrfForm('SelfServiceHome.do', csrfParam);"));
        String failed = failedSignIn(session(), "").body();
        assertTrue(failed.contains("var login_status = 'The user name or password is incorrect.';")
                && failed.contains("action=\"/j_security_check\""), failed);
    }

    @Test
    void demoModeAndAdminAccessHosts() {
        setting("DEMO_MODE", "true");
        // DEMO_MODE adds the onlineDemo element to the login page.
        assertTrue(body(session(), "/authorization.do").contains("id=\"onlineDemo\""));
        setting("ADMIN_ACCESS_HOSTS", "admin-host.invalid");
        // Listing only another host makes a localhost visitor get the serverStatus page; adding
        // localhost after a comma and space restores the redirect.
        assertTrue(body(WebApp.client(), "/showLogin.cc").contains("id=\"serverStatus\""));
        setting("ADMIN_ACCESS_HOSTS", "admin-host.invalid, localhost");
        assertTrue(location(WebApp.get(WebApp.client(), "/showLogin.cc")).endsWith("/authorization.do"));
    }

    @Test
    void endUserLoginPage() {
        TestLicense.setLicensed(true);
        String page = body(WebApp.client(), "/showLogin.cc");
        // Once licensed, the page is the end-user form, with a domainName field and a redirectURL
        // pointing back to /authorization.do.
        assertTrue(page.contains("name=\"domainName\"") && page.contains("name=\"redirectURL\" value=\"/authorization.do\""), page);
        // logoutFromSSO=true is carried into redirectURL together with logout=1, with & escaped as
        // &amp; inside the HTML attribute.
        assertTrue(body(session(), "/authorization.do?logoutFromSSO=true").contains("value=\"/authorization.do?logout=1&amp;logoutFromSSO=true\""));
        assertTrue(body(WebApp.client(), "/authorization.do").contains("window.top.location.replace(\"/showLogin.cc\")"));
        HttpClient c = WebApp.client();
        assertTrue(location(WebApp.get(c, "/showLogin.cc?type=admin")).endsWith("/authorization.do"));
        // type=admin is remembered by the session, so a later /authorization.do on the same client
        // still shows the admin form.
        assertFalse(body(c, "/authorization.do").contains("name=\"domainName\""), "admin login kept in the session");
        // The servlet puts PSS_OPERATION=twoFactor in the session, and action=redirectToMFA then
        // sends the top window to authVerify with that operation.
        String mfa = body(session(), "/test/showLogin.cc?forward=/jsp/showLogin.jsp&action=redirectToMFA&ss.PSS_OPERATION=twoFactor");
        assertTrue(mfa.contains("window.top.location.replace(\"/accounts/authVerify?operation=twoFactor\")"), mfa);
    }

    @Test
    void customizedLoginHtml() {
        TestLicense.setLicensed(true);
        setting("CUSTOMIZED_HTML_LOGIN_ENABLED", "true");
        HttpClient c = WebApp.client();
        // /showLogin.cc serves a shell whose iframe loads /authorization.do. Sec-Fetch-Dest then
        // decides whether /authorization.do returns that shell again (document) or the form itself
        // (iframe).
        assertTrue(body(c, "/showLogin.cc").contains("<iframe id=\"loginFrame\" name=\"loginFrame\" src=\"/authorization.do\""));
        assertTrue(body(c, "/authorization.do", "Sec-Fetch-Dest", "document").contains("id=\"loginFrame\""));
        String frame = body(c, "/authorization.do", "Sec-Fetch-Dest", "iframe");
        assertTrue(frame.contains("id=\"loginForm\"") && !frame.contains("loginFrame"), "the frame gets the form");
    }

    @Test
    void failureFromTwoFactorKeepsTheError() {
        TestLicense.setLicensed(true);
        HttpClient c = session();
        // With isFromTFA=true, the sign-in error is kept in the session as PSS_ERROR for exactly
        // one later render. The first render shows it, the second shows an empty login_status, and
        // a failure without isFromTFA leaves nothing behind.
        assertTrue(failedSignIn(c, "&isFromTFA=true").body().contains("id=\"loginForm\""));
        assertFalse(body(c, "/showLogin.cc").contains("var login_status = '';"), "PSS_ERROR shown on the next pass");
        assertTrue(body(c, "/showLogin.cc").contains("var login_status = '';"), "shown once");
        assertTrue(failedSignIn(c, "").body().contains("id=\"loginForm\""));
        assertTrue(body(c, "/showLogin.cc").contains("var login_status = '';"), "not kept without isFromTFA");
    }

    @Test
    void ntlmSingleSignOn() {
        TestLicense.setLicensed(true);
        setting("SingleSignOn", "true");
        // With SingleSignOn on and the default SSOAuthType NTLM, the page gets an ntlmLogin
        // element.
        assertTrue(body(WebApp.client(), "/showLogin.cc").contains("id=\"ntlmLogin\""));
        String to = location(WebApp.get(session(), "/test/authorization.do?forward=/jsp/showLogin.jsp&action=authenticationRequired"
                + "&ss.NTLM_USER=jsmith&ss.NTLM_DOMAIN=EXAMPLE"));
        // From NTLM_USER and NTLM_DOMAIN in the session, authenticationRequired redirects to
        // j_security_check with the user name as both user and password and the domain as
        // domainName.
        assertTrue(to.contains("j_security_check?j_username=jsmith&j_password=jsmith&domainName=EXAMPLE"), to);
    }

    @Test
    void samlSingleSignOn() throws Exception {
        TestLicense.setLicensed(true);
        setting("SingleSignOn", "true");
        setting("SSOAuthType", "SAML");
        HttpClient c = WebApp.client();
        // With SAML, the login page sends its parent to /authorization.do, which answers with a
        // redirect to the identity provider.
        assertTrue(body(c, "/showLogin.cc").contains("window.parent.location.href=\"/authorization.do\";"));
        String to = location(WebApp.get(c, "/authorization.do"));
        assertTrue(to.startsWith("http://localhost:8080/idp/sso?SAMLRequest="), to);
        // The SAMLRequest value is URL-decoded, then Base64-decoded, then inflated as raw DEFLATE.
        // The true argument means no zlib header, as the SAML HTTP-Redirect binding encodes it.
        byte[] raw = Base64.getDecoder().decode(URLDecoder.decode(to.substring(to.indexOf('=') + 1), StandardCharsets.UTF_8));
        Inflater inflater = new Inflater(true);
        inflater.setInput(raw);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        // Inflates 512 bytes at a time until the end of the compressed stream, writing each call's
        // count of produced bytes.
        while (!inflater.finished()) {
            xml.write(buf, 0, inflater.inflate(buf));
        }
        String req = xml.toString(StandardCharsets.UTF_8);
        assertTrue(req.startsWith("<samlp:AuthnRequest") && req.contains("Version=\"2.0\"")
                && req.contains("Destination=\"http://localhost:8080/idp/sso\"")
                && req.contains("<saml:Issuer>http://localhost:8080/</saml:Issuer>"), req);
        // A refused sign-in that carries logoutFromSSO=true redirects to the login page with
        // logout=1. Without that flag, the error page's script replaces the parent's location with
        // the same URL.
        assertTrue(location(failedSignIn(c, "&logoutFromSSO=true")).endsWith("/showLogin.cc?logout=1&logoutFromSSO=true"));
        assertTrue(failedSignIn(c, "").body().contains("window.parent.location.replace(\"/showLogin.cc?logout=1&logoutFromSSO=true\")"));
        setting("IS_SAML_LOGIN_AUTO_REDIRECT", "false");
        // With auto redirect off, /authorization.do renders a page that links to that logout URL
        // instead of redirecting to the provider.
        assertTrue(body(c, "/authorization.do").contains("/showLogin.cc?logout=1&logoutFromSSO=true\""));
    }

    @Test
    void directLogin() {
        // browser() follows redirects, so query credentials on a new session reach the role's home
        // script in one call. A wrong password ends on a script that resubmits to /showLogin.cc.
        String signedIn = body(WebApp.browser(), "/showLogin.cc?directLogin=true&j_username=admin&j_password=admin");
        assertTrue(signedIn.contains("parent.SubmitCsrfForm('AdminHome.do', csrfParam);"), "from a new session: " + signedIn);
        String failed = body(WebApp.browser(), "/showLogin.cc?directLogin=true&j_username=admin&j_password=x");
        assertTrue(failed.contains("parent.SubmitCsrfForm('/showLogin.cc', csrfParam);"), failed);
    }

    @Test
    void mobileFirstVisitAndLogin() {
        assertTrue(location(WebApp.get(WebApp.client(), "/showLogin.cc", "User-Agent", IPHONE)).endsWith("/m/home"));
        // Either the mobile User-Agent or isMobile=true causes the /m/home redirect;
        // isMobile=false overrides the User-Agent.
        assertTrue(location(WebApp.get(WebApp.client(), "/showLogin.cc?isMobile=true")).endsWith("/m/home"));
        assertTrue(location(WebApp.get(WebApp.client(), "/showLogin.cc?isMobile=false", "User-Agent", IPHONE)).endsWith("/authorization.do"));
        HttpClient c = session("User-Agent", IPHONE);
        // A mobile session gets the mobile login (mLogin). authenticationFailed with the
        // tfa_not_configured status renders mHome instead.
        assertTrue(body(c, "/test/authorization.do?forward=/jsp/showLogin.jsp&action=authenticationRequired", "User-Agent", IPHONE)
                .contains("id=\"mLogin\""));
        assertTrue(body(c, "/test/authorization.do?forward=/jsp/showLogin.jsp&action=authenticationFailed&isMobile=true"
                + "&rs.login_status=adssp.login.tfa.tfa_not_configured").contains("id=\"mHome\""));
        setting("HIDE_MOBILE_SITE", "true");
        // HIDE_MOBILE_SITE turns the mobile redirect off, even for a mobile User-Agent.
        assertTrue(location(WebApp.get(WebApp.client(), "/showLogin.cc", "User-Agent", IPHONE)).endsWith("/authorization.do"));
    }

    @Test
    void mobileAuthorizationByLicence() {
        HttpClient c = WebApp.client();
        WebApp.signIn(c, "jsmith", "changeit");
        // Unlicensed, the mobile authorization page still answers 200 but shows licenseError. Once
        // licensed, method=EmployeeSearch renders the signed-in user's search page and menu.
        HttpResponse<String> error = WebApp.get(c, "/m/mAuthorization.do?isMobile=true");
        assertEquals(200, error.statusCode());
        assertTrue(error.body().contains("id=\"licenseError\""));
        TestLicense.setLicensed(true);
        String page = body(c, "/m/mAuthorization.do?isMobile=true&method=EmployeeSearch");
        assertTrue(page.contains("<title>Employee Search</title>") && page.contains("<div class=\"emp-search-bar\">")
                && page.contains("<a href=\"../m/mSelfChangePassword\">"), "the signed-in account's search and menu: " + page);
    }
}
