/*
 * Captures the generic type List<RecommendItem> for Gson; the constructor's fragment argument is
 * not used.
 */
package com.zenroro.club.sv.newlike.fragment;

import com.google.gson.reflect.TypeToken;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;

import java.util.List;

class RecommendListTypeToken extends TypeToken<List<RecommendItem>> {
    RecommendListTypeToken(NewLikeRecommendFragment2 newLikeRecommendFragment) {
    }
}
