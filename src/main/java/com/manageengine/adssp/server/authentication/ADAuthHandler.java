package com.manageengine.adssp.server.authentication;

import java.util.Map;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Looks up the accounts of directory users. */
public class ADAuthHandler {

    /**
     * The AaaLogin rows of the account with that name (case-insensitive) in that domain; empty when
     * there is none. The auth rule ("system") is the caller's: every account here is looked up alike.
     */
    public static DataObject getAccountDO(String userName, String domainName, String authRule) {
        DataObject dataObject = new DataObject();
        for (Map<String, Object> row : ADSSPPersUtil.query("SELECT LOGIN_ID, NAME, DOMAINNAME FROM AaaLogin"
                + " WHERE LOWER(NAME) = LOWER(?) AND LOWER(DOMAINNAME) IS NOT DISTINCT FROM LOWER(?)",
                userName, domainName)) {
            dataObject.addRow("AaaLogin", new Row(row));
        }
        return dataObject;
    }
}
