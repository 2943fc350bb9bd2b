/*
 * The logout answer. status is a boxed Boolean, so a missing status stays null rather than false.
 */
package com.caldevan.matinbet.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseLogoutJson {

	@Expose
	@SerializedName("status")
	Boolean isStatus;

	public Boolean getStatus() {
		return isStatus;
	}
}
