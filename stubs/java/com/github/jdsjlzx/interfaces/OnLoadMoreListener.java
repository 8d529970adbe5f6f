// Stand-in for LRecyclerView's load-more callback (com.github.jdsjlzx.interfaces.OnLoadMoreListener).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
