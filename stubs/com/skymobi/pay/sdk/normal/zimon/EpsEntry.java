// Stand-in for the outside pay SDK: not the SDK itself, only what this library calls of it.
// It takes no payment: it answers unpaid (200, cancelled) unless a test's own call sets another status.
package com.skymobi.pay.sdk.normal.zimon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class EpsEntry {
	static final Set<Context> started = Collections.newSetFromMap(new WeakHashMap<Context, Boolean>());
	private static final EpsEntry instance = new EpsEntry();
	private static int payStatus = 200;
	private static int errorCode = 0;

	public static EpsEntry getInstance() {
		return instance;
	}

	//仅供测试：设置之后应答的支付状态
	public static void setPayStatus(int status) {
		payStatus = status;
	}

	//仅供测试：设置之后应答的错误码
	public static void setErrorCode(int code) {
		errorCode = code;
	}

	//稍后经handler应答，what为1000
	public void startPay(Activity activity, String orderInfo, Handler handler) {
		String answer;
		if (!started.contains(activity.getApplicationContext())) {
			answer = "msg_code=101&error_code=1001"; //未初始化
		} else {
			String price = "0";
			String orderId = "";
			for (String pair : orderInfo.split("&")) {
				if (pair.startsWith("price=")) {
					price = pair.substring("price=".length());
				} else if (pair.startsWith("orderId=")) {
					orderId = pair.substring("orderId=".length());
				}
			}
			answer = "msg_code=100&error_code=" + errorCode + "&3rdpay_status=" + payStatus + "&pay_price=" + price
					+ "&orderId=" + orderId;
		}
		handler.sendMessage(handler.obtainMessage(1000, answer));
	}
}
