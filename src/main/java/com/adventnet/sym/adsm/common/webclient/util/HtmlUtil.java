package com.adventnet.sym.adsm.common.webclient.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.servlet.http.HttpServletRequest;

import com.adventnet.sym.adsm.common.server.util.StrUtil;

/** The customized login HTML pages. */
public class HtmlUtil {

    private static final Pattern IFRAME_SRC = Pattern.compile("(<iframe\\b[^>]*?\\bsrc\\s*=\\s*)(\"[^\"]*\"|'[^']*')", Pattern.CASE_INSENSITIVE);

    /**
     * The customized login page /html/{fileName} of the web application with the src of its login
     * frame (its first iframe) pointed at url.
     */
    public static String replaceIframe(HttpServletRequest request, String fileName, String url) {
        String html;
        try (InputStream in = request.getServletContext().getResourceAsStream("/html/" + fileName)) {
            if (in == null) {
                throw new IllegalStateException("missing /html/" + fileName);
            }
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String src = StrUtil.XSSEscape(url);
        Matcher m = IFRAME_SRC.matcher(html);
        return m.find() ? html.substring(0, m.start()) + m.group(1) + "\"" + src + "\"" + html.substring(m.end()) : html;
    }
}
