/*
 * Shows the LedInfo records stored through LedDao in a swipe-menu list, loading them once when the
 * screen is created. Each adapter and listener gets this activity, and they read and change the
 * shared item list and DAO through it. When the list is empty, an inflated placeholder with a go
 * button appears instead.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.List;

import marquee.app.ltk.com.mymarquee.R;
import marquee.app.ltk.com.mymarquee.database.LedDao;
import marquee.app.ltk.com.mymarquee.model.LedInfo;

public class ListActivity extends BaseActivity {
    List<LedInfo> items;
    private SwipeMenuListView listView;
    ItemAdapter adapter;
    LedDao marqueeDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_list);
        marqueeDao = new LedDao(context);
        // Runs only in onCreate, so rows saved after this point appear only when the screen is
        // created again.
        items = marqueeDao.queryAll();
        listView = findViewById(R.id.listView);
        RelativeLayout emptyView = (RelativeLayout) ((LayoutInflater) (context.getSystemService(context.LAYOUT_INFLATER_SERVICE))).inflate(
                R.layout.empty_layout, null);
        // The empty view must sit in the window for setEmptyView to show it when the list has no
        // items.
        addContentView(emptyView, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
        emptyView.findViewById(R.id.go).setOnClickListener(new GoClickListener(this));
        // The adapter and the swipe, menu and click listeners are built with this activity and
        // reach the items and DAO through it.
        adapter = new ItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setMenuCreator(new ListMenuCreator(this));
        listView.setOnMenuItemClickListener(new MenuItemClickListener(this));
        listView.setOnSwipeListener(new SwipeListener(this));
        listView.setOnMenuStateChangeListener(new MenuStateListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }
}
