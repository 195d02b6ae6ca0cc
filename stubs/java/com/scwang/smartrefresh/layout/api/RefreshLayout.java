// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: written for this app from its callers.
package com.scwang.smartrefresh.layout.api;

/** What refresh and load-more callbacks get back: the layout that called them. */
public interface RefreshLayout {

    boolean autoRefresh();

    boolean autoLoadmore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
