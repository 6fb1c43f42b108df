/*
 * Holds named integer error codes; the private constructor prevents instantiation.
 */
package pl.brilevio.kuponi.data.model.error;

public class ApiErrorCodes {

    public static final int COUPON_ALL_CODES_USED = 10002;

    private ApiErrorCodes() {
    }
}
