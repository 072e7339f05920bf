/*
 * Read-only event entry with a position, display strings, a link and an Extend carrying two team
 * records; no field has a setter.
 */
package com.zenroro.club.sv.bean;

public class Event {
	private int position;
	private String icon;
	private String tips;
	private Extend extend;
	private String link;
	private String title;
	private String font;

	public int getPosition() {
		return position;
	}

	public String getIcon() {
		return icon;
	}

	public String getTips() {
		return tips;
	}

	public Extend getExtend() {
		return extend;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

	public String getFont() {
		return font;
	}

	/**
	 * TeamBlue and TeamRed declare the same two fields but are distinct types, so code written for
	 * one does not accept the other. teamNum is held as a String.
	 */
	public static class Extend {
		private Extend.TeamBlue teamBlue;
		private Extend.TeamRed teamRed;

		public Extend.TeamBlue getTeamBlue() {
			return teamBlue;
		}

		public Extend.TeamRed getTeamRed() {
			return teamRed;
		}

		public static class TeamBlue {
			private String teamName;
			private String teamNum;

			public String getTeamName() {
				return teamName;
			}

			public String getTeamNum() {
				return teamNum;
			}
		}


		public static class TeamRed {
			private String teamName;
			private String teamNum;

			public String getTeamName() {
				return teamName;
			}

			public String getTeamNum() {
				return teamNum;
			}
		}

	}

}
