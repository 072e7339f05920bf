/*
 * Handles the task-list reply for MyFragment by passing the data to showTaskData when the result
 * is 1. A network failure shows the generic error toast when the activity is still reachable.
 */
package com.zenroro.club.sv.userinfo;

import com.zenroro.club.sv.bean.http.TaskGetAllResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class TaskListCallback extends BaseJsonResponseHandler {
    final MyFragment fragment;

    TaskListCallback(MyFragment fragment, Class c) {
        super(c);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable e) {
        // Both the weak reference and its target are checked, so nothing is shown once the
        // activity is gone.
        if (fragment.activityRef != null && fragment.activityRef.get() != null) {
            CommonUtils.showToast(fragment.activityRef.get(), fragment.activityRef.get().getString(R.string.fail_to_net));
        }
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Other results are ignored silently, and getData is passed on as is, null included.
        if (response.getResult() == 1) {
            TaskGetAllResponse response1 = (TaskGetAllResponse) response;
            fragment.showTaskData(response1.getData());
        }
    }
}
