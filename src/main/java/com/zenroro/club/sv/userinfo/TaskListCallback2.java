/*
 * Receives the owner's task-list request and passes result-1 data to MyFragment.showTaskData.
 * Other results are dropped silently. A network failure shows a toast only while the owner's weak
 * activity reference still resolves.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.bean.http.TaskGetAllResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class TaskListCallback2 extends BaseJsonResponseHandler {
    final MyFragment parent;

    TaskListCallback2(MyFragment owner, Class response) {
        super(response);
        parent = owner;
    }

    @Override
    public void onFailure(Throwable error) {

        // Both checks are needed because activityRef may not be set yet, and the weakly held
        // activity may already be collected. A toast then needs a live context.
        if(parent.activityRef != null&&parent.activityRef.get()!=null){
            CommonUtils.showToast(parent.activityRef.get(), parent.activityRef.get().getString(R.string.fail_to_net));
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse resp) {
        // Data is forwarded even if null; showTaskData receives it as is.
        if (resp.getResult() == 1) {
            TaskGetAllResponse response = (TaskGetAllResponse) resp;
            parent.showTaskData(response.getData());
        }
    }
}
