/*
 * Three static escapers, each turning null into "" and building its result in one pass with a
 * StringBuilder: a URI-component encoder over UTF-8 bytes, an escaper for single-quoted JavaScript
 * strings inside a script element, and an HTML escaper. None of them shares state beyond the
 * constant set of URI-safe characters.
 */
package com.adventnet.sym.adsm.common.server.util;

import java.nio.charset.StandardCharsets;

/** String encoding and escaping for pages. */
public class StrUtil {

    /**
     * The only characters besides ASCII letters and digits that encodeURIComponent writes
     * unchanged.
     */
    private static final String URI_COMPONENT_SAFE = "-_.!~*'()";

    /** Encodes like JavaScript's encodeURIComponent (UTF-8; letters, digits and -_.!~*'() kept). */
    public static String encodeURIComponent(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Bytes rather than chars are walked, so a non-ASCII character is encoded as each of its
        // UTF-8 bytes: "é" gives C3 A9, so "%C3%A9", and a space gives "%20".
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            // Masking with 0xff maps the signed byte to 0..255, so bytes from 0x80 up never fall
            // in the letter, digit or safe ranges.
            char c = (char) (b & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || URI_COMPONENT_SAFE.indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append('%').append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    /** Escapes a value for a single-quoted JavaScript string inside a script element. */
    public static String customScriptEscape(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // Writing < and > as hex escapes keeps a value holding "</script>" from closing
                // the script element.
                case '<': sb.append("\\x3C"); break;
                case '>': sb.append("\\x3E"); break;
                // The Unicode line and paragraph separators end a string literal in older
                // JavaScript engines, so they are written as escapes.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** HTML-escapes a value (&amp; &lt; &gt; &quot; &#39;). */
    public static String XSSEscape(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each character is replaced once, so the "&" of an inserted entity is never escaped
        // again: "a<b" gives "a&lt;b", not "a&amp;lt;b".
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
