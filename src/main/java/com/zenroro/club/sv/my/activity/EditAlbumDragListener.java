/*
 * Keeps the activity's photoKeys, indexed by grid position, in step with drags and removals in the
 * square photo view.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.my.view.DraggableSquareView;

class EditAlbumDragListener implements DraggableSquareView.OnItemDragListener {

    final EditUserAlbumActivity activity;

    EditAlbumDragListener(EditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSwapped(int fromIndex, int toIndex) {
        String fromKey = activity.photoKeys.get(fromIndex);
        String toKey = activity.photoKeys.get(toIndex);
        // Both keys are read before either put, so neither value is lost. Swapping 0 and 2 that
        // hold A and C leaves 0→C and 2→A.
        activity.photoKeys.put(fromIndex, toKey);
        activity.photoKeys.put(toIndex, fromKey);
    }

    @Override
    public void onItemRemoved(int index) {
        activity.photoKeys.remove(index);
    }
}
