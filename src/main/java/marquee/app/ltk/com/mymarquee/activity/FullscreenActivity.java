/*
 * Shows the current LED message full screen, either as scrolling text, flashing static text, or
 * scrolling text over a flashing background, with all settings read from the shared LedHolder
 * record. onCreate loads resources in initData before initViews, because the views need the
 * animations, screen size and stored record; onStart then reapplies the record each time the
 * screen becomes visible, and onPause and a double back press write it back through LedPrefs.
 * Touches go first to a gesture detector, which can change the window brightness. Side handlers
 * delay the control panel's slide in and out, the lock button, and hiding the brightness
 * indicator.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kyview.manager.AdViewBannerManager;

import java.math.BigDecimal;
import java.util.List;

import marquee.app.ltk.com.mymarquee.R;
import marquee.app.ltk.com.mymarquee.database.LedDao;
import marquee.app.ltk.com.mymarquee.config.LedConfig;
import marquee.app.ltk.com.mymarquee.config.LedHolder;
import marquee.app.ltk.com.mymarquee.model.LedInfo;
import marquee.app.ltk.com.mymarquee.util.LedPrefs;
import marquee.app.ltk.com.mymarquee.util.ScreenUtils;
import marquee.app.ltk.com.mymarquee.util.ToastUtils;
import marquee.app.ltk.com.mymarquee.widget.MarqueeSur;

public class FullscreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Loaded from XML resources in initData; these must exist before initViews starts the entry
     * slides and before the UI runnables run.
     */
    TranslateAnimation outToUpAnimation, outToDownAnimation, inFromTopAnimation,
            inFromDownAnimation, inFromRightAnimation, outFromRightAnimation;
    private AlphaAnimation flashAnimation, flashAlphaAnimation;
    private LedDao marqueeDao;
    Vibrator vibrator;
    /**
     * Read only through showUi, hideUi and toggleUi. Starts true in initViews; hideUi sets it to
     * true and showUi sets it to false.
     */
    boolean uiVisible;
    int screenHeight;
    MarqueeSur marqueeTextM;
    TextView titleView;
    LinearLayout seekParent;
    TextView textSizeView;
    Button lockButton;
    View brightnessView;
    View fullscreenContent;
    LinearLayout adLayout;
    boolean adVisible;
    private GestureDetector gestureDetector;
    private ImageView operationBgView;
    private ImageView brightnessPercentView;
    private int screenWidth;
    private TextView marqueeTextF;
    private ImageView marqueeImage;
    private Button moreButton, setButton, listButton, favoriteButton;
    private SeekBar seekBar;
    View fullscreenContentTop, fullscreenContentBottom;
    /**
     * Handles both delayed panel runnables and the auto-hide runnable, so removeCallbacks on it
     * cancels a pending change of the seek panel.
     */
    private final Handler uiHandler = new Handler();
    private final Runnable showUiRunnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            seekParent.startAnimation(inFromRightAnimation);
            seekParent.setVisibility(View.VISIBLE);
        }
    };

    private final Runnable hideUiRunnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            seekParent.setVisibility(View.GONE);
            seekParent.startAnimation(outFromRightAnimation);
        }
    };
    /**
     * Posted by scheduleAutoHide. If the flag is still true when it fires, it calls showUi, which
     * clears the flag.
     */
    private final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (uiVisible) {
                showUi();
            }
        }
    };
    /**
     * Flipped only by message 1 on lockHandler, two seconds after a lock tap, and it decides
     * whether the lock button is hidden. lockState, further down, tracks the lock or unlock icon
     * instead.
     */
    boolean locked = false;
    Handler lockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    locked = !locked;
                    if (locked) {
                        lockButton.setVisibility(View.GONE);
                    } else {
                        lockButton.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
    /**
     * A negative value marks that no brightness drag is active. The next adjustBrightness call
     * then reads the window's current brightness as the base that drag offsets are added to.
     */
    private float brightness = -1;
    boolean exitPending = false;
    boolean lockState = false;
    /**
     * Runs 500 ms after a touch ends. It rounds the base to one decimal and hides the indicator;
     * after resetBrightness the base is -1, which rounds to -1.0, so it stays negative.
     */
    private Handler brightnessHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            brightness = new BigDecimal(brightness).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            brightnessView.setVisibility(View.GONE);
        }
    };

    /**
     * Relies on initData having set screenWidth and the shared LedInfo. The stored size index sets
     * the seek bar, the scrolling text size and the record's textSize, so all three start out the
     * same.
     */
    private void initViews() {
        uiVisible = true;
        fullscreenContentTop = findViewById(R.id.fullscreen_content_top);
        fullscreenContentBottom = findViewById(R.id.fullscreen_content_bottom);
        fullscreenContent = findViewById(R.id.fullscreen_content);
        marqueeTextM = findViewById(R.id.marquee_textM);
        marqueeTextF = findViewById(R.id.marquee_textF);
        marqueeImage = findViewById(R.id.marquee_image);
        titleView = findViewById(R.id.title);
        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(this);
        setButton = findViewById(R.id.set);
        setButton.setOnClickListener(this);
        listButton = findViewById(R.id.list);
        listButton.setOnClickListener(this);
        favoriteButton = findViewById(R.id.favorite);
        favoriteButton.setOnClickListener(this);
        seekParent = findViewById(R.id.seek_parent);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        textSizeView = findViewById(R.id.textSize);
        brightnessView = findViewById(R.id.operation_brightness);
        operationBgView = findViewById(R.id.operation_bg);
        brightnessPercentView = findViewById(R.id.operation_percent);
        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);
        gestureDetector = new GestureDetector(this,new GestureListener(this));
        int textSizeSelectIndex = LedPrefs.loadLedTextSize(context);
        seekBar.setProgress(textSizeSelectIndex);
        int textSize = computeTextSize(textSizeSelectIndex);
        marqueeTextM.setTextSize(textSize);
        // Called after setTextSize so that the scrolling view measures its text again at the new
        // size.
        marqueeTextM.prepareText();
        LedHolder.getInstance().getLedInfo().setTextSize(textSize);
        setSizeLabel(textSizeView, textSizeSelectIndex);
        fullscreenContentTop.startAnimation(inFromTopAnimation);
        fullscreenContentBottom.startAnimation(inFromDownAnimation);
        seekParent.startAnimation(inFromRightAnimation);
    }

    /**
     * The offset is added to the base read at the start of the drag, not to the last value, so
     * callers pass the total change. A window value of 0 or below, such as the -1 that means the
     * system default, becomes 0.5. Example: base 0.5 and offset 0.7 give 1.2, which is clamped to
     * 1.0. The percent bar's width is the full bar's width times the brightness, so a 200 px bar
     * at 0.35 becomes 70 px.
     */
    void adjustBrightness(float ver) {
        if (brightness < 0) {
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
            if (brightness < 0.01f)
                brightness = 0.01f;
            brightnessView.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = brightness + ver;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        getWindow().setAttributes(lpa);
        ViewGroup.LayoutParams lp = brightnessPercentView.getLayoutParams();
        lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
        brightnessPercentView.setLayoutParams(lp);
    }

    /**
     * Removing the pending runnable first means repeated calls restart the timer instead of
     * queuing several auto-hides.
     */
    private void scheduleAutoHide(int delayMs) {
        uiHandler.removeCallbacks(autoHideRunnable);
        uiHandler.postDelayed(autoHideRunnable, delayMs);
    }

    /**
     * Chooses the size and line limit from the display length of the stored text. Example: "HELLO"
     * has 5 single-byte chars, which gives a length of 3, so it gets size 200 on one line. A
     * length of 5 gets 150 on two lines. Lengths above 32 fall to the last branch with 50 on four
     * lines, and an empty text (length 0) gets 235.
     */
    private void fitTitleText(TextView text) {
        String textString = LedHolder.getInstance().getLedInfo().getText();
        int count = getDisplayLength(textString);
        if (count > 18 && count <= 32) {
            text.setTextSize(75);
            text.setMaxLines(4);
        } else if (count > 8 && count <= 18) {
            text.setTextSize(100);
            text.setMaxLines(3);
        } else if (count > 3 && count <= 8) {
            text.setTextSize(150);
            text.setMaxLines(2);
        } else if (count == 3) {
            text.setTextSize(200);
            text.setMaxLines(1);
        } else if (count < 3) {
            text.setTextSize(235);
            text.setMaxLines(1);
        } else {
            text.setTextSize(50);
            text.setMaxLines(4);
        }
        text.setText(textString);
    }

    /**
     * Maps the seek index 0 to 3 to a one-character label; any other index leaves the label
     * unchanged.
     */
    final void setSizeLabel(TextView label, int textSizeIndex) {
        switch (textSizeIndex) {
            case 0:
                label.setText("小");
                break;
            case 1:
                label.setText("中");
                break;
            case 2:
                label.setText("大");
                break;
            case 3:
                label.setText("特");
                break;
        }
    }

    /**
     * Integer arithmetic on the screen width. Example: a 1080 px width with index 1 gives 1080 * 3
     * / 5 = 648, and index 3 gives the full 1080.
     */
    int computeTextSize(int textSizeSelectIndex) {
        return screenWidth * (2 + textSizeSelectIndex) / 5;
    }

    /**
     * Must run before initViews. It fills the animation fields, the screen size and the LedHolder
     * record that initViews and onStart read.
     */
    private void initData() {
        marqueeDao = new LedDao(context);
        vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        flashAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.flash);
        flashAlphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.flasha);
        outToUpAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.out_to_up);
        outToDownAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.out_to_down);
        inFromTopAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.in_from_top);
        inFromDownAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.in_from_down);
        inFromRightAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.in_from_right);
        outFromRightAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.out_from_right);
        LedConfig.loadTypefaces(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        LedHolder.getInstance().setLedInfo(LedPrefs.loadLedInfo(context));
    }

    /**
     * Reverses the string one UTF-16 char at a time; onStart uses it when the text direction is
     * not 0.
     */
    private String reverseText(String text) {
        char[] chars = text.toCharArray();
        StringBuffer reversed = new StringBuffer();
        for (int i = chars.length - 1; i >= 0; i--) {
            reversed.append(chars[i]);
        }
        return reversed.toString();
    }

    /**
     * Cancels any pending auto-hide first, so a manual toggle is not followed by a second, timed
     * one.
     */
    final void toggleUi() {
        uiHandler.removeCallbacks(autoHideRunnable);
        if (uiVisible) {
            showUi();
        } else {
            hideUi();
        }
    }

    private void applyTextColor(int color) {
        titleView.setTextColor(color);
        setButton.setTextColor(color);
        listButton.setTextColor(color);
        favoriteButton.setTextColor(color);
    }

    /**
     * The 100 ms post, together with removing the opposite runnable, lets the last of several
     * quick toggles win.
     */
    final void showUi() {
        uiVisible = false;
        uiHandler.removeCallbacks(hideUiRunnable);
        uiHandler.postDelayed(showUiRunnable, 100);
    }

    @SuppressLint("InlinedApi")
    private void hideUi() {
        fullscreenContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        uiVisible = true;
        uiHandler.removeCallbacks(showUiRunnable);
        uiHandler.postDelayed(hideUiRunnable, 100);
    }

    /**
     * Sets the base back to the sentinel so the next drag reads the window value again. It then
     * restarts the 500 ms timer that hides the indicator.
     */
    private void resetBrightness() {
        brightness = -1;
        brightnessHandler.removeMessages(0);
        brightnessHandler.sendEmptyMessageDelayed(0, 500);
    }

    // Wide characters count as one unit each, single-byte characters count as half a unit (rounded up).
    public int getDisplayLength(String value) {
        char[] chars = value.toCharArray();
        int lengthZh = 0;
        int lengthEn = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] > 0xff || chars[i] < 0x0) {
                lengthZh += 1;
            } else {
                lengthEn += 1;
            }
        }
        if (lengthEn % 2 == 1) {
            lengthEn = (1 + lengthEn) / 2;
        } else {
            lengthEn = lengthEn / 2;
        }
        return lengthZh + lengthEn;
    }

    /**
     * Takes the banner view the manager holds for this code, removes it from the layout, requests
     * a new ad, then adds the view back tagged with the code. If the layout is not in the current
     * content view, nothing happens.
     */
    public void loadAd(String code) {
        adLayout = findViewById(R.id.adLayout);
        if (adLayout != null) {
            View adView = AdViewBannerManager.getInstance(this).getAdViewLayout(this, code);
            if (adView != null) {
                adLayout.removeView(adView);
            }
            AdViewBannerManager.getInstance(this).requestAd(this, code, new AdListener(this));
            if (adView != null) {
                adView.setTag(code);
                adLayout.addView(adView);
            }
            adLayout.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // Any button tap cancels a pending auto-hide; the lock branch may schedule a new one.
        uiHandler.removeCallbacks(autoHideRunnable);
        switch (v.getId()) {
            case R.id.more:
                ToastUtils.showToast(context, "敬请期待!");
                break;
            case R.id.set:
                startActivity(new Intent(FullscreenActivity.this, SetActivity.class));
                break;
            case R.id.list:
                startActivity(new Intent(FullscreenActivity.this, ListActivity.class));
                break;
            case R.id.favorite:
                // An unsaved record (isSave 0) is marked saved and inserted. Its id is then taken
                // from the first row that queryAll returns, and the button label changes. A record
                // that is already saved only shows a toast.
                if (LedHolder.getInstance().getLedInfo().getIsSave() == 0) {
                    LedHolder.getInstance().getLedInfo().setIsSave(1);
                    marqueeDao.insert(LedHolder.getInstance().getLedInfo());
                    List<LedInfo> saved = marqueeDao.queryAll();
                    LedHolder.getInstance().getLedInfo().setId(saved.get(0).getId());
                    favoriteButton.setText(getResources().getText(R.string.favorited));
                } else {
                    ToastUtils.showToast(context, "已收藏!");
                }
                break;
            // Each tap switches the icon and the lockState flag and vibrates for 200 ms. When
            // uiVisible is false, message 1 is cleared and sent again, so only one lock flip
            // happens, two seconds after the last tap. When uiVisible is true and the tap turns
            // the lock on, the auto-hide is scheduled instead.
            case R.id.lock:
                if (lockState) {
                    lockButton.setBackgroundResource(R.drawable.unlock);
                    if (!uiVisible) {
                        lockHandler.removeMessages(1);
                        lockHandler.sendEmptyMessageDelayed(1, 2000);
                    }
                } else {
                    lockButton.setBackgroundResource(R.drawable.lock);
                    if (uiVisible) {
                        scheduleAutoHide(2000);
                    } else {
                        lockHandler.removeMessages(1);
                        lockHandler.sendEmptyMessageDelayed(1, 2000);
                    }
                }
                lockState = !lockState;
                vibrator.vibrate(200);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen);
        // Runs after setContentView because loadAd looks up the ad container in the inflated
        // layout.
        loadAd(SplashActivityT.adCodes[0]);
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the banner views that loadAd added to the ad container.
        if (adLayout != null)
            adLayout.removeAllViews();
    }

    // Back must be pressed twice within two seconds to leave the app.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPending) {
                exitPending = true;
                ToastUtils.showToast(context, getString(R.string.exit_tips));
                // Uses lockHandler only as a timer to clear the pending-exit flag after two
                // seconds; message 1 is not involved.
                lockHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
                return true;
            } else {
                // Saves the record before ending the process, because System.exit skips the rest
                // of the lifecycle.
                LedPrefs.saveLedInfo(context, LedHolder.getInstance().getLedInfo());
                finish();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the shared record each time the screen leaves the foreground, for example when
        // SetActivity or ListActivity opens.
        LedPrefs.saveLedInfo(context, LedHolder.getInstance().getLedInfo());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Runs on every return to the screen, so changes made in the settings or list screens take
     * effect here. The scroll speed is speedF * 10, and the flash period is speedM * 300 ms, so a
     * speedM of 2 gives 600 ms.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (uiVisible) {
            scheduleAutoHide(3000);
            if (adVisible) {
                adLayout.setVisibility(View.VISIBLE);
                titleView.setText(getResources().getString(R.string.title_ad));
            }
        }
        applyTextColor(LedHolder.getInstance().getLedInfo().getTextColor());
        marqueeTextM.setTextColor(LedHolder.getInstance().getLedInfo().getTextColor());
        marqueeTextF.setTextColor(LedHolder.getInstance().getLedInfo().getTextColor());
        marqueeImage.setBackgroundResource(LedConfig.icons.get(LedHolder.getInstance().getLedInfo().getBackgroundColor()));
        marqueeTextM.setTypeface(LedConfig.typefaces.get(LedHolder.getInstance().getLedInfo().getTextType()));
        marqueeTextF.setTypeface(LedConfig.typefaces.get(LedHolder.getInstance().getLedInfo().getTextType()));
        if (LedHolder.getInstance().getLedInfo().getTextDirection() == 0) {
            marqueeTextM.setText(LedHolder.getInstance().getLedInfo().getText());
            marqueeTextM.setDirection(false);
        } else {
            marqueeTextM.setText(reverseText(LedHolder.getInstance().getLedInfo().getText()));
            marqueeTextM.setDirection(true);
        }
        fitTitleText(marqueeTextF);
        marqueeTextM.setSpeed(LedHolder.getInstance().getLedInfo().getSpeedF() * 10);
        flashAnimation.setDuration(LedHolder.getInstance().getLedInfo().getSpeedM() * 300);
        flashAlphaAnimation.setDuration(LedHolder.getInstance().getLedInfo().getSpeedM() * 300);
        // Stops earlier flash animations so that a new showState does not keep an old effect
        // running.
        marqueeTextF.clearAnimation();
        marqueeImage.clearAnimation();
        // Mode 0 scrolls only, mode 1 flashes the static text and hides the scroller, and any
        // other value scrolls over a flashing background image.
        if (LedHolder.getInstance().getLedInfo().getShowState() == 0) {
            marqueeTextM.setVisibility(View.VISIBLE);
            marqueeTextF.setVisibility(View.GONE);
        } else if (LedHolder.getInstance().getLedInfo().getShowState() == 1) {
            marqueeTextF.setVisibility(View.VISIBLE);
            marqueeTextF.startAnimation(flashAnimation);
            marqueeTextM.setVisibility(View.GONE);
        } else {
            marqueeTextM.setVisibility(View.VISIBLE);
            marqueeImage.startAnimation(flashAlphaAnimation);
            marqueeTextF.setVisibility(View.GONE);
        }
        // Measures the scroller again after its text, typeface and direction have changed.
        marqueeTextM.prepareText();
        if (LedHolder.getInstance().getLedInfo().getIsSave() == 0) {
            favoriteButton.setText(getResources().getText(R.string.favorite));
        } else {
            favoriteButton.setText(getResources().getText(R.string.favorited));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the gesture detector handles the event, processing ends there; an exception it throws
        // is caught and ignored, and the event goes on to the code below.
        try {
            if (gestureDetector.onTouchEvent(event))
                return true;
        } catch (Exception e) {
        }
        // Masking drops the pointer index bits, so multi-touch codes compare as plain actions.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_UP:
                resetBrightness();
                break;
            case MotionEvent.ACTION_MOVE:
                // Cancels the pending hide while the finger moves, so the brightness indicator
                // stays visible during a drag.
                brightnessHandler.removeMessages(0);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
