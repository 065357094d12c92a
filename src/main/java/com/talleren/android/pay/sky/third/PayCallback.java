package com.talleren.android.pay.sky.third;

//sky第三方支付返回接口
public interface PayCallback {
	/**
	 * @param code 错误码
	 * @param msg  消息
	 */
	void result(int code, String msg);
}
