// Stand-in for LRecyclerView's (com.github.jdsjlzx) retry callback of the network-error footer.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
