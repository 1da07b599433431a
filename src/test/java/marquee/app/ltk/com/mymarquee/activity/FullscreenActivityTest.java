/*
 * Robolectric tests for FullscreenActivity. Each test builds the activity through setup, reads
 * state from its package-visible fields, and drives it with synthetic touches, key presses, clicks
 * and main-looper time. Shared state lives in the LedHolder singleton and the CloseLedInfo
 * preferences, so tests seed or read those directly. Private MarqueeSur fields are read through
 * reflection, and toasts are polled with a bounded wait.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kyview.manager.AdViewBannerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import marquee.app.ltk.com.mymarquee.R;
import marquee.app.ltk.com.mymarquee.config.LedConfig;
import marquee.app.ltk.com.mymarquee.config.LedHolder;
import marquee.app.ltk.com.mymarquee.database.LedDao;
import marquee.app.ltk.com.mymarquee.model.LedInfo;
import marquee.app.ltk.com.mymarquee.widget.MarqueeSur;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The full screen, driven through its own controls, touches and keys. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {
    private static final int V = View.VISIBLE, G = View.GONE;
    /**
     * Controller of the most recent start, used to drive pause, stop and restart; a second start
     * replaces it.
     */
    private ActivityController<FullscreenActivity> c;

    private FullscreenActivity start() {
        // setup runs create, start, post-create, resume and visible in order, so every test begins
        // on a resumed screen.
        c = Robolectric.buildActivity(FullscreenActivity.class).setup();
        return c.get();
    }

    private static SharedPreferences prefs() {
        // The preference file the activity restores from and writes to on pause; mode 0 is
        // private.
        return RuntimeEnvironment.getApplication().getSharedPreferences("CloseLedInfo", 0);
    }

    private static LedInfo shown() {
        return LedHolder.getInstance().getLedInfo();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(FullscreenActivity a, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // x is fixed at 100 and metaState at 0, so touches differ only in action and y. Events go
        // straight to onTouchEvent, bypassing the views.
        a.onTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
    }

    private static void tap(FullscreenActivity a) {
        touch(a, MotionEvent.ACTION_DOWN, 200);
        // Down and up at the same point and instant, which the activity's gesture handling reads
        // as a single tap.
        touch(a, MotionEvent.ACTION_UP, 200);
    }

    private static boolean back(FullscreenActivity a) {
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** ToastUtils posts from a worker thread: wait for it, a bounded number of times. */
    private static String toast() throws InterruptedException {
        // At most 400 rounds of 5 ms, about two seconds. After that the method returns whatever is
        // recorded, which may still be null.
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** MarqueeSur keeps what it draws private. */
    private static Object sur(FullscreenActivity a, String name) throws Exception {
        // name must match a declared MarqueeSur field, or getDeclaredField throws
        // NoSuchFieldException.
        Field f = MarqueeSur.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(a.marqueeTextM);
    }

    private static int resId(View v) {
        // The resource id the view's background drawable was created from; this only works for
        // drawables loaded from resources.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheKeptMarqueeInItsEffectColourFontAndSize() throws Exception {
        // Seeded before start so onCreate restores them: red text, background icon 3, font 1,
        // direction 1 and effect 2.
        prefs().edit().putString("ledText", "LED").putInt("ledtxColor", Color.RED).putInt("ledbgColor", 3)
                .putInt("ledtxType", 1).putInt("ledtxDirection", 1).putInt("showState", 2).commit();
        FullscreenActivity a = start();
        ImageView image = a.findViewById(R.id.marquee_image);
        assertEquals("LED", shown().getText());
        assertEquals(V, a.marqueeTextM.getVisibility());
        assertEquals(G, a.findViewById(R.id.marquee_textF).getVisibility());
        assertEquals((int) LedConfig.icons.get(3), resId(image));
        assertNotNull(image.getAnimation());
        // With direction 1 the surface holds the text reversed, so LED becomes DEL.
        assertEquals("DEL", sur(a, "text"));
        Paint paint = (Paint) sur(a, "paint");
        assertEquals(Color.RED, paint.getColor());
        assertSame(LedConfig.typefaces.get(1), paint.getTypeface());
        // No size was seeded, so this pins the default size index to 1.
        assertEquals(a.computeTextSize(1), paint.getTextSize(), 0);
    }

    @Test
    public void marqueeDrawsAgainOnANewSurface() throws Exception {
        FullscreenActivity a = start();
        SurfaceHolder surface = a.marqueeTextM.getHolder();
        CountDownLatch frame = new CountDownLatch(1);
        Field holder = MarqueeSur.class.getDeclaredField("holder");
        holder.setAccessible(true);
        // The private holder is replaced by a proxy that counts down on lockCanvas and returns
        // null for every call, so no real canvas is touched.
        holder.set(a.marqueeTextM, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas")) frame.countDown();
                    return null;
                }));
        // Destroying and then creating stands in for a new surface; drawing must start again and
        // reach lockCanvas within two seconds.
        a.marqueeTextM.surfaceDestroyed(surface);
        a.marqueeTextM.surfaceCreated(surface);
        try {
            assertTrue(frame.await(2, TimeUnit.SECONDS));
        } finally {
            // Done in finally, so the surface is left torn down even when the assertion fails.
            a.marqueeTextM.surfaceDestroyed(surface);
        }
    }

    @Test
    public void eachStartReappliesTheEffect() throws Exception {
        FullscreenActivity a = start();
        TextView flash = a.findViewById(R.id.marquee_textF);
        ImageView image = a.findViewById(R.id.marquee_image);
        // Nothing was seeded, so the default text and effect 0, the moving marquee, are in force.
        assertEquals("Hello World!", shown().getText());
        assertEquals(V, a.marqueeTextM.getVisibility());
        assertEquals(G, flash.getVisibility());
        assertNull(image.getAnimation());
        // Changed on the held LedInfo directly, as SetActivity does, and seen only after restart
        // runs onStart again.
        shown().setShowState(1);
        c.pause().stop().restart();
        assertEquals(G, a.marqueeTextM.getVisibility());
        assertEquals(V, flash.getVisibility());
        assertEquals("Hello World!", flash.getText().toString());
        assertEquals(150, flash.getTextSize(), 0);
        assertSame(LedConfig.typefaces.get(0), flash.getTypeface());
        assertNotNull(flash.getAnimation());
        assertNull(image.getAnimation());
        // Effect 2 clears and hides the flash text and animates the image instead.
        shown().setShowState(2);
        c.pause().stop().restart();
        assertNull(flash.getAnimation());
        assertEquals(G, flash.getVisibility());
        assertNotNull(image.getAnimation());
        // Back to effect 0, the image animation is cleared as well.
        shown().setShowState(0);
        c.pause().stop().restart();
        assertEquals(V, a.marqueeTextM.getVisibility());
        assertNull(image.getAnimation());
    }

    @Test
    public void sizeBarResizesAndTheNextStartRestoresIt() throws Exception {
        FullscreenActivity a = start();
        SeekBar bar = a.findViewById(R.id.seekBar);
        // setProgress from code still calls SeekListener, with fromUser false.
        bar.setProgress(3);
        int px = a.computeTextSize(3);
        // 特 is the label for index 3.
        assertEquals("特", a.textSizeView.getText().toString());
        assertEquals(px, ((Paint) sur(a, "paint")).getTextSize(), 0);
        assertEquals(px, shown().getTextSize());
        // A second activity reads the stored index and applies the same pixel size to the held
        // LedInfo.
        FullscreenActivity b = start();
        assertEquals(3, ((SeekBar) b.findViewById(R.id.seekBar)).getProgress());
        assertEquals("特", b.textSizeView.getText().toString());
        assertEquals(px, shown().getTextSize());
    }

    @Test
    public void tapHidesAndShowsTheControls() {
        FullscreenActivity a = start();
        // Runs three seconds of pending main-looper work from start-up before the first tap.
        idle(3000);
        tap(a);
        assertEquals(G, a.fullscreenContentTop.getVisibility());
        assertEquals(G, a.fullscreenContentBottom.getVisibility());
        // Checked by identity, so the activity must reuse its prepared Animation objects.
        assertSame(a.outToUpAnimation, a.fullscreenContentTop.getAnimation());
        assertSame(a.outToDownAnimation, a.fullscreenContentBottom.getAnimation());
        // The size panel follows the bars within 100 ms.
        idle(100);
        assertEquals(G, a.seekParent.getVisibility());
        // Waits out the hide animations before the second tap brings everything back.
        idle(1000);
        tap(a);
        assertEquals(V, a.fullscreenContentTop.getVisibility());
        assertEquals(V, a.fullscreenContentBottom.getVisibility());
        assertSame(a.inFromTopAnimation, a.fullscreenContentTop.getAnimation());
        assertSame(a.inFromDownAnimation, a.fullscreenContentBottom.getAnimation());
        idle(100);
        assertEquals(V, a.seekParent.getVisibility());
    }

    @Test
    public void verticalDragSetsBrightnessFromTheGestureStart() {
        FullscreenActivity a = start();
        // Down at 300 and move to 250 is 50 px upward. Brightness starts at 0.5 here, so the
        // expected value is 0.5 plus 50 over screenHeight, for example 0.55 on a 1000 px screen.
        touch(a, MotionEvent.ACTION_DOWN, 300);
        touch(a, MotionEvent.ACTION_MOVE, 250);
        float h = a.screenHeight;
        assertEquals(0.5f + 50 / h, a.getWindow().getAttributes().screenBrightness, 1e-4);
        assertEquals(V, a.brightnessView.getVisibility());
        // The second move to 200 is measured from the down point, giving 100 px, not a further 50
        // from the last move.
        touch(a, MotionEvent.ACTION_MOVE, 200);
        assertEquals(0.5f + 100 / h, a.getWindow().getAttributes().screenBrightness, 1e-4);
        touch(a, MotionEvent.ACTION_UP, 200);
        // After release, the brightness indicator stays for 450 ms and is gone by 500 ms.
        idle(450);
        assertEquals(V, a.brightnessView.getVisibility());
        idle(50);
        assertEquals(G, a.brightnessView.getVisibility());
    }

    @Test
    public void lockButtonLocksAndVibrates() {
        FullscreenActivity a = start();
        a.lockButton.performClick();
        assertTrue(a.lockState);
        // Clicking the lock vibrates for 200 ms and swaps the icon to the lock drawable.
        assertTrue(shadowOf(a.vibrator).isVibrating());
        assertEquals(200, shadowOf(a.vibrator).getMilliseconds());
        assertEquals(R.drawable.lock, resId(a.lockButton));
    }

    @Test
    public void whileLockedATapShowsOnlyTheLockButtonForTwoSeconds() {
        FullscreenActivity a = start();
        idle(3000);
        a.lockButton.performClick();
        // Two seconds after locking, the lock button has hidden itself.
        idle(2000);
        assertEquals(G, a.lockButton.getVisibility());
        boolean ui = a.uiVisible;
        // A tap while locked shows the lock button at once and leaves uiVisible and the bars as
        // they were.
        tap(a);
        idle(0);
        assertEquals(V, a.lockButton.getVisibility());
        // The button stays up for just under two seconds and is hidden at the two-second mark.
        idle(1900);
        assertEquals(ui, a.uiVisible);
        assertEquals(V, a.fullscreenContentTop.getVisibility());
        assertEquals(V, a.lockButton.getVisibility());
        idle(100);
        assertEquals(G, a.lockButton.getVisibility());
        // This tap shows the button again so that it can be clicked to unlock.
        tap(a);
        a.lockButton.performClick();
        assertFalse(a.lockState);
        assertEquals(R.drawable.unlock, resId(a.lockButton));
        idle(3000);
        // Once unlocked and settled, a tap toggles the controls again.
        tap(a);
        assertEquals(!ui, a.uiVisible);
    }

    @Test
    public void favouriteSavesOnceThenToasts() throws Exception {
        FullscreenActivity a = start();
        TextView fav = a.findViewById(R.id.favorite);
        fav.performClick();
        // A fresh LedDao on the activity reads the same database the click wrote to.
        LedDao dao = new LedDao(a);
        List<LedInfo> rows = dao.queryAll();
        assertEquals(1, rows.size());
        assertEquals("Hello World!", rows.get(0).getText());
        // The held LedInfo takes the id of the new row.
        assertEquals(rows.get(0).getId(), shown().getId());
        assertEquals(a.getString(R.string.favorited), fav.getText().toString());
        // The second click stores nothing and only shows a toast, so the row count stays at one.
        fav.performClick();
        assertEquals("已收藏!", toast());
        assertEquals(1, dao.queryAll().size());
    }

    @Test
    public void moreToasts() throws Exception {
        start().findViewById(R.id.more).performClick();
        assertEquals("敬请期待!", toast());
    }

    @Test
    public void backOnceTipsAndLeavingSavesTheMarquee() throws Exception {
        FullscreenActivity a = start();
        // The first back press is consumed: it arms exitPending and shows the exit tip instead of
        // closing.
        assertTrue(back(a));
        assertTrue(a.exitPending);
        assertEquals(a.getString(R.string.exit_tips), toast());
        // Changed after start, yet pause writes it to the preferences, so leaving persists
        // whatever marquee is held.
        shown().setText("Bye");
        c.pause();
        assertEquals("Bye", prefs().getString("ledText", null));
    }

    @Test
    public void backAfterTwoSecondsTipsAgain() throws Exception {
        FullscreenActivity a = start();
        back(a);
        toast();
        // exitPending lasts exactly 2000 ms: it is still set at 1990 and cleared at 2000.
        idle(1990);
        assertTrue(a.exitPending);
        idle(10);
        assertFalse(a.exitPending);
        // Clears the recorded toast so that the next poll waits for a new one.
        ShadowToast.reset();
        assertTrue(back(a));
        assertTrue(a.exitPending);
        assertEquals(a.getString(R.string.exit_tips), toast());
    }

    @Test
    public void bannerShowsWithTheAdTitle() {
        FullscreenActivity a = start();
        // With the default ad manager, one banner view is added and the title changes to the ad
        // title.
        assertEquals(V, a.adLayout.getVisibility());
        assertEquals(1, a.adLayout.getChildCount());
        assertEquals(a.getString(R.string.title_ad), a.titleView.getText().toString());
    }

    @Test
    public void startsWithoutABannerWhenTheAdServiceHasNone() throws Exception {
        // Replaces the static instance of AdViewBannerManager with a stub whose getAdViewLayout
        // returns null.
        Field instance = AdViewBannerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new AdViewBannerManager() {
            @Override
            public View getAdViewLayout(Context context, String code) {
                return null;
            }
        });
        try {
            // A null banner leaves adLayout empty, and start must complete without throwing.
            assertEquals(0, start().adLayout.getChildCount());
        } finally {
            // Reset to null so that later tests do not keep the stub.
            instance.set(null, null);
        }
    }
}
