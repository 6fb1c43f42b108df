/*
 * Fixes the shared bitmap generator to the QR code format.
 */
package pl.brilevio.kuponi.ui.coupon.barcode;

import com.google.zxing.BarcodeFormat;

public class QrCodeBarcodeGenerator extends BarcodeBitmapGenerator {
    public QrCodeBarcodeGenerator() {
        super(BarcodeFormat.QR_CODE);
    }
}
