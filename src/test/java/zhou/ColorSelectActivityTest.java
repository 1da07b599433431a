/*
 * Exercises the colour palette two ways: as ColorSelectActivity started with a last_color extra,
 * and as ColorSelectDialogFragment hosted by a plain activity. Children of the ColorPalette view
 * are reached by index paths through at, so these tests depend on its child order. The activity
 * checks cover the board, the old-colour swatch, a touch on the colour picker, and the alpha and
 * value seek bars, ending with the OK menu item's result. The dialog checks cover confirm, which
 * passes the colour to the listener, and cancel, which calls nothing and removes the fragment.
 */
package zhou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zhou.colorpalette.ColorSelectActivity;
import zhou.colorpalette.ColorSelectDialogFragment;
import zhou.colorpalette.ViewIds;
import zhou.colorpalette.core.ColorPalette;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Outside zhou.colorpalette on purpose: callers here set the dialog's selectedColor and listener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorSelectActivityTest {
    /**
     * An opaque starting colour whose largest channel is 0x99 (153/255 = 60% value), which later
     * readings depend on.
     */
    static final int OPEN = 0xFF336699;

    static ColorSelectActivity open() {
        return Robolectric.buildActivity(ColorSelectActivity.class, new Intent().putExtra("last_color", OPEN)).setup().get();
    }

    /**
     * Each index selects a child of the previous view. For example, at(p, 1, 0, 0) is child 0 of
     * child 0 of p's child 1; a non-group on the way throws ClassCastException.
     */
    static View at(View root, int... path) {
        for (int i : path) root = ((ViewGroup) root).getChildAt(i);
        return root;
    }

    @Test
    public void paletteScreenChoosesAColourAndReturnsIt() {
        ColorSelectActivity a = open();
        ColorPalette p = a.findViewById(ViewIds.zhou_colorpalette);
        assertEquals(OPEN, p.getSelectColor());
        at(p, 1, 0, 0).performClick(); // board: red
        assertEquals(0xFFFF0000, p.getSelectColor());
        at(p, 6, 0).performClick(); // old colour
        assertEquals(OPEN, p.getSelectColor());
        View picker = at(p, 0);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at 90% of the width and mid height is enough for the picker to
        // choose a colour.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() * 0.9f, picker.getHeight() / 2f, 0));
        assertEquals(0xFF991F1F, p.getSelectColor()); // the wheel's red pixel there, at OPEN's 60% value
        ((SeekBar) at(p, 3)).setProgress(0x80);
        ((SeekBar) at(p, 5)).setProgress(50);
        // Looks up the OK item by its menu id and checks that it has an icon before selecting it.
        MenuItem ok = shadowOf(a).getOptionsMenu().findItem(10086);
        assertNotNull(ok.getIcon());
        a.onOptionsItemSelected(ok);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // 0x80 in the alpha byte comes from seek bar 3; red 0x80 is about half of 0xFF, matching
        // value 50%.
        assertEquals(0x8080191A, shadowOf(a).getResultIntent().getIntExtra("result", 0)); // alpha 0x80, value 50%

        ColorSelectActivity up = open();
        // Home finishes the screen without setting a result intent.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        assertNull(shadowOf(up).getResultIntent());
    }

    static ColorSelectDialogFragment show(Activity host, int[] got) {
        ColorSelectDialogFragment f = new ColorSelectDialogFragment();
        f.selectedColor = OPEN;
        // got is a one-element array so the lambda can write the chosen colour back to the caller.
        f.listener = c -> got[0] = c;
        f.show(host.getFragmentManager(), "x");
        // Runs the pending show transaction at once; the idle then lets the dialog's posted work
        // finish before its views are read.
        host.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    @Test
    public void dialogConfirmHandsTheColourToTheCallerAndCancelDoesNot() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int[] got = {0};
        ColorSelectDialogFragment f = show(host, got);
        ColorPalette p = f.getDialog().findViewById(ViewIds.zhou_fragment_color);
        assertEquals(OPEN, p.getSelectColor());
        at(p, 1, 1, 2).performClick(); // board: magenta
        f.getDialog().findViewById(ViewIds.zhou_confirm_btn).performClick();
        assertEquals(0xFFFF00FF, got[0]);

        // Reset to 0, so a 0 after cancel proves the listener was not called.
        got[0] = 0;
        f = show(host, got);
        f.getDialog().findViewById(ViewIds.zhou_cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, got[0]);
        // Cancel also removes the fragment from its activity.
        assertFalse(f.isAdded());
    }
}
