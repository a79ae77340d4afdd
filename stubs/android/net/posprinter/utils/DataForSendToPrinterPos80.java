// Stand-in for the POS printer vendor SDK's net.posprinter.utils.DataForSendToPrinterPos80 (not
// served): builds the ESC/POS raster image command (GS v 0) for a bitmap, a dot printed where the
// pixel's red value is below 128.
package net.posprinter.utils;

import android.graphics.Bitmap;

public class DataForSendToPrinterPos80 {

    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType bmpType,
                                        BitmapToByteData.AlignType alignType, int pageWidth) {
        int width = Math.min(bitmap.getWidth(), pageWidth);
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = (byte) m;
        data[4] = (byte) bytesPerRow;
        data[5] = (byte) (bytesPerRow >> 8);
        data[6] = (byte) height;
        data[7] = (byte) (height >> 8);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if (((pixels[x] >> 16) & 0xff) < 128) {
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
