/*
 * Drives ListActivity against rows written straight into the app's database through LedDao and
 * reads back what it puts into the shared LedHolder singleton. open must come first in each test:
 * it inserts the rows, builds the activity and runs the main looper, so the list is filled before
 * any row is read. row and text map an adapter position to the visible child and its first
 * TextView. touch sends raw events to the list and then advances the looper clock, so that
 * ListView's delayed tap and long-press handling fire.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import marquee.app.ltk.com.mymarquee.R;
import marquee.app.ltk.com.mymarquee.config.LedHolder;
import marquee.app.ltk.com.mymarquee.database.LedDao;
import marquee.app.ltk.com.mymarquee.model.LedInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    /**
     * Writes to the same database the activity reads, so rows inserted before open show up in its
     * list.
     */
    LedDao dao;
    ListActivity a;
    ListView list;

    @Before
    public void setUp() {
        // LedHolder is process-wide, so a fresh LedInfo gives each test a known selection before
        // it starts.
        LedHolder.getInstance().setLedInfo(new LedInfo());
        dao = new LedDao(RuntimeEnvironment.getApplication());
    }

    void open(String... texts) {
        for (String t : texts) {
            LedInfo info = new LedInfo();
            info.setText(t);
            // Marks each row saved; the swipe test later sees this flag cleared to 0 on the
            // deleted row.
            info.setIsSave(1);
            dao.insert(info);
        }
        a = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Runs anything the activity posted while starting, so the list is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        list = a.findViewById(R.id.listView);
    }

    ViewGroup row(int pos) {
        // Child indexes count only the visible rows. For example, with first visible position 0,
        // position 1 is child 1; an off-screen position gives null.
        return (ViewGroup) list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    String text(int pos) {
        return ((TextView) row(pos).getChildAt(0)).getText().toString();
    }

    void touch(int action, int x, int y, long idleMs) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both "now", with no meta state; idleFor then moves the
        // clock on, so that timeouts ListView posted for this event can run.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMs));
    }

    @Test
    public void listsNewestFirstOrOffersToWriteOne() {
        // No texts, so the database is empty and the list should hide itself.
        open();
        assertEquals(View.GONE, list.getVisibility());
        a.findViewById(R.id.go).performClick();
        assertEquals(SetActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second activity replaces the field a; its list now holds the two rows.
        open("one", "two");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getCount());
        // "two" was inserted last yet sits at position 0, so the newest row comes first.
        assertEquals("two", text(0));
        assertEquals("one", text(1));
    }

    @Test
    public void tapShowsTheRow() {
        open("one", "two");
        // Vertical centre of position 1, the row holding "one".
        int y = row(1).getTop() + row(1).getHeight() / 2;
        touch(MotionEvent.ACTION_DOWN, 50, y, 0);
        // The 200 ms idle after lifting lets the click that ListView posts after the finger lifts
        // run.
        touch(MotionEvent.ACTION_UP, 50, y, 200);
        assertEquals("one", LedHolder.getInstance().getLedInfo().getText());
        assertTrue(a.isFinishing());
    }

    @Test
    public void longPressEditsTheRow() {
        open("one", "two");
        // Takes row 0 as starting at the list's top, so half its height falls inside it.
        int y = row(0).getHeight() / 2;
        // Holding for 1000 ms before lifting is meant to pass the long-press timeout.
        touch(MotionEvent.ACTION_DOWN, 50, y, 1000);
        touch(MotionEvent.ACTION_UP, 50, y, 0);
        assertEquals("two", LedHolder.getInstance().getLedInfo().getText());
        assertEquals(SetActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipeDeletesTheShownOne() {
        open("one", "two");
        // The first entry is the one deleted below ("one" is what remains), so it is the same row
        // as list position 0, "two".
        LedInfo shown = (LedInfo) dao.queryAll().get(0);
        LedHolder.getInstance().setLedInfo(shown);
        int w = list.getWidth(), y = row(0).getHeight() / 2;
        // The swipe starts 20 px from the right edge. A 20 px move is expected to pass the touch
        // slop and start the swipe, and the move to 120 px overshoots, so the offset is clamped to
        // the menu width and the release opens the row fully.
        touch(MotionEvent.ACTION_DOWN, w - 20, y, 0);
        touch(MotionEvent.ACTION_MOVE, w - 40, y, 0);
        touch(MotionEvent.ACTION_MOVE, w - 140, y, 0);
        touch(MotionEvent.ACTION_UP, w - 140, y, 0);
        // The open row is scrolled by exactly the menu width, so the app's menu is dpToPx(90)
        // wide.
        assertEquals(a.dpToPx(90), row(0).getScrollX());
        // Once the row is open, its menu covers the rightmost menu-width pixels, so 45 px from the
        // edge falls on a menu button.
        touch(MotionEvent.ACTION_DOWN, w - 45, y, 0);
        touch(MotionEvent.ACTION_UP, w - 45, y, 200);
        // The deletion clears the flag on the very object LedHolder holds, not only on the
        // database row.
        assertEquals(0, shown.getIsSave());
        List<?> left = dao.queryAll();
        assertEquals(1, left.size());
        assertEquals("one", ((LedInfo) left.get(0)).getText());
        assertEquals(1, list.getCount());
        assertEquals("one", text(0));
        // Unlike a tap on a row, deleting keeps the list screen open.
        assertFalse(a.isFinishing());
    }
}
