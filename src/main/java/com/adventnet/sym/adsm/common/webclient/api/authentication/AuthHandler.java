/*
 * Starts SAML 2.0 sign-in by building an AuthnRequest whose issuer and destination come from
 * server settings and whose reply address comes from the current request. The XML is raw-deflated,
 * base64-encoded and URL-encoded into a SAMLRequest query parameter, and the browser is redirected
 * to the identity provider. A session flag is set first.
 */
package com.adventnet.sym.adsm.common.webclient.api.authentication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.UUID;
import java.util.zip.Deflater;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.adventnet.sym.adsm.common.server.util.StrUtil;
import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Single sign-on by SAML 2.0: the service provider's side of the sign-in. */
public class AuthHandler {

    /**
     * Sends the browser to the identity provider (setting SAML_IDP_LOGIN_URL) with a SAML 2.0
     * AuthnRequest by the HTTP-Redirect binding (raw DEFLATE, base64, URL-encoded SAMLRequest);
     * the issuer is the setting SAML_SP_ENTITY_ID. Marks the session's IS_SAML_AUTH_REQ.
     */
    public static void sendSAMLRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String idpUrl = ADSSPPersUtil.getSyMParameter("SAML_IDP_LOGIN_URL");
        String entityId = ADSSPPersUtil.getSyMParameter("SAML_SP_ENTITY_ID");
        String acsUrl = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
                + request.getContextPath() + "/samlLogin";
        // Values are HTML-escaped because they sit in attributes and element text. The ID is
        // prefixed with "_" because an XML ID may not begin with a digit, and a UUID can.
        // IssueInstant is cut to whole seconds, giving an ISO-8601 instant without a fraction.
        String xml = "<samlp:AuthnRequest xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\""
                + " xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\""
                + " ID=\"_" + UUID.randomUUID() + "\" Version=\"2.0\""
                + " IssueInstant=\"" + Instant.now().truncatedTo(ChronoUnit.SECONDS) + "\""
                + " Destination=\"" + StrUtil.XSSEscape(idpUrl) + "\""
                + " ProtocolBinding=\"urn:oasis:names:tc:SAML:2.0:bindings:HTTP-POST\""
                + " AssertionConsumerServiceURL=\"" + StrUtil.XSSEscape(acsUrl) + "\">"
                + "<saml:Issuer>" + StrUtil.XSSEscape(entityId) + "</saml:Issuer>"
                + "<samlp:NameIDPolicy Format=\"urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified\" AllowCreate=\"true\"/>"
                + "</samlp:AuthnRequest>";
        // Base64 output can hold +, / and =, so it is URL-encoded again when placed in the query.
        String samlRequest = Base64.getEncoder().encodeToString(deflate(xml.getBytes(StandardCharsets.UTF_8)));
        // The session is touched before the redirect because creating a session after sendRedirect
        // has committed the response throws IllegalStateException.
        request.getSession().setAttribute("IS_SAML_AUTH_REQ", true);
        // An IdP URL that already has a query gets the parameter appended with "&".
        response.sendRedirect(idpUrl + (idpUrl.contains("?") ? "&" : "?") + "SAMLRequest="
                + URLEncoder.encode(samlRequest, StandardCharsets.UTF_8));
    }

    private static byte[] deflate(byte[] data) {
        // The nowrap flag gives raw DEFLATE without the zlib header and checksum, which the
        // HTTP-Redirect binding requires.
        Deflater deflater = new Deflater(Deflater.DEFLATED, true);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Each deflate call fills at most the 1024-byte buffer, so longer output takes several
        // passes.
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        // end frees the deflater's native memory at once instead of waiting for garbage
        // collection.
        deflater.end();
        return out.toByteArray();
    }
}
