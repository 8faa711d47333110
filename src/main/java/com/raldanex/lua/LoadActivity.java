/*
 * Plays a logo screen that fades LinearLayout02 in over 2000 ms, then starts AppActivity and
 * closes itself on a delayed post with the same 2000 ms. The Handler field keeps that post
 * cancellable in onDestroy.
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
 * 开机画面
 */
public class LoadActivity extends Activity {

	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When the launch only brings a running task forward, the activity closes before any
		// layout or timer, so the game screen is not opened twice.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {  
			finish();  
			return;  
		}  

		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.logo);
		LinearLayout linearLayout = findViewById(R.id.LinearLayout02);           
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);          
		aa.setDuration(2000);           
		linearLayout.startAnimation(aa);

		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	Intent intent = new Intent(LoadActivity.this, AppActivity.class);
            	LoadActivity.this.startActivity(intent);
            	LoadActivity.this.finish();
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
		
		// Every key, back included, is reported unhandled without calling super; back only logs.
		return false;
	}
}
