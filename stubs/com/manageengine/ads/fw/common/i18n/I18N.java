// Stands in for the maker's i18n framework: loads the named bundles and their JSON copies.
package com.manageengine.ads.fw.common.i18n;

import java.util.Collections;
import java.util.Locale;
import java.util.ResourceBundle;

import org.json.JSONObject;

/** Named bundles of texts, loaded from classpath i18n/NAME*.properties. */
public class I18N {

    private static final I18N INSTANCE = new I18N();
    private static final ResourceBundle.Control CONTROL =
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    public static I18N getInstance() {
        return INSTANCE;
    }

    public ADSResourceBundle getBundle(Locale locale, String name) {
        return new ADSResourceBundle(ResourceBundle.getBundle("i18n." + name, locale, CONTROL));
    }

    /** The bundle's texts for scripts: each key with '.' turned into '_'. */
    public JSONObject getJSONBundle(Locale locale, String name) {
        ADSResourceBundle rb = getBundle(locale, name);
        JSONObject json = new JSONObject();
        for (String key : Collections.list(rb.getKeys())) {
            json.put(key.replace('.', '_'), rb.getString(key));
        }
        return json;
    }
}
