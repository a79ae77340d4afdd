/*
 * Draws receipt content onto a caller-supplied Canvas with one black anti-aliased Paint. It places
 * a logo by page width, centres text on x 200 or ends it at x 380, and paints a full bitmap over
 * white. The many extra methods only forward to these. The logo and font calls need the
 * constructor that takes a Context.
 */
package app.bluetooth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.drarevel.lornevan.R;

public class ReceiptRenderer {

    public Canvas canvas;
    public Paint  paint;
    public Context context;

    /**
     * Leaves context null, so drawLogo and setFontSize, which read resources through it, cannot be
     * used after this constructor.
     */
    public ReceiptRenderer(Canvas canvas) {
        this.canvas = canvas;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
    }

    public ReceiptRenderer(Canvas canvas, Context context) {
        this.context = context;
        this.canvas = canvas;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
    }

    /**
     * Widths below 700 draw the logo at (60, -30), otherwise at (0, -90). The negative top puts
     * the logo's upper part above the canvas edge, where it is clipped. Drawing errors are
     * printed, not thrown.
     */
    public void drawLogo(int width){
        Bitmap myLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_bluetooth);
        int left = 0;
        int top = -90;
        if(width < 700){
            left = 60;
            top = -30;
        }
        try {
            canvas.drawBitmap(myLogo, left, top, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawLeftText(String text, int y) {
        // Centres the text on x = 200: a string 100 pixels wide starts at 150 and ends at 250. y
        // is the text baseline.
        float x = 200 - (paint.measureText(text)) / 2;
        canvas.drawText(text, x, y, paint);
    }

    public void drawRightText(String text, int y) {
        // Right-aligns the text to end 20 pixels before x = 400: a string 100 pixels wide starts
        // at 280 and ends at 380.
        float x = 400 - (paint.measureText(text) + 20);
        canvas.drawText(text, x, y, paint);
    }

    public void drawBitmap(Bitmap bitmap) {
        // Filling white first leaves white wherever the bitmap is transparent or does not reach.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Text size is in pixels, and the typeface is loaded from resources again on every call.
     */
    public void setFontSize(int dimension) {
        paint.setTextSize(dimension);
        Typeface typeface = ResourcesCompat.getFont(context,
                R.font.droid_arabic_kufi);
        paint.setTypeface(typeface);
    }

    // The names below are the ones the receipt screens call; each draws as the method it calls.

    public void setBitmap(Bitmap bitmap) {
        drawBitmap(bitmap);
    }

    public void drawBackground(Bitmap bitmap) {
        drawBitmap(bitmap);
    }

    public void drawImage(Bitmap bitmap) {
        drawBitmap(bitmap);
    }

    public void setWidth(int width) {
        drawLogo(width);
    }

    public void setPageWidth(int width) {
        drawLogo(width);
    }

    public void setTextSize(int dimension) {
        setFontSize(dimension);
    }

    public void drawCenteredText(String text, int y) {
        drawLeftText(text, y);
    }

    public void drawCenterText(String text, int y) {
        drawLeftText(text, y);
    }

    public void drawCaption(String text, int y) {
        drawLeftText(text, y);
    }

    public void drawLine(String text, int y) {
        drawLeftText(text, y);
    }

    public void writeLine(String text, int y) {
        drawLeftText(text, y);
    }

    public void drawText(String text, int y) {
        drawRightText(text, y);
    }

    public void drawBoldText(String text, int y) {
        drawRightText(text, y);
    }

    public void drawDetail(String text, int y) {
        drawRightText(text, y);
    }

    public void writeDetail(String text, int y) {
        drawRightText(text, y);
    }

    public void drawLabeledText(String text, int y) {
        drawRightText(text, y);
    }

    public void drawRowText(String text, int y) {
        drawRightText(text, y);
    }

    public void drawTextLine(String text, int y) {
        drawRightText(text, y);
    }
}
