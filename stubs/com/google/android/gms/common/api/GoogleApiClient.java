// Stand-in for Google Play services' GoogleApiClient (a sign-in service that is not rebuilt here).
package com.google.android.gms.common.api;

/** Only the type is used: MainActivity declares a field of it and never connects. */
public abstract class GoogleApiClient {
}
