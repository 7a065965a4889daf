package com.jwenfeng.library.pulltorefresh;

/**
 * Stand-in for the BaseRefreshListener of the com.jwenfeng pull-to-refresh library: called when
 * the user pulls down to refresh or up to load more.
 */
public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}
