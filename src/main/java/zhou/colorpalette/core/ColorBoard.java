/*
 * A vertical layout showing a fixed grid of 2 rows by 5 clickable swatches, each backed by an
 * entry in colors. The constructor builds the rows, adds cells with shared 120x100 pixel weighted
 * params and 5 pixel margins, and attaches a CellClickListener to each cell. It then fills ten
 * default colors and paints them. setColor and setColors keep colors and the cell backgrounds in
 * step, and clicks report the stored color to the listener.
 */
package zhou.colorpalette.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class ColorBoard extends LinearLayout {

	private LinearLayout rows[];
	private LayoutParams rowParams, cellParams;// 行，列布局参数
	private View cells[][];
	int colors[][];

	ColorBoardListener colorSelectListener;

	public ColorBoard(Context context) {
		this(context, null);
	}

	public ColorBoard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 设置基础属性:垂直布局，水平方向中心布局

		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// 行初始化

		rows = new LinearLayout[2];
		// A height of 0 with weight 1 makes the two rows split the board's height equally.
		rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
		for (int i = 0; i < 2; i++) {
			rows[i] = new LinearLayout(context);
			// 行的布局是水平的
			rows[i].setOrientation(HORIZONTAL);
			addView(rows[i], rowParams);
		}
		// 列初始化

		cellParams = new LayoutParams(120, 100, 1.0f);
		// 每一个item的边距
		cellParams.setMargins(5, 5, 5, 5);
		// 定义二维数组初始化
		cells = new View[2][5];
		colors = new int[2][5];
		// 给每个item添加监听器
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 5; j++) {
				cells[i][j] = new View(context);
				cells[i][j].setClickable(true);
				rows[i].addView(cells[i][j], cellParams);
				cells[i][j].setOnClickListener(new CellClickListener(this, i, j));
			}
		}

		colors[0][0] = 0xFFFF0000;
		colors[0][1] = 0xFFFFFF00;
		colors[0][2] = 0xFF00FF00;
		colors[0][3] = 0xFF888888;
		colors[0][4] = 0xFF0000FF;

		colors[1][0] = 0xFFCCCCCC;
		colors[1][1] = 0xFF444444;
		colors[1][2] = 0xFFFF00FF;
		colors[1][3] = 0xFFFFFFFF;
		colors[1][4] = 0xFF000000;

		applyColors();

	}

	// 根据colors二维数组的值，给相应的item设置背景颜色
	private void applyColors() {
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 5; j++) {
				cells[i][j].setBackgroundColor(colors[i][j]);
			}
	}

	public ColorBoardListener getOnColorSelectListener() {
		return colorSelectListener;
	}

	/**
	 * Row must be 0 or 1 and column 0 to 4, or the array access throws.
	 */
	public void setColor(int row, int column, int color) {
		colors[row][column] = color;
		cells[row][column].setBackgroundColor(color);
	}

	/**
	 * Copies only the first 2x5 entries, so the argument needs at least 2 rows of 5; any extra
	 * entries are ignored.
	 */
	public void setColors(int[][] colors) {
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 5; j++) {
				this.colors[i][j] = colors[i][j];
				cells[i][j].setBackgroundColor(colors[i][j]);

			}
	}

	// 设置回调函数
	public void setOnColorSelectListener(ColorBoardListener listener) {
		colorSelectListener = listener;
	}

}
