/*
 * Fills the album editor with the user's photos. On result 1 with data it stores the list and
 * passes it to setPhotos. On result 1 with no data it puts one photo whose URL is the text 默认 into
 * the grid at photoIndex.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.my.UserPhotoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class UserPhotoCallback extends BaseJsonResponseHandler {

    final EditUserAlbumActivity activity;

    UserPhotoCallback(EditUserAlbumActivity activity, Class obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Other result codes leave the photos and the grid untouched.
        if (response.getResult() == 1) {
            UserPhotoResponse res = (UserPhotoResponse) response;
            if (res.getData() != null) {
                activity.photos = res.getData();
                activity.setPhotos(activity.photos);
            } else {
                UserPhotoResponse.UserPhoto photo = new UserPhotoResponse.UserPhoto();
                photo.setImg_url("默认");
                activity.photoGrid.setPhoto(activity.photoIndex, photo, activity.hasPhoto);
            }
        }
    }
}
