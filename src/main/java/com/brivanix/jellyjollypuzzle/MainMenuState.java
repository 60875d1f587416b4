/*
 * Draws the main menu with two mode buttons and, on a touch released over a button, hands the game
 * view a new LimitedStage or EndlessStage. Fields copy the game view's shared background and
 * canvas size when the object is constructed. init must run before render or onTouchEvent, because
 * it loads and scales the button bitmaps that both rely on. A press on ACTION_DOWN sets a flag,
 * render shows the pressed image while that flag is set, and ACTION_UP clears it.
 */
package com.brivanix.jellyjollypuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class MainMenuState implements IState {

	// VIEW
	Bitmap back=AppManager.getInstance().getGameView().back;
	/**
	 * The canvas size is read once, when the object is built, so a later resize of the view does
	 * not move these buttons.
	 */
	int canvaswidth=AppManager.getInstance().getGameView().canvasWidth;
	int canvasheight=AppManager.getInstance().getGameView().canvasHeight;
	
	// BUTTON	
		boolean limitbuttonClick=false;
		boolean endlessbuttonClick=false;

		Bitmap limitedButton;
		Bitmap endlessButton;
		Bitmap endlessclickButton;
		Bitmap limitedclickButton;
		Bitmap startBack;

		int limitedx;
		int limitedy;
		int endlessx;
		int endlessy;
	
	@Override
	public void init() {

		startBack=AppManager.getInstance().getBitmap(R.drawable.startback);
		startBack=Bitmap.createScaledBitmap(startBack, canvaswidth, canvasheight, true);
				
		limitedButton=AppManager.getInstance().getBitmap(R.drawable.limitedbutton);
		// All four button images are scaled to half the canvas width and a tenth of its height, so
		// the bounds checks that use one image's size also fit the matching pressed image.
		limitedButton=Bitmap.createScaledBitmap(limitedButton, canvaswidth/2, canvasheight/10, true);

		endlessButton=AppManager.getInstance().getBitmap(R.drawable.enddlessbutton);
		endlessButton=Bitmap.createScaledBitmap(endlessButton, canvaswidth/2, canvasheight/10, true);
				
		endlessclickButton=AppManager.getInstance().getBitmap(R.drawable.endlessclickbutton);
		endlessclickButton=Bitmap.createScaledBitmap(endlessclickButton, canvaswidth/2, canvasheight/10, true);

		limitedclickButton=AppManager.getInstance().getBitmap(R.drawable.limitedclickbutton);
		limitedclickButton=Bitmap.createScaledBitmap(limitedclickButton, canvaswidth/2, canvasheight/10, true);
		
		// Example for a 1080x1920 canvas with 540x192 buttons: limitedx = 540 - 317.6 gives 222,
		// and limitedy = 960 - 71.1 gives 888.
		limitedx=(int) ((canvaswidth/2)-(limitedButton.getWidth()/1.7));
		limitedy=(int) ((canvasheight/2)-(limitedButton.getHeight()/2.7));
		
		// The endless position is computed from limitedButton's size, which is the same as
		// endlessButton's. For the example above, endlessx = 540 - 257.1 gives 282, and endlessy =
		// 960 + 213.3 gives 1173.
		endlessx=(int) ((canvaswidth/2)-(limitedButton.getWidth()/2.1));
		endlessy=(int) ((canvasheight/2)+(limitedButton.getHeight()/0.9));
		
	}

	@Override
	public void destroy() {
		
	}

	@Override
	public void update() {
		
	}

	@Override
	public void render(Canvas canvas) {

		canvas.drawBitmap(back, 0, 0, null);
		canvas.drawBitmap(startBack, 0, 0, null);

		if(limitbuttonClick==false)
			canvas.drawBitmap(limitedButton, limitedx, limitedy, null);
		if(limitbuttonClick==true){
			// The pressed image is drawn 2 pixels right and down, which makes the button look
			// pushed in.
			canvas.drawBitmap(limitedclickButton, limitedx+2, limitedy+2, null);
		}

		if(endlessbuttonClick==false)
			canvas.drawBitmap(endlessButton, endlessx, endlessy, null);
		if(endlessbuttonClick==true){
			canvas.drawBitmap(endlessclickButton, endlessx+2, endlessy+2, null);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float x,y;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x=event.getX();
			y=event.getY();

			// 스타트 버튼이 눌려졌는지? 
			if(limitedx<x && x<limitedx+limitedButton.getWidth() && limitedy<y && y<limitedy+limitedButton.getHeight()){
				limitbuttonClick=true;

				if(AppManager.getInstance().getGameView().DBsound==0){
					AppManager.getInstance().getGameView().m_sound.play(1);
				}
			}
			if(endlessx<x && x<endlessx+endlessButton.getWidth() && endlessy<y && y<endlessy+endlessButton.getHeight()){
				endlessbuttonClick=true;

				if(AppManager.getInstance().getGameView().DBsound==0){
					AppManager.getInstance().getGameView().m_sound.play(1);
				}
			}
		} 
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {

		} 
		else if (event.getAction() == MotionEvent.ACTION_UP) {

			x=event.getX();
			y=event.getY();
			
			// The state changes only if the finger is lifted inside the same bounds. A press that
			// started elsewhere still changes the state if the release lands here.
			if(limitedx<x && x<limitedx+limitedButton.getWidth() && limitedy<y && y<limitedy+limitedButton.getHeight()){				
				limitbuttonClick=false;
				AppManager.getInstance().getGameView().changeGameState(new LimitedStage());
			}
			// The flag is cleared even when the release is outside the button, so sliding off a
			// button cancels the press without changing the state.
			if(limitbuttonClick==true){
				limitbuttonClick=false;
			}
			
			if(endlessx<x && x<endlessx+endlessButton.getWidth() && endlessy<y && y<endlessy+endlessButton.getHeight()){
				endlessbuttonClick=false;
				AppManager.getInstance().getGameView().changeGameState(new EndlessStage());
			}

			if(endlessbuttonClick==true){
				endlessbuttonClick=false;
			}
		

		}
		return true;
	}

}
