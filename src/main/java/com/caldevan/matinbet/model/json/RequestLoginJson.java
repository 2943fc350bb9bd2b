/*
 * The body of the login request and the source of the logout form fields. By default Gson writes
 * both strings under their serialized names and leaves out one that is null.
 */
package com.caldevan.matinbet.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestLoginJson {

	@Expose
	@SerializedName("username")
	String username;
	@Expose
	@SerializedName("password")
	String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
