/*
 * Drives the running web application over HTTP to check how the login page handles sign-in agents'
 * MFA and the two-factor hand-off. Each test makes a first pass with a base64 key and an agent
 * name, then a status pass that stands in for the MFA client's result in the same session, and
 * checks the page's script, the accounts made and the audit rows. Tests share the database, so
 * each starts by recording the highest audit id and ends by undoing its own changes.
 */
package org.apache.jsp.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.WebApp.enc;
import static testsupport.WebApp.get;
import static testsupport.WebApp.sql;

import java.net.http.HttpClient;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

import testsupport.WebApp;

/** Login-agent MFA and the two-factor hand-off of the login page. */
class LoginAgentMfaTest {

    /**
     * Prefix of the script call that hands the login to two-factor verification; tests append the
     * expected query and form text to it.
     */
    private static final String SUBMIT = "SubmitCsrfForm('/accounts/authVerify?operation=twoFactor";
    /**
     * Set per test instance, so every audit row with a higher id belongs to the current test.
     */
    private final long lastAudit = maxAuditId();

    @AfterEach
    void restore() {
        // Roles are deleted before the ajones account because their subquery finds them through
        // that account's AaaLogin row.
        sql("DELETE FROM AuditLog WHERE AUDIT_ID > ?", lastAudit);
        sql("DELETE FROM AccountRoles WHERE LOGIN_ID IN (SELECT LOGIN_ID FROM AaaLogin WHERE NAME = 'ajones')");
        sql("DELETE FROM AaaLogin WHERE NAME = 'ajones'");
        sql("DELETE FROM EnrolledAuths WHERE LOGIN_ID = 2");
        // Restores login 2 to a single enrolled method, 2, after the enrollment test replaces it.
        sql("INSERT INTO EnrolledAuths (LOGIN_ID, VERIFICATION_ID) VALUES (2, 2)");
        sql("DELETE FROM SSPWinTFAVerificationsSettings WHERE POLICY_ID = 1 AND VERIFICATION_ID = 1");
    }

    private static long maxAuditId() {
        // MAX over an empty AuditLog gives one row with a null value, which counts as 0.
        Object max = ADSSPPersUtil.queryRow("SELECT MAX(AUDIT_ID) M FROM AuditLog").get("M");
        return max == null ? 0 : ((Number) max).longValue();
    }

    private static String key(String name, String domain) {
        Base64.Encoder b64 = Base64.getEncoder();
        // Same shape as the agent's key: the name and the domain are encoded separately and joined
        // by @; getBytes uses the platform's default charset.
        return b64.encodeToString(name.getBytes()) + "@" + b64.encodeToString(domain.getBytes());
    }

    private static String agentPass(HttpClient c, String key, String agent) {
        return get(c, "/showLogin.cc?key=" + enc(key) + "&agent=" + agent).body();
    }

    /** A later pass after the MFA client has put its status into the session. */
    private static String statusPass(HttpClient c, String status, String extra) {
        // The extra text is appended as further query parameters, such as an action, before the
        // status JSON.
        return get(c, "/test/showLogin.cc?forward=/showLogin.cc" + extra + "&sj.MFA_CLIENT_PROPS="
                + enc("{\"MFA_STATUS\":{\"STATUS\":\"" + status + "\",\"STATUS_MESSAGE\":\"tfa.failed\"}}")).body();
    }

    @Test
    void enrolledUserOfWindowsAgentGoesToTwoFactorThenSuccessIsReportedAndAudited() {
        HttpClient c = WebApp.client();
        // The domain is given as the NetBIOS name in upper case, yet the form expects
        // example.local, because the domain lookup matches either name regardless of case.
        String key = key("jsmith", "EXAMPLE");
        var noAgent = get(c, "/showLogin.cc?key=" + enc(key));
        assertFalse(noAgent.body().contains("authVerify"), "a key alone is no agent request");

        String first = agentPass(c, key, "windows");
        // isGina=true appears because the first pass is an agent request.
        assertTrue(first.contains(SUBMIT + "&isGina=true','LOGIN_NAME=jsmith&DOMAIN_NAME=example.local&adscsrf="), first);

        String later = statusPass(c, "SUCCESS", "");
        assertTrue(later.contains("var key=\"" + key + "\";\n\t\tvar par=[\"SUCCESS\",key];\n\t\twindow.external.SuccessFromWLogonTFA(par);"), later);
        List<Map<String, Object>> rows = ADSSPPersUtil.query("SELECT * FROM AuditLog WHERE AUDIT_ID > ?", lastAudit);
        // Exactly one audit row, typed from the session's agent type plus _LOGON_TFA.
        assertEquals(1, rows.size());
        assertEquals("jsmith", rows.get(0).get("USER_NAME"));
        assertEquals("example.local", rows.get(0).get("DOMAIN_NAME"));
        assertEquals("WINDOWS_LOGON_TFA", rows.get(0).get("AUDIT_TYPE"));
        assertNotNull(rows.get(0).get("CLIENT_IP"));
        // The agent type is gone from the session once a result has been reported, so a repeat
        // status pass reports nothing.
        assertFalse(statusPass(c, "SUCCESS", "").contains("SuccessFromWLogonTFA"), "session ended");
    }

    @Test
    void notEnrolledUserGetsAnAccountAndTheTwoFactorView() {
        // ajones has no account yet; the test expects one to be created with the SelfService
        // Portal role and the enrollment view instead of verification.
        String body = agentPass(WebApp.client(), key("ajones", "example.local"), "windows");
        assertTrue(body.contains("id=\"enrollmentRequired\""), body);
        assertFalse(body.contains("authVerify"), body);
        Map<String, Object> role = ADSSPPersUtil.queryRow("SELECT R.ROLE_NAME FROM AaaLogin A JOIN AccountRoles R"
                + " ON A.LOGIN_ID = R.LOGIN_ID WHERE A.NAME = 'ajones' AND A.DOMAINNAME = 'example.local'");
        assertEquals("SelfService Portal", role.get("ROLE_NAME"));
    }

    @Test
    void userTheDirectoryLacksGetsFailureAndTheSessionEnds() {
        HttpClient c = WebApp.client();
        String body = agentPass(c, key("nobody", "example.local"), "windows");
        // A failure carries no key, unlike a success.
        assertTrue(body.contains("var par=[\"FAILURE\"];\n\t\twindow.external.SuccessFromWLogonTFA(par);"), body);
        assertFalse(body.contains("authVerify"), body);
        assertFalse(statusPass(c, "SUCCESS", "").contains("SuccessFromWLogonTFA"), "session ended");
    }

    @Test
    void linuxAgentGetsSuccessOnItsOwnScriptObject() {
        HttpClient c = WebApp.client();
        String key = key("jsmith", "example.local");
        assertTrue(agentPass(c, key, "linux").contains(SUBMIT + "&isGina=true'"));
        String later = statusPass(c, "SUCCESS", "");
        assertTrue(later.contains("LinuxLoginAgent.SetMFAResult(\"SUCCESS\", \"" + key + "\", \"\");"), later);
        assertFalse(later.contains("window.external") || later.contains("MACLoginAgent"), later);
        assertEquals("LINUX_LOGON_TFA", ADSSPPersUtil.queryRow(
                "SELECT AUDIT_TYPE FROM AuditLog WHERE AUDIT_ID > ?", lastAudit).get("AUDIT_TYPE"));
    }

    @Test
    void failedStatusOfMacAgentIsReportedAsFailure() {
        HttpClient c = WebApp.client();
        assertTrue(agentPass(c, key("jsmith", "example.local"), "mac").contains(SUBMIT + "&isGina=true'"));
        String later = statusPass(c, "FAILURE", "&action=authenticationFailed");
        // The status message is passed on and the key is null for a failure.
        assertTrue(later.contains("MACLoginAgent.SetMFAResult(\"FAILURE\", null, \"tfa.failed\");"), later);
        assertFalse(later.contains("window.external") || later.contains("LinuxLoginAgent"), later);
    }

    @Test
    void enrollmentNeedsEveryMandatoryMethodButNotTheUnsupportedOnes() {
        String key = key("jsmith", "example.local");
        // Makes method 1, the security questions, mandatory for policy 1; the agent still reaches
        // verification because that method is listed as unsupported and skipped.
        sql("INSERT INTO SSPWinTFAVerificationsSettings (POLICY_ID, VERIFICATION_ID, IS_MANDATORY) VALUES (1, 1, TRUE)");
        assertTrue(agentPass(WebApp.client(), key, "windows").contains(SUBMIT), "security questions are not asked of agents");
        sql("DELETE FROM EnrolledAuths WHERE LOGIN_ID = 2");
        // Leaves only method 3 enrolled, so the mandatory method 2 is missing and enrollment is
        // required.
        sql("INSERT INTO EnrolledAuths (LOGIN_ID, VERIFICATION_ID) VALUES (2, 3)");
        String body = agentPass(WebApp.client(), key, "windows");
        assertTrue(body.contains("id=\"enrollmentRequired\""), "mandatory method 2 is missing: " + body);
    }

    @Test
    void twoFactorStatusHandsOffToVerification() {
        String base = "/test/authorization.do?forward=/jsp/showLogin.jsp&action=authorization&rs.login_status=TWO_FACTOR"
                + "&rs.LOGIN_NAME=" + enc("John Smith") + "&rs.DOMAIN_NAME=example.local";
        String plain = get(WebApp.client(), base + "&rs.message=m1&rs.messageType=error").body();
        // The space in the name is percent-encoded, adscsrf is empty, and message and messageType
        // are carried over to verification.
        assertTrue(plain.contains(SUBMIT + "','LOGIN_NAME=John%20Smith&DOMAIN_NAME=example.local&adscsrf=&message=m1&messageType=error')"), plain);
        String mobile = get(WebApp.client(), base + "&isMobile=true").body();
        assertTrue(mobile.contains("SubmitCsrfForm('/m/mMFA','LOGIN_NAME=John%20Smith"), mobile);
        String back = get(WebApp.client(), base + "&rs.showLoginPage=true").body();
        // showLoginPage sends the form back to the login page instead of verification.
        assertTrue(back.contains("SubmitCsrfForm('/showLogin.cc','LOGIN_NAME="), back);
    }
}
