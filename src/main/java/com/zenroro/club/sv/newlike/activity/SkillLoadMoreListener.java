/*
 * Load-more callback for the skill search results. It bumps pageNum, then repeats the last kind of
 * search: null for a skill search, or the current input text for a text search.
 */
package com.zenroro.club.sv.newlike.activity;

class SkillLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    //加载更多结果数据的listener.

    final SearchUserBySkillActivity activity;

    SkillLoadMoreListener( SearchUserBySkillActivity activity){
        this.activity=activity;
    }

    @Override
    public void onLoadMore() {
            activity.pageNum++;
        if(activity.skillSearchMode){
            activity.searchBySkill(null);
        }else{
            activity.searchBySkill(activity.searchInput.getText().toString());
        }
    }
}
