// Stands in for the maker's authentication framework: the signed-in account of a request.
package com.adventnet.authentication;

/** The signed-in account: its login id in the account table (AaaLogin). */
public class Credential {

    private final Long loginId;

    public Credential(Long loginId) {
        this.loginId = loginId;
    }

    public Long getLoginId() {
        return loginId;
    }
}
