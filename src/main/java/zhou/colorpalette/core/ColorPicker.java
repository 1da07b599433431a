/*
 * An image view that shows a decoded drawable and lets the user pick a color by touching inside a
 * circle centered in the view. onMeasure resets the marker to the center and sets the radius to
 * the smaller half-dimension. onTouch rejects events outside that circle; otherwise it moves the
 * marker, redraws, and passes the bitmap pixel under the touch to the listener. onDraw paints a
 * black 10-pixel point at the marker over the image.
 */
package zhou.colorpalette.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zhou.colorpalette.DrawableIds;

public class ColorPicker extends ImageView implements View.OnTouchListener {

	private float pointX;// 画笔的坐标
	private float pointY;
	private float radius;// ColorPicker的半径大小
	private int bitmapWidth;// ColorPicker图片大小
	private int bitmapHeight;
	private Paint paint;// 画笔
	private Bitmap bitmap;
	private ColorPickerListener colorListener;

	public ColorPicker(Context context) {
		this(context, null);

	}

	public ColorPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		bitmap = BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.circle);// 图形的中心在(x/2,y/2)
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		setImageBitmap(bitmap);
		setOnTouchListener(this);// 按下事件
		paint = new Paint();
		paint.setStrokeWidth(10);// 线条粗细
		paint.setColor(Color.BLACK);// 画笔颜色，黑色
		paint.setAntiAlias(true);// 抗锯齿
		setClickable(true);
	}

	// 获取(x,y)点的像素
	private int pixelColorAt(float x, float y) {
		// Reading a pixel also moves the marker to that point.
		pointX = x;// 画笔画点的位置
		pointY = y;
		int width = this.getWidth();
		int height = this.getHeight();
		// 计算图片上对应的点
		int realX = (int) (x / width * bitmapWidth);
		int realY = (int) (y / height * bitmapHeight);
		int pixel = Color.BLACK;
		// Out-of-range coordinates, or a bitmap that is null or recycled, throw here; the trace is
		// printed and black is returned.
		try {
			pixel = bitmap.getPixel(realX, realY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pixel;
	}

	// 判断是否在ColorPicker内
	private boolean isInsideCircle(float x, float y) {

		// 得到ColorPicker的中心
		float centerX = getWidth() / 2;
		// These are integer halves, so a 301-pixel width gives a center x of 150.
		float centerY = getHeight() / 2;
		double distance = Math.sqrt((x - centerX) * (x - centerX)
				+ (y - centerY) * (y - centerY));

		// Points exactly on the rim count as inside.
		if ((float) Math.abs(distance) <= radius)
			return true;
		else
			return false;
	}

	// 回收ColorPicker的图片，避免内存空间泄露
	public void recycleBitmap() {
		// Clearing the field makes isBitmapRecycled report true and makes repeated calls do
		// nothing.
		if (bitmap != null) {
			if (!bitmap.isRecycled())
				bitmap.recycle();
			bitmap = null;
		}
	}

	public boolean isBitmapRecycled() {
		return bitmap == null || bitmap.isRecycled();
	}

	public ColorPickerListener getOnColorSelectListener() {
		return colorListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 绘制一个黑色的点
		canvas.drawPoint(pointX, pointY, paint);
	}

	// 测量控件时调用
	// Note：这里的X,Y是相对于控件的坐标系原点、单位：像素
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 计算图片的中点、ColorPicker的(x,y)
		pointX = getMeasuredWidth() / 2;
		pointY = getMeasuredHeight() / 2;

		// 计算Colorpicker在一个ImageView中的半径，半径取短的那边
		radius = (pointX > pointY) ? pointY : pointX;

		invalidate();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		float x = event.getX();// 点击ColorPicker的坐标位置参数
		float y = event.getY();
		// Down, move and up events outside the circle return false before the marker or color
		// changes; other actions fall through and are treated as a pick.
		switch (event.getAction()) {
		// 按下事件
		case MotionEvent.ACTION_DOWN:
			// 如果点击不是在Picker范围内，就不改变颜色
			if (!isInsideCircle(x, y))
				return false;
			break;
		// 移动事件
		case MotionEvent.ACTION_MOVE:
			// 如果“滑过”的不是ColorPicker范围内，就不改变颜色
			if (!isInsideCircle(x, y))
				return false;
			break;
		// 抬手事件
		case MotionEvent.ACTION_UP:
			// 如果“滑过”的不是ColorPicker范围内，就不改变颜色
			if (!isInsideCircle(x, y))
				return false;
			break;
		default:
			break;
		}
		pointX = x;
		pointY = y;
		invalidate();

		if (colorListener != null) {
			colorListener.onColorPicked(pixelColorAt(x, y));
		}
		// 返回False是不接受
		return true;
	}

	// 设置颜色选择监听器
	public void setOnColorSelectListener(ColorPickerListener listener) {
		colorListener = listener;
	}
}
