/*
 * Wraps the settings reply: a "status" flag and a "data" array, which Gson parses into AppSettings
 * entries.
 */
package com.caldevan.matinbet.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caldevan.matinbet.model.AppSettings;

import java.util.List;

public class settingsResponseJson {

	/**
	 * This is a boxed Boolean, so it is null when "status" is absent; check it before unboxing.
	 */
	@Expose
	@SerializedName("status")
	Boolean isStatus;
	@Expose
	@SerializedName("data")
	List<AppSettings> content;

	public Boolean getStatus() {
		return isStatus;
	}

	public void setStatus(Boolean status) {
		isStatus = status;
	}

	public List<AppSettings> getContent() {
		return content;
	}

	public void setContent(List<AppSettings> content) {
		this.content = content;
	}
}
