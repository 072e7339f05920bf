/*
 * One entry of a list of SweetCircleItem: a post with its author's details, text, images or a
 * video, counters, int flags and comments. It is Serializable, and so are the comment and image
 * types it holds, so a whole dynamic can go through Java serialization with its contents. Most
 * fields are read-only. Only comments, type, imgs, content, dynamic_id, video, noticeflg, zanflg
 * and expand have setters, so these are the values code can change after the dynamic is filled.
 */
package com.zenroro.club.sv.bean.sweetcircle;

import com.zenroro.club.sv.sweetcircle.SweetCircleItem;
import java.io.Serializable;
import java.util.List;

public class SweetCircleDynamic implements SweetCircleItem, Serializable {
	private List<SweetCircleComment> comments;
	private String type;
	private List<SweetCircleImg> imgs;
	private String appface;
	private String uname;
	private int sex;
	private int level;
	/**
	 * The int flags tjflg, visible, liveflg, onlineflg, noticeflg, zanflg and commentsflg are 0
	 * until filled.
	 */
	private int tjflg;
	private String uid;
	private int visible;
	/**
	 * viewnum is a String while zannum is an int, so the two counts need different handling when
	 * shown or changed.
	 */
	private String viewnum;
	private int zannum;
	private int liveflg;
	private int onlineflg;
	private int noticeflg;
	private int zanflg;
	private String time;
	private String content;
	/**
	 * expand starts false and is settable, so a change made to it stays with this object,
	 * including through serialization.
	 */
	private boolean expand;
	private String dynamic_id;
	/**
	 * The video uses SweetCircleImg, the same type as each image, so it carries the same url,
	 * url2, width, height and post fields.
	 */
	private SweetCircleImg video;
	private int commentsflg;

	public List<SweetCircleComment> getComments() {
		return comments;
	}

	public String getType() {
		return type;
	}

	public List<SweetCircleImg> getImgs() {
		return imgs;
	}

	public String getAppface() {
		return appface;
	}

	public String getUname() {
		return uname;
	}

	public int getSex() {
		return sex;
	}

	public int getLevel() {
		return level;
	}

	public int getTjflg() {
		return tjflg;
	}

	public String getUid() {
		return uid;
	}

	public int getVisible() {
		return visible;
	}

	public String getViewnum() {
		return viewnum;
	}

	public int getZannum() {
		return zannum;
	}

	public int getLiveflg() {
		return liveflg;
	}

	public int getOnlineflg() {
		return onlineflg;
	}

	public int getNoticeflg() {
		return noticeflg;
	}

	public int getZanflg() {
		return zanflg;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public boolean isExpand() {
		return expand;
	}

	public String getDynamic_id() {
		return dynamic_id;
	}

	public SweetCircleImg getVideo() {
		return video;
	}

	public int getCommentsflg() {
		return commentsflg;
	}

	/**
	 * Each setter stores the reference it is given, so a list passed in is held, not copied.
	 */
	public void setComments(List<SweetCircleComment> comments) {
		this.comments = comments;
	}

	public void setNoticeflg(int noticeflg) {
		this.noticeflg = noticeflg;
	}

	public void setZanflg(int zanflg) {
		this.zanflg = zanflg;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setImgs(List<SweetCircleImg> imgs) {
		this.imgs = imgs;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDynamic_id(String dynamic_id) {
		this.dynamic_id = dynamic_id;
	}

	public void setVideo(SweetCircleImg video) {
		this.video = video;
	}
}
