/*
 * Checks CodePresentationMapper and the generators it returns, without any screen. It covers which
 * generator each presentation type gives, that encode produces a bitmap of the requested size, and
 * that invalid EAN content fails with IllegalArgumentException. The tests block on encode's
 * result, so an encoding failure reaches them as a thrown exception.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.brilevio.kuponi.ui.coupon.barcode.BarcodeBitmapGenerator;
import pl.brilevio.kuponi.ui.coupon.barcode.Code128BarcodeGenerator;
import pl.brilevio.kuponi.ui.coupon.barcode.CodePresentationMapper;
import pl.brilevio.kuponi.ui.coupon.barcode.Ean13BarcodeGenerator;
import pl.brilevio.kuponi.ui.coupon.barcode.Ean8BarcodeGenerator;
import pl.brilevio.kuponi.ui.coupon.barcode.QrCodeBarcodeGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * How a redeemed code is drawn: the presentation type picks the ZXing format, and EAN content
 * with a wrong check digit is refused (the screen then hides the code image).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCodeRulesTest {

    private final CodePresentationMapper mapper = new CodePresentationMapper();

    @Test
    public void presentationTypesPickTheirFormats() {
        // Types 0 and 5, outside 1 to 4, map to no generator.
        assertNull(mapper.map(0));
        assertTrue(mapper.map(1) instanceof Ean8BarcodeGenerator);
        assertTrue(mapper.map(2) instanceof Ean13BarcodeGenerator);
        assertTrue(mapper.map(3) instanceof Code128BarcodeGenerator);
        assertTrue(mapper.map(4) instanceof QrCodeBarcodeGenerator);
        assertNull(mapper.map(5));
    }

    @Test
    public void eachFormatDrawsItsCodeAtTheAskedSize() {
        // The EAN samples end in a correct check digit. For 96385074, 9x3+6+3x3+8+5x3+0+7x3 = 86,
        // and 90 - 86 = 4.
        assertSize(mapper.map(1).encode("96385074", 300, 80).blockingGet(), 300, 80);
        assertSize(mapper.map(2).encode("5901234123457", 300, 80).blockingGet(), 300, 80);
        assertSize(mapper.map(3).encode("KUPON-2024-XYZ", 400, 80).blockingGet(), 400, 80);
        assertSize(mapper.map(4).encode("https://kuponi.example/c/1", 200, 200).blockingGet(), 200, 200);
    }

    @Test
    public void eanWithAWrongCheckDigitIsRefused() {
        // Each is a valid sample with its check digit raised by one, or one with a letter in place
        // of a digit.
        assertRefused(mapper.map(2), "5901234123458");
        assertRefused(mapper.map(1), "96385075");
        assertRefused(mapper.map(2), "59012341234A7");
    }

    private static void assertSize(Bitmap bitmap, int width, int height) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    private static void assertRefused(BarcodeBitmapGenerator generator, String code) {
        // fail throws an AssertionError, which the catch does not take, so a code that gets drawn
        // fails the test.
        try {
            generator.encode(code, 300, 80).blockingGet();
            fail(code + " was drawn");
        } catch (IllegalArgumentException expected) {
        }
    }
}
