package com.netease.nim.uikit.common.ui.drop;

/**
 * The drag-to-clear cover of unread badges; a screen hears through IDropCompletedListener when a
 * badge was dropped.
 */
public class DropCover {

    public interface IDropCompletedListener {
        /** id names the dropped badge; explosive is true when it was dragged away to clear. */
        void onCompleted(Object id, boolean explosive);
    }
}
