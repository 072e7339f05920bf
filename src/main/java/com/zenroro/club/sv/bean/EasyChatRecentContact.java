/*
 * Pairs an SDK RecentContact with a separately stored unread count; the count never follows the
 * contact and must be set on its own.
 */
package com.zenroro.club.sv.bean;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class EasyChatRecentContact {
	private RecentContact recentContact;
	private int unReadCount;

	public RecentContact getRecentContact() {
		return recentContact;
	}

	public int getUnReadCount() {
		return unReadCount;
	}

	public void setRecentContact(RecentContact recentContact) {
		this.recentContact = recentContact;
	}

	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}
}
