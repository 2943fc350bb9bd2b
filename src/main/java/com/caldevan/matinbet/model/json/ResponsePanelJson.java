/*
 * Wraps a reply with a boolean "st" flag, an "err_msg" text and a User under "msg". The class is
 * package-private, so only code in this json package can use it.
 */
package com.caldevan.matinbet.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caldevan.matinbet.model.User;

class ResponsePanelJson {

	@Expose
	@SerializedName("st")
	boolean isSt;
	@Expose
	@SerializedName("err_msg")
	String err_msg;
	@Expose
	@SerializedName("msg")
	User msg;


	/**
	 * Returns false when "st" is missing, because a primitive boolean defaults to false.
	 */
	public boolean isSt() {
		return isSt;
	}

	public void setSt(boolean isSt) {
		this.isSt = isSt;
	}

	public String getErr_msg() {
		return err_msg;
	}

	public void setErr_msg(String err_msg) {
		this.err_msg = err_msg;
	}

	public User getMsg() {
		return msg;
	}

	public void setMsg(User msg) {
		this.msg = msg;
	}
}
