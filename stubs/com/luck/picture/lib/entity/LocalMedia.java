// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib): one picked or previewed media file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;
    private String cutPath;
    /**
     * Fixed at false with no setter, so isCompressed and isCut always give false and cutPath stays
     * null, unlike PictureSelector's LocalMedia, which sets these after compressing or cropping.
     */
    private final boolean compressed = false;
    private final boolean cut = false;
    private long duration;
    private int mimeType;
    private String pictureType;
    private int width;
    private int height;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** One of PictureMimeType.ofImage(), ofVideo(), ofAudio(). */
    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    /** The MIME type string, such as "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "LocalMedia{path='" + path + "', compressPath='" + compressPath + "', pictureType='" + pictureType
                + "', duration=" + duration + ", width=" + width + ", height=" + height + "}";
    }
}
