/*
 * Checked exception whose message embeds the type number, e.g. "RedeemType: 5 is not supported".
 */
package pl.brilevio.kuponi.data.model.redeem;

public class RedeemTypeNotSupportedException extends Exception {
    public RedeemTypeNotSupportedException(int type) {
        super("RedeemType: " + type + " is not supported");
    }
}
