/*
 * Checks the app's custom text views under Robolectric's native graphics. AutoScrollTextView must
 * draw something. A click turns scrolling on, after which each draw moves the offset forward, and
 * its saved state survives a real Parcel round trip. A second click stops the movement.
 * MarqueeText is itself a Runnable: once posted to its own view it scrolls and keeps scrolling as
 * time passes. A row inflated from item_led reports focus without being in a window.
 */
package marquee.app.ltk.com.mymarquee.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import marquee.app.ltk.com.mymarquee.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own host activity.
     */
    final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    static float offset(AutoScrollTextView v) {
        // The offset is read from the saved state, so these checks go through onSaveInstanceState.
        return ((AutoScrollTextView.SavedState) v.onSaveInstanceState()).scrollOffset;
    }

    @Test
    public void autoScrollDrawsClickTogglesScrollingAndStateSurvivesRestore() {
        AutoScrollTextView v = new AutoScrollTextView(host);
        v.setText("Hello World!");
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 300, 60);
        Bitmap bitmap = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        // A freshly created bitmap of the same size is all zeros, so any difference means the text
        // was drawn.
        assertFalse(bitmap.sameAs(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));

        v.performClick();
        v.draw(canvas);
        float first = offset(v);
        // A second draw with scrolling on must move the offset past the first reading.
        v.draw(canvas);
        assertTrue(offset(v) > first);

        Parcel parcel = Parcel.obtain();
        v.onSaveInstanceState().writeToParcel(parcel, 0);
        // Rewinds the parcel; without this, createFromParcel would start reading at the end of the
        // written data.
        parcel.setDataPosition(0);
        AutoScrollTextView restored = new AutoScrollTextView(host);
        restored.onRestoreInstanceState((Parcelable) AutoScrollTextView.SavedState.CREATOR.createFromParcel(parcel));
        assertTrue(restored.scrolling);
        assertEquals(offset(v), offset(restored), 0f);

        v.performClick();
        assertFalse(v.scrolling);
        float stopped = offset(v);
        v.draw(canvas);
        // With scrolling off, a draw leaves the offset exactly where it stopped.
        assertEquals(stopped, offset(v), 0f);
    }

    @Test
    public void marqueeTextScrollsOncePostedAndListRowReportsFocus() {
        MarqueeText m = new MarqueeText(host);
        m.setText("Hello World!");
        host.setContentView(m);
        // Lets layout and anything posted by attaching run before the view is posted to itself.
        shadowOf(Looper.getMainLooper()).idle();
        m.post(m);
        shadowOf(Looper.getMainLooper()).idle();
        int x = m.getScrollX();
        assertNotEquals(0, x);
        // After 100 ms more of looper time the offset has changed again, so the runnable keeps
        // stepping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotEquals(x, m.getScrollX());

        // Inflated with no parent and never attached, so the focus it reports comes from the view
        // itself.
        AlwaysMarqueeTextView row = (AlwaysMarqueeTextView) LayoutInflater.from(host).inflate(R.layout.item_led, null);
        assertTrue(row.isFocused());
    }
}
