/*
 * Turns a GeneralRedeemResult into a concrete RedeemResult by choosing a class from its numeric
 * type and letting one Gson instance deserialize its properties into that class.
 */
package pl.brilevio.kuponi.data.model.redeem;

import com.google.gson.Gson;

import pl.brilevio.kuponi.data.model.redeem.specific.RedeemResult;
import pl.brilevio.kuponi.data.model.redeem.specific.RedirectRedeemResult;
import pl.brilevio.kuponi.data.model.redeem.specific.StandardRedeemResult;

public class RedeemResultConverter {

    private Gson gson;

    public RedeemResultConverter() {
        gson = new Gson();
    }

    public RedeemResult handleRedeemResult(GeneralRedeemResult generalRedeemResult)
            throws RedeemTypeNotSupportedException{

        // Types that GeneralRedeemResult rejects fail before the switch, and a type it accepts but
        // the switch doesn't list still throws in default.
        if (!generalRedeemResult.isOfSupportedType()) {
            throw new RedeemTypeNotSupportedException(generalRedeemResult.getType());
        }

        switch (generalRedeemResult.getType()) {
            case 0:
                // Type 0 gives StandardRedeemResult, and type 1 gives RedirectRedeemResult.
                return gson.fromJson(generalRedeemResult.getProperties(), StandardRedeemResult.class);
            case 1:
                return gson.fromJson(generalRedeemResult.getProperties(), RedirectRedeemResult.class);
            default:
                throw new RedeemTypeNotSupportedException(generalRedeemResult.getType());
        }
    }
}
