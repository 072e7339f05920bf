/*
 * Handles a tap on one filter row: it marks that row's position as selected, refreshes the popup's
 * filter adapter, then passes the row's Filter to the popup listener when one is set.
 */
package com.zenroro.club.sv.beauty.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
        final BeautyPopupWindow.FilterAdapter adapter;
        final int position;
        final com.faceunity.beautycontrolview.entity.Filter item;

        ItemClickListener(BeautyPopupWindow.FilterAdapter adapter, int position, com.faceunity.beautycontrolview.entity.Filter item) {
          this.adapter = adapter;
          this.position = position;
          this.item = item;
        }

        @Override
        public void onClick(View view) {
          this.adapter.setSelectedPosition(this.position);
          // Runs after the position is stored, so the rows rebind with the new selection.
          this.adapter.popup.filterAdapter.notifyDataSetChanged();
          if (this.adapter.popup.listener != null)
            this.adapter.popup.listener.onFilterSelected(this.item); 
        }
      }
