/*
 * Callbacks to the host app for explicit login, implicit login with user id and token, and
 * location.
 */
package com.quavanor.xllc.sdk.api;

public interface LoginListener {
    void login(String account);

    void loginImplicit(String userId, String token);

    void getLocation();
}
