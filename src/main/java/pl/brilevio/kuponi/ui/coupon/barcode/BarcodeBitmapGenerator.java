/*
 * Turns a text string into a barcode Bitmap. The barcode format is fixed by the subclass
 * constructor. encode returns a lazy Single that runs the ZXing writer with a UTF-8 character-set
 * hint and maps the resulting BitMatrix to a black-and-white image. Nothing is encoded until the
 * Single is subscribed, and each subscription runs the encoder again.
 */
package pl.brilevio.kuponi.ui.coupon.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.EnumMap;

public abstract class BarcodeBitmapGenerator {

    private BarcodeFormat format;

    public BarcodeBitmapGenerator(BarcodeFormat barcodeFormat) {
        this.format = barcodeFormat;
    }

    /**
     * The returned Bitmap takes the matrix's own size, which can be larger than the requested
     * width and height.
     */
    public Single<Bitmap> encode(String content, int width, int height) {
        return encodeMatrix(new MultiFormatWriter(), format, content, width, height)
                .map(this::toBitmap);
    }

    private Single<BitMatrix> encodeMatrix(Writer writer, BarcodeFormat format, String content, int width, int height) {
        EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // writer.encode runs inside the subscribe lambda. An exception it throws, such as for
        // content the format cannot hold, is caught by Single.create and delivered to the
        // subscriber as onError.
        return Single.create((SingleOnSubscribe<BitMatrix>) e -> doEncode(writer, content, format, width, height, hints, e));
    }

    private static void doEncode(Writer writer, String content, BarcodeFormat format, int width, int height, EnumMap<EncodeHintType, Object> hints, SingleEmitter<? super BitMatrix> e) throws Exception {
        BitMatrix bitMatrix = writer.encode(content, format, width, height, hints);
        e.onSuccess(bitMatrix);
    }

    private Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Holds one int per pixel in row-major order. For a matrix 3 wide and 2 high, cell x=2,
        // y=1 lands at index 1*3+2=5.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        // Make background bitmap size based on matrix width and height
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // A stride equal to width makes setPixels read the array as consecutive rows starting at
        // offset 0. RGB_565 drops alpha, which is harmless because only opaque black and white are
        // written.
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmp;
    }
}
