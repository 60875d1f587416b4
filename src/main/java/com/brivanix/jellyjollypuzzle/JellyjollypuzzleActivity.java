/*
 * Hosts the game in a RelativeLayout with a banner ad pinned to the bottom, and reports pause and
 * resume to the analytics agent. Pressing back calls the game view's surfaceDestroyed with a null
 * holder, then shows a dialog asking whether to quit. Confirming, pressing cancel and dismissing
 * the dialog each call surfaceCreated with a null holder, so the game view gets the matching call
 * whichever way the dialog closes.
 */
package com.brivanix.jellyjollypuzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import cn.domob.android.ads.DomobAdView;

import com.umeng.analytics.MobclickAgent;

public class JellyjollypuzzleActivity extends Activity {
	RelativeLayout relativeLayout;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While this activity is in front, the volume keys change the music stream rather than the
        // ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        
        init();
    }
    
    public void init()
    {
    	RelativeLayout.LayoutParams params;
    	params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);    
    	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);     					// 광고를 화면 아래에 붙인다.

    	relativeLayout = new RelativeLayout(this);		      				// 광고가 팝업되는 레이아웃을 만든다.
    	
    	// The game view is added before the ad; RelativeLayout draws later children on top, so the
    	// ad covers the bottom of the game.
    	SurfaceView surfaceView = new GameView( this );
    	relativeLayout.addView( surfaceView );
    	
    	DomobAdView mAdview320x50 = new DomobAdView(this, "YOUR_DOMOB_PUBLISHER_ID", "320x50"); 
    	relativeLayout.addView(mAdview320x50, params);
    	
    	
        setContentView(relativeLayout);
    }
    
    @Override
    protected void onPause() {
    	Log.i("onpause", "입장하였다");
    	super.onPause();
    	// The agent's pause and resume calls track the activity's own lifecycle, so a session
    	// spans from onResume to onPause.
    	MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        Log.i("onresume", "입장하였다");
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onStop() {
    	Log.i("onstop", "입장하였다");
    	super.onStop();
    }
    
    
    @Override
    protected void onStart() {
    	Log.i("onSTART", "입장하였다");
    	super.onStart();
    }
    
    @Override
	public void onBackPressed () {
    

		 // This direct call with no holder comes before the dialog shows; each close path below
		 // must make the matching surfaceCreated call.
		 AppManager.getInstance().getGameView().surfaceDestroyed((SurfaceHolder)null);
		 AlertDialog.Builder d = new AlertDialog.Builder(this);
		 
		 d.setTitle("提示");
		 d.setMessage("是否退出游戏?");
		 d.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
		 {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
				
				AppManager.getInstance().getGameView().surfaceCreated((SurfaceHolder) null);
				 // The game view is restarted before finish, so it goes through its created path
				 // once more before the activity closes.
				 finish();	
			}
		 });
		 d.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AppManager.getInstance().getGameView().surfaceCreated((SurfaceHolder) null);
			}
		});
		
		// A cancel, such as from the back key, fires neither button listener, so this listener
		// makes the surfaceCreated call in that case.
		d.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				AppManager.getInstance().getGameView().surfaceCreated((SurfaceHolder) null);
			}
		});
		
		 d.show();
	}
    
    @Override
    protected void onRestart() {
    	Log.i("onreSTART", "입장하였다");
    	super.onRestart();
    }
}
