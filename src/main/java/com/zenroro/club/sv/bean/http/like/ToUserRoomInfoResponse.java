/*
 * Wraps one ToUserRoom record as the payload, with helper types Answer, Photos, Table and TableTag
 * declared beside it. All five nested types implement Serializable, so a ToUserRoom can go through
 * Java serialization only if its field objects, such as RoomHonor, Skill, VoiceShowInfo and
 * NewLikeResponse.Trade, are serializable too. Most members are read-only; the only setters are
 * setImg_url and setType on Photos and setIsFollow on ToUserRoom.
 */
package com.zenroro.club.sv.bean.http.like;

import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.bean.VoiceShowInfo;
import com.zenroro.club.sv.bean.http.NewLikeResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.io.Serializable;
import java.util.List;

public class ToUserRoomInfoResponse extends HttpBaseResponse {
	private ToUserRoom data;

	public ToUserRoom getData() {
		return data;
	}

	/**
	 * Holds a query_id, query and answer string triple; no serialVersionUID is declared, so the
	 * JVM derives one from the class structure, and changing its fields changes that ID.
	 */
	public static class Answer implements Serializable {
		private String query_id;
		private String query;
		private String answer;

		public String getQuery_id() {
			return query_id;
		}

		public String getQuery() {
			return query;
		}

		public String getAnswer() {
			return answer;
		}
	}


	/**
	 * The two setters let a caller change img_url and type on an entry in place, for example after
	 * reading it from getPhoto.
	 */
	public static class Photos implements Serializable {
		private String img_url;
		private int type;

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public void setType(int type) {
			this.type = type;
		}
	}


	public static class Table implements Serializable {
		private String name;
		private String id;

		public String getName() {
			return name;
		}

		public String getId() {
			return id;
		}
	}


	/**
	 * Groups a list of Table entries under a name and an int id; Table.id is a String while
	 * TableTag.id is an int.
	 */
	public static class TableTag implements Serializable {
		private List<Table> tags;
		private String name;
		private int id;

		public List<Table> getTags() {
			return tags;
		}

		public String getName() {
			return name;
		}

		public int getId() {
			return id;
		}
	}


	public static class ToUserRoom implements Serializable {
		private int sex;
		private String bindphone;
		private String appuser;
		private String appface;
		private int isMaster;
		private String nickname;
		private RoomHonor honor;
		private String friendCount;
		private String followCount;
		private String fansCount;
		private int age;
		private int wealthLevel;
		private int charmLevel;
		private int coin;
		private int gold;
		private int bean;
		/**
		 * isVerfy and myVerfy are separate ints with no link between them in this class.
		 */
		private int isVerfy;
		private String numid;
		private NewLikeResponse.Trade trade;
		private String intro;
		private List<Skill> skills;
		/**
		 * tag is an array rather than a List; getTag returns the array itself, so writing into it
		 * changes this object, and it stays null when absent.
		 */
		private TableTag[] tag;
		private List<Answer> answer;
		private String verfy_video;
		private int myVerfy;
		private String pullStream;
		/**
		 * uid is an int here, while chatRoomid, numid and pullStream are Strings.
		 */
		private int uid;
		private String chatRoomid;
		private VoiceShowInfo voiceintro;
		private List<Photos> photo;
		private String location;
		private int beforeSecond;
		private int invisible;
		/**
		 * isFollow is the only field of ToUserRoom with a setter, so a caller can update it in
		 * place without a new reply.
		 */
		private int isFollow;
		private int isLive;
		private List<String> same_hobby;
		private int realtime_status;
		private String video_price_msg;
		private int isfriend;
		private int isfeed;
		/**
		 * distance and beforeSecond are plain ints and read 0 when absent, the same as a real
		 * zero.
		 */
		private int distance;
		private String original_name;
		private String remark_name;
		private String birthday;

		public int getSex() {
			return sex;
		}

		public String getBindphone() {
			return bindphone;
		}

		public String getAppuser() {
			return appuser;
		}

		public String getAppface() {
			return appface;
		}

		public int getIsMaster() {
			return isMaster;
		}

		public String getNickname() {
			return nickname;
		}

		public RoomHonor getHonor() {
			return honor;
		}

		public String getFriendCount() {
			return friendCount;
		}

		public String getFollowCount() {
			return followCount;
		}

		public String getFansCount() {
			return fansCount;
		}

		public int getAge() {
			return age;
		}

		public int getWealthLevel() {
			return wealthLevel;
		}

		public int getCharmLevel() {
			return charmLevel;
		}

		public int getCoin() {
			return coin;
		}

		public int getGold() {
			return gold;
		}

		public int getBean() {
			return bean;
		}

		public int getIsVerfy() {
			return isVerfy;
		}

		public String getNumid() {
			return numid;
		}

		public NewLikeResponse.Trade getTrade() {
			return trade;
		}

		public String getIntro() {
			return intro;
		}

		public List<Skill> getSkills() {
			return skills;
		}

		public TableTag[] getTag() {
			return tag;
		}

		public List<Answer> getAnswer() {
			return answer;
		}

		public String getVerfy_video() {
			return verfy_video;
		}

		public int getMyVerfy() {
			return myVerfy;
		}

		public String getPullStream() {
			return pullStream;
		}

		public int getUid() {
			return uid;
		}

		public String getChatRoomid() {
			return chatRoomid;
		}

		public VoiceShowInfo getVoiceintro() {
			return voiceintro;
		}

		public List<Photos> getPhoto() {
			return photo;
		}

		public String getLocation() {
			return location;
		}

		public int getBeforeSecond() {
			return beforeSecond;
		}

		public int getInvisible() {
			return invisible;
		}

		public int getIsFollow() {
			return isFollow;
		}

		public int getIsLive() {
			return isLive;
		}

		public List<String> getSame_hobby() {
			return same_hobby;
		}

		public int getRealtime_status() {
			return realtime_status;
		}

		public String getVideo_price_msg() {
			return video_price_msg;
		}

		public int getIsfriend() {
			return isfriend;
		}

		public int getIsfeed() {
			return isfeed;
		}

		public int getDistance() {
			return distance;
		}

		public String getOriginal_name() {
			return original_name;
		}

		public String getRemark_name() {
			return remark_name;
		}

		public String getBirthday() {
			return birthday;
		}

		/**
		 * Writes isFollow on this shared object, so every holder of the same reference sees the
		 * new value.
		 */
		public void setIsFollow(int isFollow) {
			this.isFollow = isFollow;
		}
	}

}
