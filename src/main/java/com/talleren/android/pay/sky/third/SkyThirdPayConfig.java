/*
 * Builds the string that EpsEntry.startPay receives. It combines fixed channel fields, the product
 * name, the signer's output from merchant credentials and order data, and the description. init
 * must run first, or the credential fields are still null when signing.
 */
package com.talleren.android.pay.sky.third;

import android.util.Log;

import com.skymobi.pay.sdk.normal.zimon.util.SkyPaySignerInfo;

//第三方支付 M米相关配置
public class SkyThirdPayConfig {
	private static SkyThirdPayConfig instance = null;

	private SkyThirdPayConfig(){

	}

	public static SkyThirdPayConfig getInstance(){
		if(instance == null){
			instance = new SkyThirdPayConfig();
		}
		return instance;
	}
	//必填信息
	private static final String ORDER_INFO_PAY_METHOD = "payMethod";
	private static final String ORDER_INFO_SYSTEM_ID = "systemId";
	private static final String ORDER_INFO_CHANNEL_ID = "channelId";
	private static final String ORDER_INFO_ORDER_DESC = "orderDesc";
	private static final String ORDER_INFO_GAME_TYPE = "gameType";
	private static final String ORDER_INFO_PRODUCTNAME = "productName";

	private String paymethod  = "3rd"; //支付方式
	private String systemId  = "YOUR_SYSTEM_ID";  //系统ID
	private String channelId = "daiji_zhiyifu";  //渠道ID
	private String gameType  = "0";   //游戏类型

	//appId
	private String appId;

	//商户密码
	private String merchantPasswd;

	//商户id
	private String merchantId;

	//应用版本号
	private String appVersion = "1001";

	/**
	 * Fills the three credentials that getOrderInfoStr passes to the signer.
	 */
	public void init() {
		//开发者ID
		merchantId = "YOUR_MERCHANT_ID";

		//开发者密码
		merchantPasswd = "YOUR_MERCHANT_PASSWORD";

		//应用ID
		appId = "YOUR_APP_ID";
	}

	/**
	 * 签名生成商品信息
	 *
	 * @param skyOrderInfo 计费点信息
	 * @return 订单信息字符串
	 */
	public String getOrderInfoStr(SkyOrderInfo skyOrderInfo) {
		String reserved1 = "reserved1";
		String reserved2 = "reserved2";
		String reserved3 = "reserved3";

		SkyPaySignerInfo skyPaySignerInfo = new SkyPaySignerInfo();
		skyPaySignerInfo.setMerchantPasswd(merchantPasswd);
		skyPaySignerInfo.setMerchantId(merchantId);
		skyPaySignerInfo.setAppId(appId);
		skyPaySignerInfo.setNotifyAddress("http://203.0.113.10:1504/game_server/send/date");//非空

		skyPaySignerInfo.setAppName(skyOrderInfo.getProductName());
		skyPaySignerInfo.setAppVersion(appVersion);

		// payType and price go in as decimal strings, so a price of 600 fen becomes "600".
		skyPaySignerInfo.setPayType(String.valueOf(skyOrderInfo.getPayType()));
		skyPaySignerInfo.setPrice(String.valueOf(skyOrderInfo.getPrice()));
		skyPaySignerInfo.setOrderId(skyOrderInfo.getOrderId());
		Log.i("TBU_DEBUG", "sky game order id = " + skyOrderInfo.getOrderId());

		skyPaySignerInfo.setReserved1(reserved1, false);
		skyPaySignerInfo.setReserved2(reserved2, false);
		skyPaySignerInfo.setReserved3(reserved3, true);

		// The signer's output is spliced in as is, between testEnvironment and orderDesc.
		String sign = skyPaySignerInfo.getOrderString();

		// The result has the shape
		// "payMethod=3rd&systemId=…&channelId=…&gameType=0&productName=X&testEnvironment=false&<signed
		// part>&orderDesc=Y", with orderDesc always last.
		String mOrderInfo =	ORDER_INFO_PAY_METHOD + "=" + paymethod + "&"
				+ ORDER_INFO_SYSTEM_ID + "=" + systemId + "&"
				+ ORDER_INFO_CHANNEL_ID + "=" + channelId + "&"
				+ ORDER_INFO_GAME_TYPE + "=" + gameType + "&"
				+ ORDER_INFO_PRODUCTNAME + "=" + skyOrderInfo.getProductName() + "&"
				+ "testEnvironment" + "=" + false + "&"
				+ sign + "&"
				+ ORDER_INFO_ORDER_DESC + "=" + skyOrderInfo.getOrderDesc();

		Log.i("TBU_DEBUG", "sky mOrderInfo = " + mOrderInfo);

		return mOrderInfo;
	}
}
