/*
 * Single shared entry point. initOnApplication starts the SDK application hook and loads
 * credentials into SkyThirdPayConfig, so it must run before pay. pay lets only one payment run at
 * a time through the static onProcess flag, which is cleared when the wrapped callback fires.
 */
package com.talleren.android.pay.sky.third;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.skymobi.pay.sdk.normal.zimon.EpsApplication;

//添加sky第三方支付
public class SkyThirdPay {
	private static SkyThirdPay instance = null;

	EpsApplication payApplication = new EpsApplication();

	//标识是否在支付流程中
	private static boolean onProcess = false;

	private SkyThirdPay(){

	}

	public static SkyThirdPay getInstance(){
		if(instance == null){
			instance = new SkyThirdPay();
		}
		return instance;
	}

	//初始化 在Application中调用
	public void initOnApplication(Context context){
		payApplication.onStart(context);
		SkyThirdPayConfig.getInstance().init();
	}

	public void pay(final Activity activity, SkyOrderInfo skyOrderInfo, final PayCallback payCallback){
		// A call made while a payment is pending gets code -1 at once and starts nothing.
		if(onProcess){
			payCallback.result(-1, "支付进行中...");
			return;
		}else{
			onProcess = true;
		}
		PayProcess payProcess = new PayProcess();
		payProcess.pay(activity, skyOrderInfo , new PayCallback(){
			@Override
			public void result(int code, String msg) {
				// The flag is cleared before forwarding, so the caller's callback may start
				// another payment.
				onProcess = false;
				Log.i("TBU_DEBUG", "SkyThirdPay->pay result, code = " + code + ";msg = " + msg);
				payCallback.result(code, msg);
				Log.i("TBU_DEBUG", "SkyThirdPay->pay result, end........");
			}
		});
	}
}
