/*
 * Paints the end-of-game panel, showing the formatted score plus home and resume buttons over the
 * game view's shared images. Every position is fixed when the object is constructed. The caller
 * sets the score with gamescore, calls draw each frame, and uses the bound getters for its own hit
 * tests.
 */
package com.brivanix.jellyjollypuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.DecimalFormat;

public class ResultGraphic {
	
	Bitmap resultback=AppManager.getInstance().getGameView().scoreback;
	
	/**
	 * canvasWidth/2 is integer division. Example: a 1080 canvas and an 800-wide panel give 540 -
	 * 400 = 140.
	 */
	float resultbackX=(AppManager.getInstance().getGameView().canvasWidth/2)-(resultback.getWidth()/2);
	float resultbackY=(AppManager.getInstance().getGameView().canvasHeight/2)-(resultback.getHeight()/2)-(resultback.getWidth()/8);
	
	Bitmap back=AppManager.getInstance().getGameView().back;
	
	Bitmap homeButton=AppManager.getInstance().getGameView().homeButton;
	Bitmap homeButtonClick=AppManager.getInstance().getGameView().homeclickButton;
	
	/**
	 * Continuing the example with a 160-wide home button: homeX = 140 + 400 - 160 - 20 = 360. The
	 * button's right edge sits 20 pixels left of the panel centre.
	 */
	float homeX=(resultbackX+(resultback.getWidth()/2)-(homeButton.getWidth())-(homeButton.getWidth()/8));
	float homeY=resultbackY+resultback.getHeight()-(resultback.getHeight()/5);
	
	Bitmap resumeButton=AppManager.getInstance().getGameView().resumeButton;
	Bitmap resumeButtonClick=AppManager.getInstance().getGameView().resumeclickButton;
	
	/**
	 * Here resumeX = 360 + 160 + 40 = 560, which is 20 pixels right of the centre, so the two
	 * buttons are symmetric about it.
	 */
	float resumeX=homeX+(homeButton.getWidth())+(homeButton.getWidth()/4);
	float resumeY=homeY;
	
	int gamescore;
	
	public void gamescore(int gamescore){
		this.gamescore=gamescore;
	}
	
	public void draw(Canvas canvas) {
		
		canvas.drawARGB(0x8c, 0x00, 0x00, 0x00);

		canvas.drawBitmap(back, 0, 0, null);
		canvas.drawBitmap(resultback, resultbackX, resultbackY, null);
		
		Paint sc=new Paint();
		sc.setTextAlign(Paint.Align.RIGHT);
		sc.setTypeface(Typeface.create((String)null, Typeface.BOLD));
		// The text height is 1.25 times the home button's height.
		sc.setTextSize (homeButton.getHeight()+homeButton.getHeight()/4);
		sc.setColor(Color.BLACK);
		
		// The pattern groups thousands, so 1234567 prints as 1,234,567.
		DecimalFormat scoreformat=new DecimalFormat("#,###,###");
		String gamescoreNow=scoreformat.format(gamescore);
		// With right alignment, the score ends a third of the panel width to the right of its
		// centre.
		canvas.drawText(""+gamescoreNow,(resultbackX+(resultback.getWidth()/2)+(resultback.getWidth()/3)),(resultbackY+(resultback.getHeight()/2)+(resultback.getHeight()/8)),sc);
	
		canvas.drawBitmap(homeButton, homeX, homeY, null);
		canvas.drawBitmap(resumeButton, resumeX, resumeY, null);
	}
		
	/**
	 * Swapping in a pressed image leaves the button's coordinates unchanged. Only the far edges
	 * from homeXX and resumeXX follow the new bitmap's size.
	 */
	public void changehomeButton(Bitmap homeButton){
		this.homeButton=homeButton;
	}
	
	public void changeresumeButton(Bitmap resumeButton){
		this.resumeButton=resumeButton;
	}

	public float homeX(){
		return homeX;
	}
	public float homeY(){
		return homeY;
	}
	
	public float resumeX(){
		return resumeX;
	}
	public float resumeY(){
		return resumeY;
	}
	
	public float homeXX(){
		return homeX+homeButton.getWidth();
	}
	public float homeYY(){
		return homeY+homeButton.getHeight();
	}
	public float resumeXX(){
		return resumeX+resumeButton.getWidth();
	}
	public float resumeYY(){
		return resumeY+resumeButton.getHeight();
	}
}
