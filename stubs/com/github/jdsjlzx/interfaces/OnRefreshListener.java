// Stand-in for LRecyclerView's (com.github.jdsjlzx) refresh callback.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
