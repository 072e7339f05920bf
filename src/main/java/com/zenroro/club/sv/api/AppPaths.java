/*
 * Fixed storage paths under a love_club folder at the external storage root. Each directory
 * constant ends with a separator so that file names can be appended directly. The trimmed and
 * transcoded video files have fixed names, so each new run overwrites the last.
 */
package com.zenroro.club.sv.api;

import android.os.Environment;

import java.io.File;

/**
 * 配置和应用相关的一些路径信息
 */
public class AppPaths {

    /**
     * Computed once at class load: if external storage is /storage/emulated/0, this is
     * /storage/emulated/0/love_club/.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "love_club" + File.separator;


    public static final String downloadDir = rootDir + "download" + File.separator;
    public static final String imageDir = rootDir + "image" + File.separator;
    public static final String photoDir = rootDir + "photo" + File.separator;
    public static final String videoDir = rootDir + "video" + File.separator;

    /**
     * Not final, unlike the paths, so these texts can be changed at runtime.
     */
    public static String appTitle = "酷直播";

    public static String appNickname = "酷酷君";

    public static String placeholder = "";

    /**
     * 裁剪之后生成的视频临时存放路径
     */
    public static final String trimmedVideoPath = videoDir + "trimmed.mp4";

    /**
     * 压缩之后的视频临时存放路径
     */
    public static final String transcodedVideoPath = videoDir + "transcoded.mp4";

}
