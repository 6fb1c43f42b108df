// Stand-in for CleverTap's CleverTapMetaDataNotFoundException (not served).
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {
}
