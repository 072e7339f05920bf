/*
 * Mutable pair of ints, both 0 until set.
 */
package com.zenroro.club.sv.bean;

public class UserRegistInfo {
	private int age;
	private int sex;

	public int getAge() {
		return age;
	}

	public int getSex() {
		return sex;
	}

	/**
	 * Returns this so calls can chain, unlike setSex, which returns void.
	 */
	public UserRegistInfo setAge(int age) {
		this.age = age;
		return this;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
