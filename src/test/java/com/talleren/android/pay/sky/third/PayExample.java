/*
 * Shows the calling order a game needs under Robolectric. The configured GameApplication
 * initialises SkyThirdPay with itself in onCreate. ShopActivity's onCreate then builds a 600-price
 * item order and pays with a callback that prints the code and message. The test starts the
 * activity, then idles the main looper so the queued answer reaches the callback.
 */
package com.talleren.android.pay.sky.third;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

//示例：游戏的Application初始化，Activity发起支付；Robolectric充当Android。
//运行：mvn -q test -Dtest=PayExample
@RunWith(RobolectricTestRunner.class)
@Config(application = PayExample.GameApplication.class)
public class PayExample {
	public static class GameApplication extends Application {
		@Override
		public void onCreate() {
			super.onCreate();
			SkyThirdPay.getInstance().initOnApplication(this);
		}
	}

	public static class ShopActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			SkyOrderInfo order = new SkyOrderInfo("order-1", 600, "Gems", SkyOrderInfo.PAY_TYPE_ITEM, "100 gems");
			SkyThirdPay.getInstance().pay(this, order, new PayCallback() {
				@Override
				public void result(int code, String msg) {
					System.out.println("pay result: code = " + code + ", msg = " + msg);
				}
			});
		}
	}

	@Test
	public void run() {
		Robolectric.buildActivity(ShopActivity.class).setup();
		// Without this idle the answer stays queued and nothing prints.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
