// Stand-in for Play services' ConnectionResult (not served): the status codes the code reads.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
