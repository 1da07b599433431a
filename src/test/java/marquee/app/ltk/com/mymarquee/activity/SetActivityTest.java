/*
 * Puts a saved LedInfo into the LedHolder singleton, opens SetActivity and works its controls:
 * option buttons found by index inside a row container, two seek bars, the custom-colour palette
 * round trip and the done button. After each kind of edit, isNew checks that the shared LedInfo
 * was turned into an unsaved one with id 0, then re-marks it saved so the next edit can be
 * detected. Text changes reach the LedInfo only when the activity pauses, so the text is asserted
 * after pause. A FullscreenActivity stopped in the background shows the edits once it is
 * restarted.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import marquee.app.ltk.com.mymarquee.R;
import marquee.app.ltk.com.mymarquee.config.LedConfig;
import marquee.app.ltk.com.mymarquee.config.LedHolder;
import marquee.app.ltk.com.mymarquee.model.LedInfo;
import zhou.colorpalette.ColorSelectActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Returns the very object placed in LedHolder, so the test can watch the activity edit it in
     * place.
     */
    static LedInfo saved(String text) {
        LedInfo info = new LedInfo();
        info.setText(text);
        info.setTextType(2);
        info.setIsSave(1);
        info.setId(7);
        LedHolder.getInstance().setLedInfo(info);
        return info;
    }

    /** An edit makes a new, unsaved marquee; marks it saved again for the next edit. */
    static void isNew(LedInfo info) {
        // With both values non-negative, a sum of 0 means the saved flag and the id were both
        // cleared.
        assertEquals(0, info.getIsSave() + info.getId());
        info.setIsSave(1);
        info.setId(7);
    }

    /**
     * getChildAt returns null for an index past the row's children, so a bad index fails here with
     * a NullPointerException.
     */
    static void press(Activity a, int row, int i) {
        ((ViewGroup) a.findViewById(row)).getChildAt(i).performClick();
    }

    @Test
    public void editsReachTheFullScreen() {
        // Opened, then paused and stopped, before SetActivity, so its restart at the end is what
        // shows the edits.
        ActivityController<FullscreenActivity> full = Robolectric.buildActivity(FullscreenActivity.class).setup();
        LedInfo info = saved("ab");
        full.pause().stop();
        ActivityController<SetActivity> c = Robolectric.buildActivity(SetActivity.class).setup();
        SetActivity a = c.get();
        press(a, R.id.symbols, 0);
        press(a, R.id.colors, 2);
        press(a, R.id.icons, 3);
        press(a, R.id.fonts, 1);
        press(a, R.id.directions, 1);
        press(a, R.id.effects, 1);
        isNew(info);
        ((SeekBar) a.findViewById(R.id.speed_m)).setProgress(0);
        ((SeekBar) a.findViewById(R.id.speed_f)).setProgress(4);
        isNew(info);
        a.findViewById(R.id.custom_color).performClick();
        Intent palette = shadowOf(a).getNextStartedActivity();
        assertEquals(ColorSelectActivity.class.getName(), palette.getComponent().getClassName());
        // The palette opens on the colour chosen by colours button 2; the cast makes assertEquals
        // compare plain numbers.
        assertEquals((int) LedConfig.colors.get(2), palette.getIntExtra("last_color", 0));
        // Delivers the palette's result to the activity; 0xff123456 then replaces colours button 2
        // as the text colour.
        shadowOf(a).receiveResult(palette, Activity.RESULT_OK, new Intent().putExtra("result", 0xff123456));
        isNew(info);
        a.findViewById(R.id.done).performClick();
        assertTrue(a.isFinishing());
        // The text assertions come after pause because the text is written into the LedInfo only
        // then.
        c.pause();
        // Symbols button 0 ends up as the character in front of "ab".
        assertEquals("\u2665ab", info.getText());
        assertEquals(0xff123456, info.getTextColor());
        assertEquals(3, info.getBackgroundColor());
        assertEquals(1, info.getTextType());
        assertEquals(1, info.getTextDirection());
        assertEquals(1, info.getShowState());
        // Seek bar speed_m at 0 reads back as getSpeedF 0, while speed_f at 4 reads back as
        // getSpeedM 5, one above its progress.
        assertEquals(0, info.getSpeedF()); // moving speed (swapped getter pair)
        assertEquals(5, info.getSpeedM()); // flash speed
        isNew(info);
        // Restarting the stopped screen makes it read the edited LedInfo: with effect 1 the moving
        // marquee is hidden and the flash text shown.
        full.restart();
        assertEquals(View.GONE, full.get().marqueeTextM.getVisibility());
        assertEquals(View.VISIBLE, full.get().findViewById(R.id.marquee_textF).getVisibility());
    }

    @Test
    public void noneAndMoreChangeNothingAndEmptyTextIsHelloWorld() throws Exception {
        LedInfo info = saved("abc");
        ActivityController<SetActivity> c = Robolectric.buildActivity(SetActivity.class).setup();
        SetActivity a = c.get();
        // Presses the last symbol and the last font buttons, which this test expects to change
        // nothing.
        press(a, R.id.symbols, LedConfig.symbols.size() - 1);
        press(a, R.id.fonts, LedConfig.fontNames.size() - 1);
        // Polls up to 100 times, 5 ms apart (about half a second), running the main looper each
        // time, and stops as soon as any toast text exists.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());
        EditText text = a.findViewById(R.id.text);
        assertEquals("abc", text.getText().toString());
        assertEquals(2, info.getTextType());
        assertEquals(1, info.getIsSave());
        // An empty text is saved as "Hello World!" once the activity pauses.
        text.setText("");
        c.pause();
        assertEquals("Hello World!", info.getText());
        isNew(info);
    }
}
