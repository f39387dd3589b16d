package com.quicksdk;

import android.content.Context;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for QuickSDK's billing (not served, not rebuilt): every payment stays unpaid. Only a
 * test sets paid.
 */
public class Payment {

	private static final Payment instance = new Payment();
	private final Map<String, Boolean> orders = new ConcurrentHashMap<>();
	private boolean paid;

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Context context, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		String sdkOrderID = UUID.randomUUID().toString();
		orders.put(sdkOrderID, paid);
		PluginManager.getInstance().callPlugin(PluginNode.BEFOER_CHANNEL_PAY, context, roleInfo, orderInfo, orderInfo.getCpOrderID(), sdkOrderID);
		if (paid) {
			QuickSDK.getInstance().payNotifier.onSuccess(sdkOrderID, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		} else {
			QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "no billing here");
		}
	}

	/** The order's pay status, null for an unknown order. */
	public Boolean isPaid(String sdkOrderID) {
		return orders.get(sdkOrderID);
	}
}
