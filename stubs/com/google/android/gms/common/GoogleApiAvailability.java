// Stand-in for Google Play services availability (com.google.android.gms.common.GoogleApiAvailability): the Google
// stand-ins in stubs/ are always present, so services count as available. ConnectionResult is the served class.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
