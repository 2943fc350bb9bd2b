/*
 * Reports the active network as an integer code and reads the current Wi-Fi SSID, looking up both
 * through system services from the passed Context.
 */
package com.caldevan.matinbet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil
{
	/**
	 * Returns whether the current network source is Wifi, Cellular, other or offline
	 */
	public static int getCurrentSource(Context context)
	{
		// The codes are: -1 for no active network, 0 for Wi-Fi, 1 for mobile, 2 for another
		// connected type, and 3 when a network is active but not in the CONNECTED state.
		NetworkInfo networkInfo = getCurrentNetworkInfo(context);
		
		if (networkInfo == null)
		{
			return -1; // Unknown
		}
		
		if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
		{
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
			{
				return 0; // WiFi
			}
			else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				return 1; // Cellular
			}
			else // We are connected, but neither Cellular nor WiFi
			{
				return 2; // Other
			}
		}
		else // We aren't connected
		{
			return 3; // Offline
		}		
	}
	
	/**
	 * Gets the current connected Wifi SSID or null if not connected to Wifi
	 */
	public static String getCurrentWifiSsid(Context context)
	{
		// The Wi-Fi service is looked up on the application context. A null service or null
		// connection info yields null.
		@SuppressLint("WifiManagerPotentialLeak") WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
		return wifiInfo != null ? wifiInfo.getSSID() : null;
	}
	
	private static NetworkInfo getCurrentNetworkInfo(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when no network is active, which getCurrentSource turns into -1.
		return cm.getActiveNetworkInfo();
	}
}
