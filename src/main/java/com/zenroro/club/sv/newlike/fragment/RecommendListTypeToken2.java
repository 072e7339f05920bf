/*
 * Subclassing TypeToken keeps List<RecommendItem> as a generic superclass, so getType gives Gson
 * the full list type in loadCachedList.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.google.gson.reflect.TypeToken;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;

import java.util.List;

class RecommendListTypeToken2 extends TypeToken<List<RecommendItem>> {
    final NewLikeFashionFragment fragment;

    RecommendListTypeToken2(NewLikeFashionFragment newLikeFashionFragment) {
        this.fragment = newLikeFashionFragment;
    }
}
