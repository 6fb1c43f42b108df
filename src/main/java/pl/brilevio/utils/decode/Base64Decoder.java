/*
 * Decodes Base64 text with Android's Base64 (flags 0, the default) into a String; any failure,
 * including an empty decoded result, surfaces as Base64DecodeException.
 */
package pl.brilevio.utils.decode;

import android.util.Base64;

public final class Base64Decoder {
    public static String decode(String decodeString) throws Base64DecodeException {
        try {
            byte[] decodeMessageToBase64 = Base64.decode(decodeString, 0);
            if (decodeMessageToBase64 == null || decodeMessageToBase64.length < 1) {
                // Thrown inside the try, so the catch below wraps it in a second
                // Base64DecodeException.
                throw new Base64DecodeException();
            }
            // Bytes become text using the platform default charset.
            return new String(decodeMessageToBase64);
        } catch (Exception e) {
            throw new Base64DecodeException(e);
        }
    }
}
