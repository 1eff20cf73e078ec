// Stand-in for Google Play services' exception: services missing.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
