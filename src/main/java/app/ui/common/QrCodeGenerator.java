/*
 * Encodes a string as a QR code with ZXing and turns the bit matrix into an ARGB bitmap of exactly
 * the requested size, writing one black or white pixel for each matrix cell.
 */
package app.ui.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a text as a black and white QR code.
 */
public final class QrCodeGenerator {

    private QrCodeGenerator() {}

    /** The text is encoded as UTF-8, so Chinese fields survive the scan. */
    public static Bitmap generate(String text, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps the quiet zone around the code to one module, so more of the bitmap
        // holds the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // An encoding failure becomes an unchecked exception, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
        // Pixels are stored row by row: pixel (x, y) sits at y * width + x, so x 3, y 2 in a
        // 100-wide bitmap lands at index 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
