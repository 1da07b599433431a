/*
 * A vertical colour chooser built entirely in code. The picker disc, swatch board and the alpha
 * and value bars all share the channel fields alpha, red, green, blue and value, and updateColor
 * recombines them into currColor. The listener classes receive this palette, and the
 * package-private fields are open to them. setCurrColor pushes a colour into the channels and
 * bars, while setLastColor only paints the old-colour button. getSelectColor returns currColor,
 * and the bitmap methods pass straight through to the picker.
 */
package zhou.colorpalette.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Whole palette built in code, top to bottom: ColorPicker, ColorBoard, alpha text, alpha bar
 * (0..255), value text, value bar (0..100, HSV value in percent), and a row holding the old-color
 * and current-color buttons.
 */
public class ColorPalette extends LinearLayout {

	private ColorPicker picker;// 取色圆盘
	private ColorBoard board;// 常用颜色
	private SeekBar alphaBar, valueBar;
	private Button oldColorButton;

	TextView alphaText, valueText;
	Button currColorButton;

	// 当前颜色的各个通道, value为HSV的明度(百分比)
	int alpha, red, green, blue, value;
	int currColor, lastColor;

	public ColorPalette(Context context) {
		this(context, null);
	}

	public ColorPalette(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorPalette(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 垂直布局，水平方向中心布局
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		// 取色圆盘: 正方形，图片拉满控件，坐标换算才准确
		picker = new ColorPicker(context);
		picker.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams pickerParams = new LayoutParams(dp(200), dp(200));
		pickerParams.setMargins(0, dp(8), 0, dp(8));
		addView(picker, pickerParams);

		// 颜色板
		board = new ColorBoard(context);
		// The board's height is 220 raw pixels, not dp, unlike the picker's 200 dp.
		addView(board, new LayoutParams(LayoutParams.MATCH_PARENT, 220));

		// alpha
		alphaText = new TextView(context);
		addView(alphaText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		alphaBar = new SeekBar(context);
		alphaBar.setMax(255);
		addView(alphaBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// value
		valueText = new TextView(context);
		addView(valueText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		valueBar = new SeekBar(context);
		valueBar.setMax(100);
		addView(valueBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 旧颜色按钮和当前颜色按钮
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(HORIZONTAL);
		// A zero width with weight 1 splits the row evenly between the two buttons; one params
		// object is shared by both.
		LayoutParams buttonParams = new LayoutParams(0, dp(48), 1.0f);
		buttonParams.setMargins(dp(4), dp(4), dp(4), dp(4));
		oldColorButton = new Button(context);
		buttons.addView(oldColorButton, buttonParams);
		currColorButton = new Button(context);
		buttons.addView(currColorButton, buttonParams);
		addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 初始为不透明白色
		setLastColor(Color.WHITE);
		// Runs before the listeners below are attached, so setting the bars here reaches none of
		// them.
		setCurrColor(Color.WHITE);

		// 设置监听器
		picker.setOnColorSelectListener(new PaletteColorListener(this));
		board.setOnColorSelectListener(new PaletteSelectionHandler(this));
		alphaBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
		valueBar.setOnSeekBarChangeListener(new ValueSeekBarListener(this));
		oldColorButton.setOnClickListener(new OldColorClickListener(this));
	}

	// 由通道和明度计算当前颜色，并刷新当前颜色按钮
	void updateColor() {
		float[] hsv = new float[3];
		// Hue and saturation come from the RGB channels, and their own brightness is replaced by
		// value. Example: red 255,0,0 with value 50 gives a half-bright red at the current alpha.
		Color.RGBToHSV(red, green, blue, hsv);
		hsv[2] = value / 100f;
		currColor = Color.HSVToColor(alpha, hsv);
		currColorButton.setBackgroundColor(currColor);
	}

	// dp转px
	private int dp(int value) {
		// Rounded to the nearest pixel. Example: 200 dp at density 1.5 gives 300 px, and 8 dp
		// gives 12.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setLastColor(int color) {
		lastColor = color;
		oldColorButton.setBackgroundColor(color);
	}

	/**
	 * Sets the channels, both bars and their texts from color. currColor is assigned last, because
	 * the bar listeners recompute it and may round.
	 */
	public void setCurrColor(int color) {
		alpha = Color.alpha(color);
		red = Color.red(color);
		green = Color.green(color);
		blue = Color.blue(color);
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Kept as a whole percent, so a brightness of 0.504 is stored as 50; currColor still keeps
		// the exact colour.
		value = Math.round(hsv[2] * 100);
		alphaBar.setProgress(alpha);
		valueBar.setProgress(value);
		// 进度未变时监听器不会触发，文字在这里也设置一次
		alphaText.setText(alpha + "");
		valueText.setText(value + "");
		currColor = color;
		currColorButton.setBackgroundColor(color);
	}

	public int getSelectColor() {
		return currColor;
	}

	public boolean isBitmapRecycled() {
		return picker.isBitmapRecycled();
	}

	public void recycleBitmap() {
		picker.recycleBitmap();
	}
}
