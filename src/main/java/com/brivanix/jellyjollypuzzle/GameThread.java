package com.brivanix.jellyjollypuzzle;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameThread extends Thread {
	private SurfaceHolder surfaceHolder;	// SurfaceView의 정보를 얻음.
	private GameView mainView;		// 갱신하고 그릴 게임 뷰
	
	private boolean m_run;								// 쓰레드 실행을 제어하기 위한 변수
	
	public GameThread(SurfaceHolder surfaceHolder, GameView mainView) {	// 생성자를 정의한다. 뷰와 홀더를 다 받음.
		this.surfaceHolder = surfaceHolder;
		this.mainView = mainView;
	}
	
	
	public void setRunning( boolean run ) {				// 쓰레드의 동작을 제어함.
		m_run = run;
	}
	
	@Override
	public void run() {
		while ( m_run ) {								// m_run 이 true인 동안 반복
			Canvas c = null;
			
			try {
				c = surfaceHolder.lockCanvas( null );	//SurfaceView로부터 Canvas를 얻음
					synchronized (surfaceHolder) {			//서로 다른 쓰레드에서 단 하나의 코드를 동기화
						mainView.update();					//View 내의 등록된 Sprite들을 갱신
						mainView.onDraw( c );				//View 내의 등록된 Sprite들을 Canvas에 그림		
					}
			
			} catch (Exception e) {							// 예외는 무시한다
														

			} finally {
				if ( c != null) {							// c 가 null 이 아니면
					surfaceHolder.unlockCanvasAndPost( c );	// 캔버스를 화면에 게시한다.
				}
			}
		}
	}
}
