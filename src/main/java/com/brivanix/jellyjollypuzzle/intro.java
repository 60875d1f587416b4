/*
 * Shows the intro layout as a splash screen, then a message delayed by two seconds closes it and
 * opens JellyjollypuzzleActivity.
 */
package com.brivanix.jellyjollypuzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class intro extends Activity {
  
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		isIntro();
	}

	@Override
	protected void onDestroy() {
		// Drops the pending message so that leaving early does not launch the next screen.
		handler.removeMessages(0);
		super.onDestroy();
	}
	
	private void isIntro(){
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				finish();
				startActivity(new Intent(intro.this, JellyjollypuzzleActivity.class));
			}
		};
		handler.sendEmptyMessageDelayed(0, 2000);
	}
}
