/*
 * Callback that a server row calls with its Server when clicked.
 */
package com.caldevan.matinbet.adapter;

import com.caldevan.matinbet.model.Server;

public interface CounteryInterface {
    void onClick(Server s);
}
