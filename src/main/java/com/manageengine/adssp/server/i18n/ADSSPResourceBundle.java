package com.manageengine.adssp.server.i18n;

import java.util.ResourceBundle;

import com.manageengine.ads.fw.common.i18n.ADSResourceBundle;

/**
 * The texts of i18n/ApplicationResources*.properties for one locale. A key that has no text
 * (such as a status code like TWO_FACTOR) gives back the key itself.
 */
public class ADSSPResourceBundle extends ADSResourceBundle {

    public ADSSPResourceBundle(ResourceBundle texts) {
        super(texts);
    }

    protected Object handleGetObject(String key) {
        Object text = super.handleGetObject(key);
        return text != null ? text : key;
    }
}
