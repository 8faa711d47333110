/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity. No engine, renderer or Lua runs behind
 * it: it is a plain Activity that stores itself as the context that getContext gives.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}
}
