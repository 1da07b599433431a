// Small stand-in for the swipe-menu list library, written for this app.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows can be dragged to the left to reveal a menu of buttons. Each row is the
 * adapter's view, with the menu laid out just beyond its right edge; a drag scrolls the row.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Return true to keep the menu open; false closes it. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private OnMenuStateChangeListener menuStateChangeListener;
    private MenuAdapter menuAdapter;

    private int touchSlop;
    private float downX;
    private float downY;
    private SwipeRow touchRow;
    private int startOffset;
    private boolean swiping;
    private boolean swipeBlocked;
    private SwipeRow openRow;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.menuStateChangeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (menuAdapter != null) {
            menuAdapter.detach();
        }
        openRow = null;
        menuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        super.setAdapter(menuAdapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handleDown(ev);
        } else if (action == MotionEvent.ACTION_MOVE && checkSwipeStart(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (swiping) {
            if (action == MotionEvent.ACTION_MOVE) {
                drag(ev);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                endSwipe();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && checkSwipeStart(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void handleDown(MotionEvent ev) {
        swiping = false;
        swipeBlocked = false;
        downX = ev.getX();
        downY = ev.getY();
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION
                ? null : getChildAt(position - getFirstVisiblePosition());
        touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
        if (openRow != null && openRow != touchRow) {
            closeRow(openRow);
        }
    }

    /** Starts a swipe once the move is mostly horizontal and past the touch slop. */
    private boolean checkSwipeStart(MotionEvent ev) {
        if (swiping) {
            return true;
        }
        if (swipeBlocked || touchRow == null || touchRow.menuWidth == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (dy > touchSlop && dy >= dx) {
            swipeBlocked = true;
            return false;
        }
        if (dx <= touchSlop || dx <= dy) {
            return false;
        }
        swiping = true;
        startOffset = touchRow.offset;
        // Let ListView drop its tap / long-press tracking for this gesture.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (swipeListener != null) {
            swipeListener.onSwipeStart(touchRow.position);
        }
        drag(ev);
        return true;
    }

    private void drag(MotionEvent ev) {
        touchRow.setOffset(startOffset + (int) (downX - ev.getX()));
    }

    private void endSwipe() {
        swiping = false;
        SwipeRow row = touchRow;
        if (swipeListener != null) {
            swipeListener.onSwipeEnd(row.position);
        }
        // This stub opens a row only if it is dragged past half the menu width. The library also
        // opens or closes a row on a fast fling, whatever its offset.
        if (row.offset * 2 > row.menuWidth) {
            openRow(row);
        } else {
            closeRow(row);
        }
    }

    private void openRow(SwipeRow row) {
        if (openRow != null && openRow != row) {
            closeRow(openRow);
        }
        // This stub jumps straight to the final offset through scrollTo; the library slides the
        // row open and closed with a scroll animation.
        row.setOffset(row.menuWidth);
        if (openRow != row) {
            openRow = row;
            if (menuStateChangeListener != null) {
                menuStateChangeListener.onMenuOpen(row.position);
            }
        }
    }

    private void closeRow(SwipeRow row) {
        row.setOffset(0);
        if (openRow == row) {
            openRow = null;
            if (menuStateChangeListener != null) {
                menuStateChangeListener.onMenuClose(row.position);
            }
        }
    }

    /** Wraps the app's adapter so that each row view gets its menu. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        void detach() {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            View content = inner.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                row = new SwipeRow(getContext());
            }
            row.setContent(content);
            if (row.menu == null && menuCreator != null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                menuCreator.create(menu);
                row.setMenu(menu);
            }
            if (row == openRow && row.position != position) {
                closeRow(row);
            } else if (row != openRow) {
                row.setOffset(0);
            }
            row.position = position;
            return row;
        }
    }

    /** Tap on one menu button. */
    private class MenuItemTap implements View.OnClickListener {
        private final SwipeRow row;
        private final int index;

        MenuItemTap(SwipeRow row, int index) {
            this.row = row;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            boolean keepOpen = false;
            if (menuItemClickListener != null) {
                keepOpen = menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
            }
            if (!keepOpen) {
                closeRow(row);
            }
        }
    }

    /** A row: the adapter's view at [0, width], the menu at [width, width + menuWidth]. */
    private class SwipeRow extends ViewGroup {
        View content;
        LinearLayout menuView;
        SwipeMenu menu;
        int menuWidth;
        int offset;
        int position;

        SwipeRow(Context context) {
            super(context);
            setLayoutParams(new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void setContent(View view) {
            if (view == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            ViewParent oldParent = view.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(view);
            }
            addView(view, 0);
        }

        void setMenu(SwipeMenu swipeMenu) {
            menu = swipeMenu;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            menuWidth = 0;
            int index = 0;
            for (SwipeMenuItem item : swipeMenu.getMenuItems()) {
                // Each button here is only a centred title in a TextView; the library's menu item
                // can also show an icon.
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setGravity(Gravity.CENTER);
                button.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                button.setBackground(item.getBackground());
                button.setOnClickListener(new MenuItemTap(this, index));
                // Keep rows free of focusables so ListView item clicks still fire.
                button.setFocusable(false);
                menuView.addView(button, new LinearLayout.LayoutParams(
                        item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
                index++;
            }
            addView(menuView);
        }

        void setOffset(int newOffset) {
            offset = Math.max(0, Math.min(newOffset, menuWidth));
            scrollTo(offset, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (content != null) {
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                int lpHeight = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
                int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                content.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lpHeight));
                height = content.getMeasuredHeight();
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                    width = content.getMeasuredWidth();
                }
            }
            if (menuView != null) {
                menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (content != null) {
                content.layout(0, 0, width, height);
            }
            if (menuView != null) {
                menuView.layout(width, 0, width + menuWidth, height);
            }
        }
    }
}
