// Stand-in for Google Play services' exception: services need an update.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
