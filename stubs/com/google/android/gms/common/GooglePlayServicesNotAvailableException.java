// Stand-in for Play services' exception (not served).
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
