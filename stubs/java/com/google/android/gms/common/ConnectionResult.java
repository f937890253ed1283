// Stand-in for Google Play services' ConnectionResult (Google sign-in can't be had here; see auth.api.Auth).
package com.google.android.gms.common;

public final class ConnectionResult {
}
