/*
 * Holds the single token string of a one-key login result; it is null until filled.
 */
package com.zenroro.club.sv.bean.http.login;

public class OnekeyLoginResult {
	private String token;

	public String getToken() {
		return token;
	}
}
