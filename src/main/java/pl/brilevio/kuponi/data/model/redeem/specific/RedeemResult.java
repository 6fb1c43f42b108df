/*
 * Empty marker type returned by RedeemResultConverter for either concrete result.
 */
package pl.brilevio.kuponi.data.model.redeem.specific;

public interface RedeemResult {
}
