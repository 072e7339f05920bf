/*
 * Network-error callback for the skill search result list: when reload fires while pageNum is 1,
 * the search screen switches to its empty view.
 */
package com.zenroro.club.sv.newlike.activity;

 class NetworkErrorRetryListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final SearchBySkillResponseHandler owner;

     NetworkErrorRetryListener(SearchBySkillResponseHandler owner){
        this.owner = owner;
    }

    @Override
    public void reload() {
        if(owner.activity.pageNum==1){
            owner.activity.updateResultState(2);
        }
    }
}
