/*
 * Holds one order's id, price in fen, product name, pay type and description. They are set once in
 * the constructor and only read through getters, and SkyThirdPayConfig copies them into the order
 * string.
 */
package com.talleren.android.pay.sky.third;

//sky第三方支付订单信息
public class SkyOrderInfo {
	private String orderId; //订单号
	private int price;    //支付金额  在第三方中单位为分
	private String productName;  //产品名称

	/**
	 * 支付类型，1 代表道具购买
	 */
	private int payType;

	//产品描述信息
	private String orderDesc;

	/**
	 * Value of payType for an item purchase.
	 */
	public static final int PAY_TYPE_ITEM = 1;

	public SkyOrderInfo(String orderId,int price, String productName,int payType,String orderDesc) {
		super();
		this.orderId = orderId;
		this.price = price;
		this.productName = productName;
		this.payType = payType;
		this.orderDesc = orderDesc;
	}
	public String getOrderId() {
		return orderId;
	}
	public int getPrice() {
		return price;
	}

	public String getProductName() {
		return productName;
	}

	public int getPayType() {
		return payType;
	}

	public String getOrderDesc() {
		return orderDesc;
	}

}
