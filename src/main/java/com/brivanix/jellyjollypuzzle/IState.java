/*
 * Contract for one game screen: setup and teardown, per-frame update and canvas render, and key
 * and touch handlers returning a boolean.
 */
package com.brivanix.jellyjollypuzzle;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface IState {
	
	public void init();							// 초기화
	public void destroy();						// 파괴
	
	public void render( Canvas canvas );		// 랜더
	public void update();						// 최신화
	
	public boolean onKeyDown( int keyCode, KeyEvent event );
	
	public boolean onTouchEvent( MotionEvent event );	// 터치 이벤트
}
