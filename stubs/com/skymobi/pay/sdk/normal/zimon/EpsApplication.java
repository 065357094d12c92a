// Stand-in for the outside pay SDK: not the SDK itself, only what this library calls of it.
package com.skymobi.pay.sdk.normal.zimon;

import android.content.Context;

public class EpsApplication {
	//启动SDK：记下该应用
	public void onStart(Context context) {
		EpsEntry.started.add(context.getApplicationContext());
	}
}
