// Stand-in for CleverTap's CleverTapPermissionsNotSatisfied (not served).
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends Exception {
}
