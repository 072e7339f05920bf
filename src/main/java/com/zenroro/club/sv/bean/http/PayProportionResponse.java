/*
 * Response whose data bundles many independent settings: several url and text strings, first_pay
 * and rate ints, a RechargeRebate price list and an Alert.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.bean.Alert;
import com.zenroro.club.sv.bean.RechargeRebate;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import java.util.List;

public class PayProportionResponse extends HttpBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		/**
		 * hiddenlive is a string while hiddencall is a Boolean, so the two flags must be read in
		 * different ways.
		 */
		private String hiddenlive;
		/**
		 * A boxed Boolean, so getHiddencall returns null when unset; unboxing that into a boolean
		 * throws NullPointerException, so check for null first.
		 */
		private Boolean hiddencall;
		private String xiaona;
		private String invite_url;
		private String invite_tips;
		private String make_url;
		private String week_top1_url;
		private String boy_make_url;
		private String ads;
		private String biggift;
		private int first_pay;
		private int rate;
		private List<RechargeRebate> price_list;
		private Alert adx;

		public String getHiddenlive() {
			return hiddenlive;
		}

		public Boolean getHiddencall() {
			return hiddencall;
		}

		public String getXiaona() {
			return xiaona;
		}

		public String getInvite_url() {
			return invite_url;
		}

		public String getInvite_tips() {
			return invite_tips;
		}

		public String getMake_url() {
			return make_url;
		}

		public String getWeek_top1_url() {
			return week_top1_url;
		}

		public String getBoy_make_url() {
			return boy_make_url;
		}

		public String getAds() {
			return ads;
		}

		public String getBiggift() {
			return biggift;
		}

		public int getFirst_pay() {
			return first_pay;
		}

		public int getRate() {
			return rate;
		}

		public List<RechargeRebate> getPrice_list() {
			return price_list;
		}

		public Alert getAdx() {
			return adx;
		}
	}

}
