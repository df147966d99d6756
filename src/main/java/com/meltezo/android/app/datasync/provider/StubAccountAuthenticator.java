/*
 * Supplies the authenticator that AuthenticatorService exposes for the app's account type; none of
 * its operations does any work.
 */
package com.meltezo.android.app.datasync.provider;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

/**
 * A bare-bones implementation of a {@link android.accounts.Account} authenticator which always
 * returns a null Bundle
 */
public class StubAccountAuthenticator extends AbstractAccountAuthenticator {

    public StubAccountAuthenticator(final Context context) {
        super(context);
    }//StubAccountAuthenticator Ctor

    /**
     * This path does not create the app's account: AppSyncAdapter adds it directly with
     * addAccountExplicitly, which does not go through the authenticator.
     */
    @Override
    public Bundle addAccount(final AccountAuthenticatorResponse response,
                             final String accountType,
                             final String authTokenType,
                             final String[] requiredFeatures,
                             final Bundle options) {
        return null;
    }//addAccount

    @Override
    public Bundle confirmCredentials(final AccountAuthenticatorResponse response,
                                     final Account account,
                                     final Bundle options) {
        return null;
    }//confirmCredentials

    /**
     * No token is ever produced; the account is added with a null password, so there is nothing to
     * derive one from.
     */
    @Override
    public Bundle getAuthToken(final AccountAuthenticatorResponse response,
                               final Account account,
                               final String authTokenType,
                               final Bundle options) {
        return null;
    }//getAuthToken

    @Override
    public String getAuthTokenLabel(final String authTokenType) {
        // Returns a null label string rather than a Bundle.
        return null;
    }//getAuthTokenLabel

    /**
     * Credentials are never stored or changed here.
     */
    @Override
    public Bundle updateCredentials(final AccountAuthenticatorResponse response,
                                    final Account account,
                                    final String authTokenType,
                                    final Bundle options) {
        return null;
    }//updateCredentials

    @Override
    public Bundle editProperties(final AccountAuthenticatorResponse response,
                                 final String accountType) {
        return null;
    }//editProperties

    /**
     * No answer is given for any account or feature list.
     */
    @Override
    public Bundle hasFeatures(final AccountAuthenticatorResponse response,
                              final Account account,
                              final String[] features) {
        return null;
    }//hasFeatures

}
