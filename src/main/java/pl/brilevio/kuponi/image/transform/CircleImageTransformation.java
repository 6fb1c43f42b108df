/*
 * Picasso transformation that pads an image into a square canvas. The canvas is filled with a
 * background colour, and the source is drawn centred and shrunk by the padding on each side. The
 * key encodes colour and padding so Picasso caches each variant separately.
 */
package pl.brilevio.kuponi.image.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class CircleImageTransformation implements Transformation {

    private int color;
    private float padding;

    public CircleImageTransformation(int color, float padding) {
        this.color = color;
        this.padding = padding;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Example: a 200x100 source gives maxSize 200, x 0, y 50, scaleWidth 1.0 and scaleHeight
        // 0.5.
        int maxSize = Math.max(source.getWidth(), source.getHeight());
        int x = (maxSize - source.getWidth()) / 2;
        int y = (maxSize - source.getHeight()) / 2;

        float scaleWidth = ((float) source.getWidth()) / maxSize;
        float scaleHeight = ((float) source.getHeight()) / maxSize;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // With padding 10 on that 200x100 source, the rect is (10, 5, 190, 95), so the side with
        // the shorter source edge is inset less.
        RectF rectF = new RectF(padding * scaleWidth, padding * scaleHeight,
                source.getWidth() - padding * scaleWidth, source.getHeight() - padding * scaleHeight);

        Bitmap output = Bitmap.createBitmap(maxSize, maxSize, source.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawColor(color);
        // Shifting by (x, y) centres the source's own rect inside the square; in the example the
        // image lands at 10..190 across and 55..145 down.
        canvas.translate(x, y);
        canvas.drawBitmap(source, null, rectF, paint);
        // Picasso's transformation contract requires recycling the source when a different bitmap
        // is returned.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Padding is truncated to int here, so paddings that differ only below 1 share a cache
        // key.
        return "circleImageTransformation, color:" + color + ", padding:" + (int) padding;
    }
}
