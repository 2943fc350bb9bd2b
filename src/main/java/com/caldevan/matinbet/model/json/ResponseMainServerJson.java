/*
 * Wraps the mainservers answer, whose list sits under data. A missing data key leaves the list
 * null.
 */
package com.caldevan.matinbet.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caldevan.matinbet.model.MainServer;

import java.util.List;

public class ResponseMainServerJson {

	@Expose
	@SerializedName("data")
	List<MainServer> mainServers;

	public List<MainServer> getMainServers() {
		return mainServers;
	}
}
