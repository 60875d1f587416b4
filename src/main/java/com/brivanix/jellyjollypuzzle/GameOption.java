/*
 * Builds the pause-options overlay: a panel bitmap plus sound, vibrate, home and resume buttons,
 * all taken from the game view that AppManager holds. The constructor works out every position
 * once from the canvas size and the bitmap sizes, so the game view's bitmaps and canvas size must
 * be set before it runs. draw then paints them over a dimmed screen. The X/Y getters give each
 * button's top-left corner and the XX/YY getters its bottom-right corner, so callers can test
 * touches against these rectangles.
 */
package com.brivanix.jellyjollypuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class GameOption {
	Bitmap optionBack;
	float optionbackX;
	float optionbackY;
	
	Bitmap soundButton;
	Bitmap soundButtonClick;
	float soundX;
	float soundY;
	
	Bitmap vibratorButton;
	Bitmap vibratorButtonClick;
	float vibX;
	float vibY;
	
	Bitmap homeButton;
	Bitmap homeButtonClick;
	float homeX;
	float homeY;
	
	Bitmap resumeButton;
	Bitmap resumeButtonClick;
	float resumeX;
	float resumeY;
	
	public GameOption()
	{
		optionBack = AppManager.getInstance().getGameView().optionback;
		optionbackX = AppManager.getInstance().getGameView().canvasWidth/2 - optionBack.getWidth()/2;
		// Centres the panel, then lifts it by a quarter of its height; e.g. canvas height 800 and
		// panel height 400 gives 400 - 200 - 100 = 100.
		optionbackY = AppManager.getInstance().getGameView().canvasHeight/2 - optionBack.getHeight()/2 - optionBack.getHeight()/4;
		
		soundButton = AppManager.getInstance().getGameView().soundButton;
		soundButtonClick = AppManager.getInstance().getGameView().soundclickButton;
		// Halves the panel's right edge, then shifts left by a fifth and an eighth of the button
		// width; e.g. panel x 40, panel width 400 and button width 80 give 220 - 16 - 10 = 194.
		soundX = (optionbackX+optionBack.getWidth())/2 - soundButton.getWidth()/5 - soundButton.getWidth()/8;
		soundY = optionbackY + optionBack.getHeight()/2 - soundButton.getHeight() 
				+ soundButton.getHeight()/4;
		
		vibratorButton = AppManager.getInstance().getGameView().vibratorButton;
		vibratorButtonClick = AppManager.getInstance().getGameView().soundclickButton;
		// The vibrate button sits to the right of the sound button, spaced using the sound
		// button's width, and shares its row height.
		vibX = soundX + soundButton.getWidth() + soundButton.getWidth()/4-soundButton.getWidth()/9;
		vibY = optionbackY + optionBack.getHeight()/2 - soundButton.getHeight()
				+ soundButton.getHeight()/4;
		
		homeButton = AppManager.getInstance().getGameView().homeButton;
		homeButtonClick = AppManager.getInstance().getGameView().homeclickButton;
		// Home and resume form a second row, 1 + 1/4 + 1/8 of a sound-button height lower, each
		// nudged left by a fraction of its own x.
		homeX = soundX - soundX/16;
		homeY = soundY + soundButton.getHeight() + soundButton.getHeight()/4 + soundButton.getHeight()/8;
		
		resumeButton = AppManager.getInstance().getGameView().resumeButton;
		resumeButtonClick = AppManager.getInstance().getGameView().resumeclickButton;
		resumeX = vibX - vibX/40;
		resumeY = vibY + soundButton.getHeight() + soundButton.getHeight()/4 + soundButton.getHeight()/8;
	}
	
	public void draw(Canvas canvas)
	{
		// Alpha 140 of 255 in black dims the game behind the panel without hiding it.
		canvas.drawARGB(140, 0, 0, 0);
		canvas.drawBitmap(optionBack, optionbackX, optionbackY, null);
		// DBsound picks the bitmap: 0 draws the normal one and 1 the clicked one; any other value
		// draws no sound button.
		if(AppManager.getInstance().getGameView().DBsound==0)
		{
			canvas.drawBitmap(soundButton, soundX, soundY, null);
		}
		
		if(AppManager.getInstance().getGameView().DBsound==1)
		{
			canvas.drawBitmap(soundButtonClick, soundX, soundY, null);
		}
		
		if(AppManager.getInstance().getGameView().DBvibrator==0)
		{
			canvas.drawBitmap(vibratorButton, vibX, vibY, null);
		}
		
		if(AppManager.getInstance().getGameView().DBvibrator==1)
		{
			canvas.drawBitmap(vibratorButtonClick, vibX, vibY, null);
		}
		
		canvas.drawBitmap(homeButton, homeX, homeY, null);
		canvas.drawBitmap(resumeButton, resumeX, resumeY, null);
	}
	
	/**
	 * These setters swap the bitmap that is drawn but leave the position alone; the XX/YY edges
	 * then follow the new bitmap's size.
	 */
	public void changehomeButton(Bitmap homeButtonClick)
	{
		this.homeButton = homeButtonClick;
	}
	
	public void changeresumeButton(Bitmap resumebutton)
	{
		this.resumeButton = resumebutton;
	}
	
	public void changeResumebutton(Bitmap resumeButton)
	{
		this.resumeButton = resumeButton;
	}
	
	public void chageVibbutton(Bitmap vibrateButton)
	{
		this.vibratorButton = vibrateButton;
	}
	
	
	public float soundX()
	{
		return soundX;
	}
	
	public float soundY()
	{
		return soundY;
	}
	
	public float vibX()
	{
		return vibX;
	}
	
	public float vibY()
	{
		return vibY;
	}
	
	public float homeX()
	{
		return homeX;
	}
	
	public float homeY()
	{
		return homeY;
	}
	
	public float resumeX()
	{
		return resumeX;
	}
	
	public float resumeY()
	{
		return resumeY;
	}
	
	public float soundXX()
	{
		return soundX+soundButton.getWidth();
	}
	
	public float soundYY()
	{
		return soundY+soundButton.getHeight();
	}
	
	/**
	 * This uses vibratorButton's size even while the clicked bitmap is the one being drawn.
	 */
	public float vibXX()
	{
		return vibX+ vibratorButton.getWidth();
	}
	
	public float vibYY()
	{
		return vibY + vibratorButton.getHeight();
	}
	
	public float homeXX() 
	{
		return homeX + homeButton.getWidth();
	}
	
	public float homeYY()
	{
		return homeY + homeButton.getHeight();
	}
	
	public float resumeXX()
	{
		return resumeX + resumeButton.getWidth();
	}
	
	public float resumeYY()
	{
		return resumeY + resumeButton.getHeight();
	}
	
	
	
}
