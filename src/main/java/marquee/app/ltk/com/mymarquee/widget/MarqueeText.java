/*
 * Scrolls a TextView's content by moving its scroll position. Each call to run moves the position
 * by speed pixels, calls scrollTo and reposts itself after 100 ms, so one outside call to run or
 * post(this) starts a repeating loop. onDraw measures the text width once after each text or size
 * change and flags a reset.
 */
package marquee.app.ltk.com.mymarquee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.TextView;

public class MarqueeText extends TextView implements Runnable {
    private int scrollPos;
    private int textWidth;
    private boolean paused = false;
    private boolean measured = false;
    private int speed = 30;
    private boolean reverse = false;
    private boolean needsReset = false;

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void measureTextWidth() {
        // This width, measured at the current text size, is the scroll limit.
        textWidth = (int) (getPaint().measureText(getText().toString()));
    }

    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (!measured) {// measure
            measureTextWidth();
            measured = true;
            needsReset = true;
        }
    }

    public void run() {
        Log.i("s",getScrollX()+"+++++++++++"+getWidth());
        if (!reverse) {
            scrollPos += speed;
            scrollTo(scrollPos, 0);
            if (!paused) {
                // wrap around once the text has scrolled fully out of view
                if (getScrollX() >= textWidth) {
                    // Example: view 400 wide, text 250 wide, speed 30. The position climbs 0, 30,
                    // ... 270, reaches 250, and jumps to -400, so the text enters again from the
                    // right edge.
                    scrollTo(-getWidth(), 0);
                    scrollPos = -getWidth();
                }
                postDelayed(this, 100);
            }
        } else {
            scrollPos -= speed;
            scrollTo(scrollPos, 0);
            if (!paused) {
                // Once the content has moved a full view width to the right, it jumps to
                // textWidth, where the text sits just past the left edge.
                if (getScrollX() <= -getWidth()) {
                    scrollTo(textWidth, 0);
                    scrollPos = textWidth;
                }
                // Only this branch consumes needsReset. It places the text just past the left edge
                // after a new measurement.
                if (needsReset) {
                    scrollTo(textWidth, 0);
                    scrollPos = textWidth;
                    needsReset = false;
                }
                postDelayed(this, 100);
            }
        }
    }

    public void setDirection(boolean reverse) {
        this.reverse = reverse;
    }

    public void setEllipsize(TextUtils.TruncateAt at) {
        super.setEllipsize(at);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Clearing measured makes the next onDraw measure the width of the new text.
        measured = false;
        needsReset = true;
    }

    public void setTextSize(float size) {
        super.setTextSize(size);
        measured = false;
        needsReset = true;
    }

    public void startAnimation(Animation animation) {
        super.startAnimation(animation);
    }
}
