// Stands in for the maker's security framework: the named regexes of the web application's security configuration.
package com.adventnet.iam.security;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The named regexes ({@code <regex name=".." value=".."/>}) of /WEB-INF/security.xml, read once
 * per web application and kept in its servlet context.
 */
public class SecurityFilterProperties {

    private static final String CONFIG = "/WEB-INF/security.xml";
    private static final String ATTRIBUTE = SecurityFilterProperties.class.getName();

    private final Map<String, Pattern> regexes = new HashMap<>();

    private SecurityFilterProperties(ServletContext context) throws Exception {
        try (InputStream in = context.getResourceAsStream(CONFIG)) {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("regex");
            for (int i = 0; i < list.getLength(); i++) {
                Element regex = (Element) list.item(i);
                regexes.put(regex.getAttribute("name"), Pattern.compile(regex.getAttribute("value")));
            }
        }
    }

    /** The configuration of the request's web application. */
    public static SecurityFilterProperties getInstance(HttpServletRequest request) throws Exception {
        ServletContext context = request.getServletContext();
        SecurityFilterProperties sfp = (SecurityFilterProperties) context.getAttribute(ATTRIBUTE);
        if (sfp == null) {
            sfp = new SecurityFilterProperties(context);
            context.setAttribute(ATTRIBUTE, sfp);
        }
        return sfp;
    }

    /** The regex of that name, or null when the configuration has none. */
    public Pattern getRegexPattern(String name) {
        return regexes.get(name);
    }
}
