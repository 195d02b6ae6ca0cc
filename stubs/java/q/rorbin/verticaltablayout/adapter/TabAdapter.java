// Stand-in for VerticalTabLayout's TabAdapter: written for this app from its callers.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

/** Describes the tabs of a VerticalTabLayout. The stand-in shows only the titles. */
public interface TabAdapter {

    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
