/*
 * Tests SkyThirdPay and SkyThirdPayConfig against the stub EpsEntry, whose static pay status and
 * error code each test may set. The shared callback records every answer as "code:msg" in arrival
 * order, so each test checks the whole answers list at once. payAndAnswer pays and then idles the
 * main looper, because the SDK answers through a handler message.
 */
package com.talleren.android.pay.sky.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.skymobi.pay.sdk.normal.zimon.EpsEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkyThirdPayTest {
	private final SkyOrderInfo order = new SkyOrderInfo("o1", 600, "Gems", SkyOrderInfo.PAY_TYPE_ITEM, "100 gems");
	private final List<String> answers = new ArrayList<String>();
	private final PayCallback callback = new PayCallback() {
		@Override
		public void result(int code, String msg) {
			answers.add(code + ":" + msg);
		}
	};
	private Activity activity;

	@Before
	public void setUp() {
		// The stub keeps these values in statics across tests, so they are reset here to the
		// unpaid default; otherwise a status set by an earlier test would carry over.
		EpsEntry.setPayStatus(200);
		EpsEntry.setErrorCode(0);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void payAndAnswer() {
		payAndAnswer(order);
	}

	private void payAndAnswer(SkyOrderInfo order) {
		SkyThirdPay.getInstance().pay(activity, order, callback);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void payAfterInitGetsTheUnpaidAnswer() {
		SkyThirdPay.getInstance().initOnApplication(RuntimeEnvironment.getApplication());
		payAndAnswer();
		// The stub's default status 200 arrives as code 1200 with the cancel message.
		assertEquals(Arrays.asList("1200:取消"), answers);
	}

	@Test
	public void secondPayIsRefusedUntilTheAnswer() {
		SkyThirdPay.getInstance().initOnApplication(RuntimeEnvironment.getApplication());
		// The second pay comes before the looper runs, while the first is still waiting, so it is
		// refused at once with -1.
		SkyThirdPay.getInstance().pay(activity, order, callback);
		SkyThirdPay.getInstance().pay(activity, order, callback);
		assertEquals(Arrays.asList("-1:支付进行中..."), answers);
		shadowOf(Looper.getMainLooper()).idle();
		payAndAnswer();
		assertEquals(Arrays.asList("-1:支付进行中...", "1200:取消", "1200:取消"), answers);
	}

	@Test
	public void orderStringCarriesConfigOrderAndSignature() {
		SkyThirdPayConfig.getInstance().init();
		String info = SkyThirdPayConfig.getInstance().getOrderInfoStr(order);
		assertTrue(info, info.startsWith("payMethod=3rd&systemId=YOUR_SYSTEM_ID&channelId=daiji_zhiyifu"
				+ "&gameType=0&productName=Gems&testEnvironment=false&merchantId=YOUR_MERCHANT_ID&"));
		assertTrue(info, info.contains("&price=600&orderId=o1&"));
		// The signature is 32 lowercase hex digits, and only orderDesc follows it.
		assertTrue(info, info.matches(".*&merchantSign=[0-9a-f]{32}&orderDesc=100 gems"));
		// The merchant password goes into the digest but must not appear in the order string.
		assertFalse(info, info.contains("YOUR_MERCHANT_PASSWORD"));
	}

	@Test
	public void payStatusesMapToCodesAndMessages() {
		SkyThirdPay.getInstance().initOnApplication(RuntimeEnvironment.getApplication());
		for (int status : new int[] {203, 201, 202, 204, 205}) {
			EpsEntry.setPayStatus(status);
			payAndAnswer();
		}
		// Status 203 answers 0 and 201 keeps its code, both with the price 600 as the message;
		// 202, 204 and 205 add 1000 and give fixed messages.
		assertEquals(Arrays.asList("0:600", "201:600", "1202:订单提交失败", "1204:销卡失败", "1205:未完成"), answers);
	}

	@Test
	public void successAnswerWithErrorCodeOrEmptyLastFieldStillAnswers() {
		SkyThirdPay.getInstance().initOnApplication(RuntimeEnvironment.getApplication());
		EpsEntry.setErrorCode(3);
		payAndAnswer();
		EpsEntry.setErrorCode(0);
		payAndAnswer(new SkyOrderInfo("", 600, "Gems", SkyOrderInfo.PAY_TYPE_ITEM, "100 gems"));
		// Error code 3 on a success answer comes back as both code and message; an empty orderId
		// leaves the stub's last field empty, yet an answer still comes.
		assertEquals(Arrays.asList("3:3", "1200:取消"), answers);
	}

	@Test
	public void answerOtherThanSuccessGivesItsErrorCode() {
		payAndAnswer(); //SDK not started for this application
		// Without init the stub answers error_code 1001, which comes back as both code and
		// message.
		assertEquals(Arrays.asList("1001:1001"), answers);
	}
}
