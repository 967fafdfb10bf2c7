// Stands in for the maker's i18n framework: a named bundle of texts for one locale.
package com.manageengine.ads.fw.common.i18n;

import java.util.Enumeration;
import java.util.ResourceBundle;

/** The texts of one bundle (classpath i18n/NAME*.properties) for one locale. */
public class ADSResourceBundle extends ResourceBundle {

    private final ResourceBundle texts;

    public ADSResourceBundle(ResourceBundle texts) {
        this.texts = texts;
    }

    protected Object handleGetObject(String key) {
        return texts.containsKey(key) ? texts.getObject(key) : null;
    }

    public Enumeration<String> getKeys() {
        return texts.getKeys();
    }
}
