/*
 * A full-screen activity that shows a palette seeded with the color from the "last_color" extra
 * and returns the user's choice. onCreate reads the extra, then init finds the palette view and
 * sets both its last and current color to that value. The confirm menu item reads the palette's
 * selected color, frees the palette bitmap if it is still held, and finishes with RESULT_OK and an
 * intent that carries the color under "result". The home button finishes without setting a result.
 */
package zhou.colorpalette;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import zhou.colorpalette.core.ColorPalette;

public class ColorSelectActivity extends Activity {

	private int lastColor;
	private ColorPalette palette;
	private Class<?> targetClass;

	private void init() {
		// 初始化palette
		palette = findViewById(ViewIds.zhou_colorpalette);
		palette.setLastColor(lastColor);
		palette.setCurrColor(lastColor);
	}

	private void finishWithResult(int color) {
		if (!palette.isBitmapRecycled()) {
			palette.recycleBitmap();
			System.gc();
		}
		Intent intent = new Intent(getApplicationContext(), targetClass);
		intent.putExtra("result", color);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏通知栏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.zhou_activity_color);
		// 顶部ActionBar返回按钮

		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// 获取初始颜色参数
		Intent intent = getIntent();
		targetClass = intent.getClass();
		// A missing extra yields 0, so the palette starts from fully transparent black.
		lastColor = intent.getIntExtra("last_color", 0);
		// 初始化控件
		init();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(Menu.NONE, 10086, Menu.NONE, "确定");
		item.setIcon(DrawableIds.ic_action_accept);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		// This is the confirm item that onCreateOptionsMenu adds with id 10086.
		case 10086:
			finishWithResult(palette.getSelectColor());
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
