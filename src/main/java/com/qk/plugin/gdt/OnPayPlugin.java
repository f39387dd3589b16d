/*
 * Before a channel payment, reports the order to GDTAction as COMPLETE_ORDER. It then starts a
 * background thread that polls the server for the order's pay status and logs PURCHASE once the
 * order is paid. The instance is registered once, so mActivity is shared: the poller reads it on
 * every request, and a later payment replaces the activity that an earlier poll uses.
 */
package com.qk.plugin.gdt;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.qq.gdt.action.GDTAction;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.net.ApiResult;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 广点通插件onPay
 * 
 */
public class OnPayPlugin implements IPlugin{

	public Activity mActivity = null;
	private Connect connect = Connect.getInstance();
	/**
	 * Price from the latest call; the poller gets its own copy as a parameter.
	 */
	int amount ;
	Handler handelHandler;
	@Override
	public void callPlugin(Object... args) {
		Log.d(Manager.TAG, "call OnPayPlugin");
		try {
			mActivity = (Activity) args[0];
			OrderInfo orderinfo = (OrderInfo) args[2];
			String sdkOrderID = (String) args[4];
			if (AppConfig.getInstance().getConfigValue("isTrueAmount").equals("1")) {
				// The amount is truncated to int before bucketing: a value above 0 and below 15
				// gives 6, from 15 up to but not including 100 gives 10, and anything else,
				// including 0, gives 15. For example, 14.9 becomes 14 and reports 6.
				if ((int) orderinfo.getAmount() > 0 && (int) orderinfo.getAmount()< 15) {
					amount = 6;
				}else if ((int) orderinfo.getAmount() >= 15 && (int) orderinfo.getAmount() < 100) {
					amount = 10;
				}else {
					amount = 15;
				}
				JSONObject actionParams = new JSONObject();
				actionParams.put("price", amount);
				actionParams.put("goodsId", orderinfo.getGoodsID());
				actionParams.put("goodsName", orderinfo.getGoodsName());
				actionParams.put("cpOrderId", orderinfo.getCpOrderID());
				actionParams.put("qkOrderId", sdkOrderID);
				//下单的时候就跟渠道商统计
				GDTAction.logAction("COMPLETE_ORDER", actionParams);
			}else {
				JSONObject actionParams = new JSONObject();
				amount = (int) orderinfo.getAmount();
				actionParams.put("price", amount);
				actionParams.put("goodsId", orderinfo.getGoodsID());
				actionParams.put("goodsName", orderinfo.getGoodsName());
				actionParams.put("cpOrderId", orderinfo.getCpOrderID());
				actionParams.put("qkOrderId", sdkOrderID);
				//下单的时候就跟渠道商统计
				GDTAction.logAction("COMPLETE_ORDER", actionParams);
			}
			Log.e(Manager.TAG, "zongjia："+amount);
			// Polling starts after either branch. Any exception above, including a bad argument
			// cast, skips both the logging and the polling.
			pollPayStatus(sdkOrderID,amount);
		} catch (Exception ignor){
			ignor.printStackTrace();
		}
	}

	// 轮询支付状态：前几次间隔1分钟，之后间隔3分钟
	private void pollPayStatus(final String sdkOrderID, final int am) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Log.i(Manager.TAG, "订单号："+sdkOrderID);
				int num = 0;
				// There are at most seven attempts. Attempts 1 to 5 are each followed by a
				// one-minute sleep and attempts 6 and 7 by a three-minute sleep, so the thread
				// runs for about eleven minutes at most.
				while (num < 7){
					num++;
					try {
						HashMap<String, Object> paramsMap = new HashMap<String, Object>();
						paramsMap.put("order_no", sdkOrderID);
						ApiResult<JSONObject> result = connect.extramsNetApi(mActivity, "/v2/users/checkpaystatus", paramsMap);
						Log.i(Manager.TAG, "完成:" +result.getResult());
						if(result.getResult()){
							JSONObject json = result.getData();
							String pay_statu = json.getString("pay_status");
							Log.i(Manager.TAG, "result = "+json.toString());
							if (pay_statu.equalsIgnoreCase("1")) {
								JSONObject actionParams = new JSONObject();
								actionParams.put("value", am);
								Log.e(Manager.TAG, "zongjia："+am);
								GDTAction.logAction("PURCHASE", actionParams);
								// Setting num to 999 ends the loop, and because it is not below 10
								// it also skips the sleep.
								num=999;
							}
						} else {
							Log.e(Manager.TAG, "error = "+result.getError());
						}
					} catch (Exception e) {
						Log.e(Manager.TAG, e.toString());
						ExUtils.printThrowableInfo(e);
					}
					if (num < 10) {
						try {
							if (num <= 5) {
								Thread.sleep(1000*60);
							}
							else {
								Thread.sleep(1000*60*3);
							}
						} catch (Exception e) {
							
						}
					}
				}
			}
		}).start();
	}
	
}
