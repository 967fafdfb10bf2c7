// Stands in for the maker's authentication framework: access to the request's signed-in account.
package com.adventnet.authentication.util;

import com.adventnet.authentication.Credential;

/** The credential of the current request, bound by {@link CredentialFilter}. */
public class AuthUtil {

    private static final ThreadLocal<Credential> CURRENT = new ThreadLocal<>();

    /** The signed-in account of the current request, null when nobody is signed in. */
    public static Credential getUserCredential() {
        return CURRENT.get();
    }

    static void setUserCredential(Credential credential) {
        if (credential == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(credential);
        }
    }
}
