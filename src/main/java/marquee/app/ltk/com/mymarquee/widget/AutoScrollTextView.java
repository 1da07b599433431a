/*
 * A TextView that paints its own text at a horizontal offset. While scrolling is on, each draw
 * moves the text 30 pixels left and invalidates the view from onDraw, so frames follow one another
 * as fast as the view redraws. A click toggles scrolling. The offset and the flag are kept across
 * recreation by SavedState, which writes the flag as a one-element boolean array and then the
 * offset; its parcel constructor reads them back in that same order.
 */
package marquee.app.ltk.com.mymarquee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class AutoScrollTextView extends TextView implements View.OnClickListener {

	public static final String simpleName = AutoScrollTextView.class.getSimpleName();

	private float loopStart = 0;

	private float lineHeight = 0;

	/**
	 * Pixels the text is shifted left of the left padding; a negative value places it to the
	 * right.
	 */
	private float scrollOffset = 0;

	private float baseY = 0;

	private float textX = 0;

	private float wrapWidth = 0;

	public boolean scrolling = false;

	private Paint paint = null;

	private String text = "";

	public AutoScrollTextView(Context context) {
		super(context);
		setupClickListener();
	}

	public AutoScrollTextView(Context context, AttributeSet set) {
		super(context, set);
		setupClickListener();
	}

	public AutoScrollTextView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		setupClickListener();
	}

	private void setupClickListener() {
		// The view is its own click listener, so another listener set later replaces the toggle.
		setOnClickListener(this);
	}

	public void startScrolling() {
		scrolling = true;
		invalidate();
	}

	public void stopScrolling() {
		scrolling = false;
		invalidate();
	}

	@Override
	public void onClick(View view) {
		if (scrolling) {
			stopScrolling();
		} else {
			startScrolling();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Drawn with this class's own text and paint fields, taken from the view's own before each
		// frame. The text enters again from the right edge once it has left on the left.
		paint = getPaint();
		paint.setColor(getCurrentTextColor());
		text = getText().toString();
		textX = getPaddingLeft();
		baseY = getBaseline();
		wrapWidth = paint.measureText(text);
		// Resetting to minus the view width draws the text at the padding plus the view width,
		// just past the right edge, once it has fully left on the left.
		loopStart = -getWidth();
		// super.onDraw is never called, so this drawText is the only text painted.
		canvas.drawText(text, textX - scrollOffset, baseY, paint);
		if (scrolling) {
			scrollOffset += 30;
			// Example: width 500 and text 200 wide. The offset runs 0, 30, ... 210, which exceeds
			// 200, so it becomes -500 and climbs again.
			if (scrollOffset > wrapWidth) {
				scrollOffset = loopStart;
			}
			// Requesting a redraw from inside onDraw keeps the animation going until stopScrolling
			// clears the flag.
			invalidate();
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		AutoScrollTextView.SavedState ss = (AutoScrollTextView.SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		scrollOffset = ss.scrollOffset;
		scrolling = ss.scrolling;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);

		ss.scrollOffset = scrollOffset;
		ss.scrolling = scrolling;

		return ss;
	}

	public static class SavedState extends BaseSavedState
	{
		public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
		{
			public SavedState createFromParcel(Parcel in)
			{
				return new SavedState(in);
			}

			public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};
		public boolean scrolling = false;
		public float scrollOffset = 0;

		private SavedState(Parcel parcel)
		{
			super(parcel);

			boolean[] booleans = parcel.createBooleanArray();

			// A missing or empty array leaves scrolling at its default of false.
			if( booleans != null && booleans.length > 0 )
			{
				scrolling = booleans[0];
			}

			scrollOffset = parcel.readFloat();
		}

		SavedState(Parcelable parcelable)
		{
			super(parcelable);
		}

		public void writeToParcel(Parcel parcel, int flags)
		{
			super.writeToParcel(parcel, flags);
			parcel.writeBooleanArray(new boolean[]{
					scrolling
			});

			parcel.writeFloat(scrollOffset);
		}
	}

}
