/*
 * Starts a third-party payment through the SDK entry point and turns the SDK's reply into a single
 * PayCallback result. pay asks SkyThirdPayConfig for the order string and gives the SDK a
 * ThirdPayHandler. That handler runs on the looper that was current when pay was called. It parses
 * the reply's key=value pairs and maps the message code, error code and payment status to one
 * result code and message.
 */
package com.talleren.android.pay.sky.third;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.skymobi.pay.sdk.normal.zimon.EpsEntry;

import java.util.HashMap;
import java.util.Map;

//第三方支付处理类
public class PayProcess {
	// 交易状态
	private static final String STRING_MSG_CODE = "msg_code"; // 交易码
	private static final String STRING_ERROR_CODE = "error_code"; // 错误码
	private static final String STRING_PAY_STATUS = "3rdpay_status"; // 交易状态码
	private static final String STRING_PAY_PRICE = "pay_price"; // 交易金额

	private EpsEntry mEpsEntry;

	public PayProcess() {
		super();
	}

	//第三方sdk支付
	public void pay(Activity activity, SkyOrderInfo skyOrderInfo, PayCallback payCallback) {
		mEpsEntry = EpsEntry.getInstance();
		Handler mHandler = new ThirdPayHandler(payCallback);

		//启动支付
		mEpsEntry.startPay(activity,
				SkyThirdPayConfig.getInstance().getOrderInfoStr(skyOrderInfo),
				mHandler);
	}

	private class ThirdPayHandler extends Handler{
		private PayCallback payCallback;

		public ThirdPayHandler(PayCallback payCallback){
			this.payCallback = payCallback;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.i("TBU_DEBUG", "handleMessage msg.what = " + msg.what);
			// Only what == 1000 is parsed; any other message produces no callback.
			if (msg.what == 1000) {
				String retInfo = (String) msg.obj;
				Map<String, String> map = new HashMap<String, String>();
				// Splitting on both '&' and '=' flattens "k1=v1&k2=v2" into alternating keys and
				// values; limit -1 keeps empty trailing values, so "a=&b=2" gives [a, "", b, 2].
				String[] retstr = retInfo.split("&|=", -1);

				for (int i = 0; i < retstr.length; i = i + 2) {
					map.put(retstr[i], retstr[i + 1]);
				}

				int msgCode = Integer.parseInt(map.get(STRING_MSG_CODE)); // 请求码
				Log.i("TBU_DEBUG", "handleMessage msgCode = " + msgCode);
				// error_code is optional and stays 0 when absent.
				int errorCode = 0;
				if (map.get(STRING_ERROR_CODE) != null) {
					errorCode = Integer.parseInt(map.get(STRING_ERROR_CODE)); // 错误码
				}
				// Any msg_code other than 100 reports error_code as both code and message.
				if (msgCode == 100) {// 返回成功
					if (map.get(STRING_PAY_STATUS) != null) {
						int payStatus = Integer.parseInt(map
								.get(STRING_PAY_STATUS)); // 支付状态
						int payPrice = Integer.parseInt(map
								.get(STRING_PAY_PRICE)); // 金额单位：分
						if (errorCode == 0) {
							Log.i("TBU_DEBUG", "SUCCESS PAY payStatus = " + payStatus);
							// Status 203 is reported as code 0 with the price in fen as the
							// message; 201 keeps its own code, also with the price.
							if (payStatus == 203) {
								payCallback.result(0, payPrice + "");
							} else {
								if(payStatus == 201){
									payCallback.result(201, payPrice + "");
								}else{
									String error_msg = "未完成";
									if(payStatus == 200){
										error_msg = "取消";
									}
									else if(payStatus == 202){
										error_msg = "订单提交失败";
									}
									else if(payStatus == 204){
										error_msg = "销卡失败";
									}
									// For example, status 202 gives code 1202 with "订单提交失败"; any
									// unlisted status gets "未完成".
									payCallback.result(1000+payStatus, error_msg);
								}
							}
						}else{
							payCallback.result(errorCode, errorCode + "");
						}
					}else{
						// A success reply without a payment status is reported as 1900.
						payCallback.result(1900, "1900");
					}

				} else {
					payCallback.result(errorCode, errorCode + "");
				}
			}
		}
	}
}
