// Stand-in for the Facebook SDK (com.facebook.AccessToken): the token of the local test account.
package com.facebook;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
