package pl.brilevio.kuponi.ui.coupon.barcode;

import pl.brilevio.kuponi.data.model.redeem.specific.Code;

/**
 * Picks the barcode generator for a code's presentation type. Plain text and unknown types get no
 * generator, so only the text code is shown.
 */
public class CodePresentationMapper {

    public BarcodeBitmapGenerator map(int presentationType) {
        switch (presentationType) {
            case Code.PRESENTATION_TYPE_EAN_8:
                return new Ean8BarcodeGenerator();
            case Code.PRESENTATION_TYPE_EAN_13:
                return new Ean13BarcodeGenerator();
            case Code.PRESENTATION_TYPE_CODE_128:
                return new Code128BarcodeGenerator();
            case Code.PRESENTATION_TYPE_QR_CODE:
                return new QrCodeBarcodeGenerator();
            default:
                return null;
        }
    }
}
