/*
 * Shows a splash layout that fades in over 2000 ms, then opens AppActivity and finishes itself
 * once the same 2000 ms have passed. The pending switch is posted on a Handler held in a field, so
 * onDestroy can cancel it.
 */
package com.raldanex.lua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.elvario.hlx.mi.R;

/**
 * 闪屏Activity
 *
 */
public class FlashActivity extends Activity {

	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A relaunch that only brings an existing task to the front finishes at once, so no second
		// splash starts another game screen.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {  
			finish();  
			return;  
		}  
		
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.tip);
		
		LinearLayout linearLayout = findViewById(R.id.LinearLayout01);           
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);          
		aa.setDuration(2000);           
		linearLayout.startAnimation(aa);

		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	Intent intent = new Intent(FlashActivity.this, AppActivity.class);
            	FlashActivity.this.startActivity(intent);
            	FlashActivity.this.finish();
            }
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		// A screen destroyed before its 2000 ms (for example when it is recreated) opens no game.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){			
			System.out.println("LoadActivity onKeyDown");
		}
		// Returns false for every key and never calls super.
		return false;
	}
}
