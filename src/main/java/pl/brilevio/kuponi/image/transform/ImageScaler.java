/*
 * Computes a target image size that fixes either the width or the height and keeps the aspect
 * ratio. The result is then capped so neither side exceeds the original times `maxScale`, or an
 * absolute max width or height when one is positive. Use `forWidth` or `forHeight`, then `scale`
 * with the original dimensions.
 */
package pl.brilevio.kuponi.image.transform;

import pl.brilevio.kuponi.image.ImageSize;

public class ImageScaler {

    /**
     * The constructor sets both caps to -1, which turns them off because `clampToBounds` applies a
     * cap only when it is above 0.
     */
    private int maxWidth;
    private int maxHeight;
    private int targetSize;
    private int scaleMode;
    /**
     * Defaults to 1000, so the output may grow up to 1000 times the original size per side before
     * clamping applies.
     */
    private float maxScale;

    private ImageScaler(int size, int mode, float maxScale) {
        maxHeight = maxWidth = -1;
        targetSize = size;
        scaleMode = mode;
        this.maxScale = maxScale;
    }

    private ImageScaler(int size, int mode) {
        this(size, mode, 1000f);
    }

    /**
     * Mode 1 fixes the width; both factories leave the scaler in a mode that `scaleByMode`
     * accepts.
     */
    public static ImageScaler forWidth(int width) {
        return new ImageScaler(width, 1);
    }

    public static ImageScaler forHeight(int height) {
        return new ImageScaler(height, 2);
    }

    /**
     * Scaling runs first and clamping second; swapping them would let the mode-fixed side exceed
     * the caps.
     */
    public ImageSize scale(int originalWidth, int originalHeight) {
        return clampToBounds(scaleByMode(originalWidth, originalHeight), originalWidth, originalHeight);
    }

    /**
     * Example: `forWidth(2000)` on a 1x1 original scales to 2000x2000, while the limits are
     * 1000x1000, so `fitWithin` shrinks it to 1000x1000.
     */
    private ImageSize clampToBounds(ImageSize scaledSize, int originalWidth, int originalHeight) {
        float maxW = ((float) originalWidth) * maxScale;
        float maxH = ((float) originalHeight) * maxScale;
        if (maxWidth > 0 && maxW > ((float) maxWidth)) {
            maxW = (float) maxWidth;
        }
        if (maxHeight > 0 && maxH > ((float) maxHeight)) {
            maxH = (float) maxHeight;
        }
        // If either side is over its limit, both are scaled down together, so the aspect ratio is
        // kept.
        if (scaledSize.getWidth() > maxW || scaledSize.getHeight() > maxH) {
            return fitWithin(scaledSize.getWidth(), scaledSize.getHeight(), maxW, maxH);
        }
        return scaledSize;
    }

    // Mode 1 keeps the target width, mode 2 keeps the target height.
    private ImageSize scaleByMode(int originalWidth, int originalHeight) {
        if (scaleMode == 1) {
            return scaleToWidth(originalWidth, originalHeight);
        } else if (scaleMode == 2) {
            return scaleToHeight(originalWidth, originalHeight);
        } else {
            throw new IllegalArgumentException("Unknown scale mode!");
        }
    }

    private ImageSize scaleToWidth(int originalWidth, int originalHeight) {
        // Example: target width 300 on a 600x400 original gives a height of 300*400/600 = 200; the
        // cast truncates toward zero.
        return new ImageSize(targetSize, (int) (((double) targetSize) * (((double) originalHeight) / ((double) originalWidth))));
    }

    /**
     * An original height of 0 makes the ratio infinite, and the int cast then yields
     * `Integer.MAX_VALUE`, which clamping then limits.
     */
    private ImageSize scaleToHeight(int originalWidth, int originalHeight) {
        return new ImageSize((int) (((double) targetSize) * (((double) originalWidth) / ((double) originalHeight))), targetSize);
    }

    private ImageSize fitWithin(int width, int height, float maxW, float maxH) {
        // Example: 3000x2000 against limits 1200x1000 gives scale min(0.4, 0.5) = 0.4, so the
        // result is 1200x800.
        double scale = Math.min(maxW / width, maxH / height);
        return new ImageSize((int) (((double) width) * scale), (int) (scale * ((double) height)));
    }
}
