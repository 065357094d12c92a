// Stand-in for the outside pay SDK: not the SDK itself, only what this library calls of it.
package com.skymobi.pay.sdk.normal.zimon.util;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

//订单签名：字段按设置顺序拼接，最后附上对字段和商户密码的MD5签名
public class SkyPaySignerInfo {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();
	private String merchantPasswd;

	public void setMerchantPasswd(String merchantPasswd) {
		this.merchantPasswd = merchantPasswd;
	}

	public void setMerchantId(String merchantId) {
		fields.put("merchantId", merchantId);
	}

	public void setAppId(String appId) {
		fields.put("appId", appId);
	}

	public void setNotifyAddress(String notifyAddress) {
		fields.put("notifyAddress", notifyAddress);
	}

	public void setAppName(String appName) {
		fields.put("appName", appName);
	}

	public void setAppVersion(String appVersion) {
		fields.put("appVersion", appVersion);
	}

	public void setPayType(String payType) {
		fields.put("payType", payType);
	}

	public void setPrice(String price) {
		fields.put("price", price);
	}

	public void setOrderId(String orderId) {
		fields.put("orderId", orderId);
	}

	//urlEncode为true时值按URL编码
	public void setReserved1(String reserved1, boolean urlEncode) {
		fields.put("reserved1", encode(reserved1, urlEncode));
	}

	public void setReserved2(String reserved2, boolean urlEncode) {
		fields.put("reserved2", encode(reserved2, urlEncode));
	}

	public void setReserved3(String reserved3, boolean urlEncode) {
		fields.put("reserved3", encode(reserved3, urlEncode));
	}

	public String getOrderString() {
		StringBuilder order = new StringBuilder();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			if (order.length() > 0) {
				order.append('&');
			}
			order.append(field.getKey()).append('=').append(field.getValue());
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((order + "&key=" + merchantPasswd).getBytes("UTF-8"));
			return order + "&merchantSign=" + String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String encode(String value, boolean urlEncode) {
		try {
			return urlEncode ? URLEncoder.encode(value, "UTF-8") : value;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
