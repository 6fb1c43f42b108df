package pl.brilevio.utils.decode;

/**
 * The string was not Base64, or decoded to nothing.
 */
public class Base64DecodeException extends Exception {

    public Base64DecodeException() {
    }

    public Base64DecodeException(Throwable cause) {
        super(cause);
    }
}
