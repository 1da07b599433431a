/*
 * Draws one line of text on a SurfaceView from a background thread. surfaceCreated starts the
 * thread, which calls drawFrame every 100 ms while holding the SurfaceHolder's lock, and
 * surfaceDestroyed clears running to end the loop. The setters only store values. prepareText must
 * then copy colour, typeface and size into the shared Paint, measure the text and flag a restart.
 * Each frame clears the surface and then draws the text. With speed zero it is drawn centred.
 * Otherwise it moves speed pixels per frame in the chosen direction and wraps once it has fully
 * left the view.
 */
package marquee.app.ltk.com.mymarquee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MarqueeSur extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private int fontHeight;
    private int textWidth;
    private int viewHeight;
    private int viewWidth;
    boolean running = false;
    SurfaceHolder holder = null;
    private float baselineY;
    private String text = "就打开了骄傲里";
    private int textSize = 120;
    private int textColor = 0xffffffff;
    private int speed = 30;
    private Typeface typeface = Typeface.DEFAULT;
    private boolean leftToRight;

    private Paint paint = new Paint();

    /**
     * Set by prepareText and consumed by the next moving frame, which then places the text just
     * outside its entry edge.
     */
    private boolean needsReset;
    private float scrollX;

    public MarqueeSur(Context context, AttributeSet attributes) {
        super(context, attributes);
        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        running = true;
    }

    public MarqueeSur(Context context) {
        super(context);
        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        running = true;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        // A new drawing thread starts for each created surface.
        new Thread(this).start();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
    }

    public void drawFrame() {
        this.viewHeight = getHeight();
        this.viewWidth = getWidth();

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        // This is the top of a text box centred in the view; the baseline lies one ascent below
        // it. Example: height 200, ascent -90 and descent 20 give a top of (200-20-90)/2 = 45 and
        // a baseline of 45+90 = 135, leaving 45 px above and below.
        int regionMiddleV = (viewHeight - fontMetricsInt.descent + fontMetricsInt.ascent) / 2;
        baselineY = regionMiddleV - fontMetricsInt.ascent;

        // lockCanvas can return null when the surface is not ready; the frame is then skipped and
        // nothing is posted.
        Canvas canvas = holder.lockCanvas();
        if (holder == null || canvas == null) {
            return;
        }

        // CLEAR wipes the previous frame to transparent; SRC is restored afterwards so text pixels
        // replace what lies beneath.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        if (speed == 0) {
            paint.setTextAlign(Paint.Align.CENTER);
            // When the text is wider than the view, centring it at half its own width puts its
            // start at x 0, and the end is cut off on the right.
            if (textWidth > viewWidth) {
                canvas.drawText(text, (textWidth) / 2, baselineY, paint);
            } else {
                canvas.drawText(text, (viewWidth) / 2, baselineY, paint);
            }
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
            if (leftToRight) {
                if (needsReset) {
                    // Starting one step further left means the first increment puts the text's
                    // right edge exactly at x 0, just out of view.
                    scrollX = -textWidth - speed;
                    needsReset = false;
                }
                scrollX += speed;
                canvas.drawText(text, scrollX, baselineY, paint);
                if (scrollX > viewWidth) {
                    scrollX = -textWidth - speed;
                }
            } else {
                if (needsReset) {
                    // This mirrors the left-to-right case: after the first decrement the text's
                    // left edge sits at the view's right edge.
                    scrollX = viewWidth + speed;
                    needsReset = false;
                }
                scrollX -= speed;
                canvas.drawText(text, scrollX, baselineY, paint);
                if (scrollX < -textWidth) {
                    scrollX = viewWidth + speed;
                }
            }
        }

        holder.unlockCanvasAndPost(canvas);
    }

    public void prepareText() {
        // Taken under the same lock as drawFrame, so a frame never sees half-updated paint.
        synchronized (holder) {
            needsReset = true;
            running = true;

            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            paint.setColor(textColor);
            paint.setTypeface(typeface);
            paint.setTextSize(textSize);

            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            textWidth = rect.width();
        }
    }

    public void run() {
        while (running) {
            try {
                // Exceptions from sleep, interruption included, are swallowed, so only the running
                // flag ends the loop.
                Thread.sleep(100);// 此为线程暂停的时间
            } catch (Exception e) {
            }
            synchronized (holder) {
                drawFrame();
            }
        }
    }

    public void setDirection(boolean leftToRight) {
        this.leftToRight = leftToRight;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
