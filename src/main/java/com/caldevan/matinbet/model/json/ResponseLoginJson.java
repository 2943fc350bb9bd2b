/*
 * Wraps the login reply. The "status" value is kept as raw text, and the "data" object is parsed
 * into a User, which is null when that key is absent.
 */
package com.caldevan.matinbet.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caldevan.matinbet.model.User;

public class ResponseLoginJson {

	@Expose
	@SerializedName("status")
	String isSt;
	@Expose
	@SerializedName("data")
	User content;


	public String getIsSt() {
		return isSt;
	}

	public void setIsSt(String isSt) {
		this.isSt = isSt;
	}

	public User getContent() {
		return content;
	}

	public void setContent(User content) {
		this.content = content;
	}
}
