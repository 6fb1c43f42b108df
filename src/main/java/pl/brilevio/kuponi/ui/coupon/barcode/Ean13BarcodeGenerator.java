/*
 * Fixes the shared bitmap generator to the EAN-13 format.
 */
package pl.brilevio.kuponi.ui.coupon.barcode;

import com.google.zxing.BarcodeFormat;

public class Ean13BarcodeGenerator extends BarcodeBitmapGenerator {
    public Ean13BarcodeGenerator() {
        super(BarcodeFormat.EAN_13);
    }
}
