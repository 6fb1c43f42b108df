/*
 * Fixes the shared bitmap generator to the EAN-8 format.
 */
package pl.brilevio.kuponi.ui.coupon.barcode;

import com.google.zxing.BarcodeFormat;

public class Ean8BarcodeGenerator extends BarcodeBitmapGenerator {
    public Ean8BarcodeGenerator() {
        super(BarcodeFormat.EAN_8);
    }
}
