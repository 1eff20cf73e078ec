// Stand-in for Audience Network (an ad service): an ad's error.
package com.facebook.ads;

/**
 * Has no code or message here, unlike Audience Network's AdError.
 */
public class AdError {
}
