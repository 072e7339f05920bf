/*
 * Opens a link in BannerWebViewActivity when its view is clicked, passing the link's title under
 * "title" and its URL under "hall_master_data"; the holder supplies only the context used to build
 * and start the intent.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.bean.KefuLink;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;

class KefuLinkClickListener implements View.OnClickListener{

    final KefuLink link;

    final KefuLinksViewHolder holder;

    KefuLinkClickListener(KefuLinksViewHolder holder, KefuLink link){
        this.holder = holder;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.context, BannerWebViewActivity.class);
        intent.putExtra("title", link.getTitle());
        intent.putExtra("hall_master_data", link.getUrl());
        holder.context.startActivity(intent);
    }
}
