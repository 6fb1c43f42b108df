/*
 * Fixes the shared bitmap generator to the Code 128 linear format.
 */
package pl.brilevio.kuponi.ui.coupon.barcode;

import com.google.zxing.BarcodeFormat;

public class Code128BarcodeGenerator extends BarcodeBitmapGenerator {
    public Code128BarcodeGenerator() {
        super(BarcodeFormat.CODE_128);
    }
}
