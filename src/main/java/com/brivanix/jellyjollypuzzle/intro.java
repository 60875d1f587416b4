package com.brivanix.jellyjollypuzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class intro extends Activity {
  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		isIntro();
	}
	
	private void isIntro(){
		Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				finish();
				startActivity(new Intent(intro.this, JellyjollypuzzleActivity.class));
			}
		};
		handler.sendEmptyMessageDelayed(0, 2000);
	}
}
