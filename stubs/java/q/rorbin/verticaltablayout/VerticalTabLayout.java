// Stand-in for VerticalTabLayout's VerticalTabLayout: written for this app from its callers.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

/** A scrolling column of text tabs; selecting tab i shows fragment i in the container. */
public class VerticalTabLayout extends ScrollView {

    private static final int SELECTED_TEXT = 0xFFE4393C;
    private static final int TEXT = 0xFF333333;
    private static final int BACKGROUND = 0xFFF2F2F2;

    private final LinearLayout tabs;
    private FragmentManager manager;
    private int containerId;
    private List<Fragment> fragments;
    // fragments this view has added, including adds still pending
    private final List<Fragment> added = new ArrayList<>();
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithFragment(FragmentManager manager, int containerId,
                                  List<Fragment> fragments, TabAdapter adapter) {
        this.manager = manager;
        this.containerId = containerId;
        this.fragments = fragments;
        tabs.removeAllViews();
        selected = -1;
        // Tab height is fixed at 50dp here and no moving indicator is drawn; the library takes the
        // height from its tab_height attribute and draws an indicator.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            ITabView.TabTitle title = adapter.getTitle(i);
            tab.setText(title == null ? null : title.getContent());
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> setTabSelected(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        setTabSelected(0);
    }

    public void setTabSelected(int position) {
        if (position < 0 || position >= tabs.getChildCount()) {
            return;
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Colors are fixed here, while the library takes a tab's selected and normal text
            // colors from its TabTitle.
            tab.setTextColor(i == position ? SELECTED_TEXT : TEXT);
            tab.setBackgroundColor(i == position ? Color.WHITE : BACKGROUND);
        }
        if (position != selected && manager != null && position < fragments.size()) {
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = fragments.get(position);
            if (!added.contains(fragment)) {
                transaction.add(containerId, fragment);
                added.add(fragment);
            }
            transaction.show(fragment);
            if (selected >= 0) {
                transaction.hide(fragments.get(selected));
            }
            transaction.commitAllowingStateLoss();
        }
        selected = position;
    }
}
