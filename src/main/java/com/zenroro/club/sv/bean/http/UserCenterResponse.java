/*
 * Adds no members, so it exposes only what HttpBaseResponse itself declares.
 */
package com.zenroro.club.sv.bean.http;

import com.zenroro.club.sv.common.net.HttpBaseResponse;

public class UserCenterResponse extends HttpBaseResponse {
}
