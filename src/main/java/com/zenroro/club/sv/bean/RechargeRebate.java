/*
 * Recharge option with a read-only int price, an int rebate and two flags. rebate, first_pay and
 * select can be changed on an existing option through setters.
 */
package com.zenroro.club.sv.bean;

public class RechargeRebate {
	private int price;
	private int rebate;
	private boolean first_pay;
	private boolean select;

	public int getPrice() {
		return price;
	}

	public boolean isFirst_pay() {
		return first_pay;
	}

	public int getRebate() {
		return rebate;
	}

	public boolean isSelect() {
		return select;
	}

	public void setRebate(int rebate) {
		this.rebate = rebate;
	}

	public void setFirst_pay(boolean first_pay) {
		this.first_pay = first_pay;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
