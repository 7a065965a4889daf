/*
 * Draws each digit of an all-digit code as seven-segment bars, filled pixel by pixel into an RGB
 * image with one colour per digit position, and returns the image PNG-encoded.
 */
package apistub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Draws a captcha code as seven-segment digits into a PNG (no fonts needed). */
class Captcha {

    /** Segments a..g of each digit, as bits 0..6. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static byte[] png(String code, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, width, height, 0xF4F0E8);
        int cell = width / (code.length() + 1);
        int w = cell * 2 / 3, h = height * 2 / 3, t = Math.max(2, w / 6);
        int top = (height - h) / 2;
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            int x = cell / 2 + i * cell + (cell - w) / 2;
            int color = 0x202060 + i * 0x301000;
            if ((bits & 1) != 0) fill(image, x, top, w, t, color);
            if ((bits & 2) != 0) fill(image, x + w - t, top, t, h / 2, color);
            if ((bits & 4) != 0) fill(image, x + w - t, top + h / 2, t, h / 2, color);
            if ((bits & 8) != 0) fill(image, x, top + h - t, w, t, color);
            if ((bits & 16) != 0) fill(image, x, top + h / 2, t, h / 2, color);
            if ((bits & 32) != 0) fill(image, x, top, t, h / 2, color);
            if ((bits & 64) != 0) fill(image, x, top + (h - t) / 2, w, t, color);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void fill(BufferedImage image, int x, int y, int w, int h, int color) {
        for (int i = x; i < Math.min(x + w, image.getWidth()); i++) {
            for (int j = y; j < Math.min(y + h, image.getHeight()); j++) {
                image.setRGB(i, j, color);
            }
        }
    }
}
