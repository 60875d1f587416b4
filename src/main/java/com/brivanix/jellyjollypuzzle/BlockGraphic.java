/*
 * Draws a bitmap at a position; while selected, it shakes by toggling a 3-pixel offset that draw
 * adds to the position.
 */
package com.brivanix.jellyjollypuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BlockGraphic {
	float loopCnt = 0;

	protected Bitmap bitmap;
	protected float x, y;
	protected float vibX, vibY;
	protected boolean selectBlock = false;

	public BlockGraphic(Bitmap bitmap){
		this.bitmap = bitmap;
	}
	public void changeblock(Bitmap otherbitmap){
		this.bitmap = otherbitmap;
	}

	public void changeblock(Bitmap otherbitmap, boolean _b){
		this.bitmap = otherbitmap;
		selectBlock = _b;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void draw(Canvas canvas){
		if(selectBlock == false)
			canvas.drawBitmap(bitmap, x, y, null);

		if(selectBlock == true)
			canvas.drawBitmap(bitmap, x + vibX, y + vibY, null);
	}

	public void update(){
		if(selectBlock == true){
			loopCnt++;
			// The counter runs only while selected. For example, frame 5 gives an offset of 3,
			// frame 6 gives 0, 10 gives 3 and 12 gives 0. At frame 30 both checks match, the later
			// reset wins, and the cycle restarts.
			if(loopCnt %5 == 0){
				vibX = 3f;
				vibY = 3f;
			}
			if(loopCnt %6 == 0){
				vibX = 0f;
				vibY = 0f;
			}
			if (loopCnt == 30){
				loopCnt = 0f;
			}
		}
	}

	public float getX(){
		return x;
	}

	public float getY(){
		return y;
	}
}
