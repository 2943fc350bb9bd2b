/*
 * Wraps the server-list reply: a "status" flag and the "data" array, which Gson parses element by
 * element into Server entries.
 */
package com.caldevan.matinbet.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caldevan.matinbet.model.Server;

import java.util.List;

public class ResponseServerJson {

	/**
	 * This is a boxed Boolean, so a missing "status" gives null, and unboxing it in a condition
	 * throws NullPointerException.
	 */
	@Expose
	@SerializedName("status")
	Boolean isStatus;
	@Expose
	@SerializedName("data")
	List<Server> allVpns;

	public Boolean getStatus() {
		return isStatus;
	}

	public void setStatus(Boolean status) {
		isStatus = status;
	}

	public List<Server> getAllVpns() {
		return allVpns;
	}

	public void setAllVpns(List<Server> allVpns) {
		this.allVpns = allVpns;
	}
}
