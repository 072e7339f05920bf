/*
 * Supplies Gson with the generic List<RecommendItem> type; the fragment argument is ignored.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.google.gson.reflect.TypeToken;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;

import java.util.List;

class RecommendListToken extends TypeToken<List<RecommendItem>> {
    RecommendListToken(NewLikeRecommendFragment fragment) {
    }
}
