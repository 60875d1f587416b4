/*
 * Shows a short score label at a block's position for 35 update ticks after EffectStartSetting.
 * The label's y grows by one pixel per tick, so it drifts down the screen.
 */
package com.brivanix.jellyjollypuzzle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class DrawScore {

	boolean scoreview = false;
	int loopCnt = 0;
	int blockX, blockY;
	int jumsu;

	public void EffectStartSetting(boolean _b, int num, float _x, float _y) {
		scoreview = _b;
		blockX = (int) _x;
		blockY = (int) _y;
		jumsu = num;
	}

	public void draw(Canvas canvas) {
		if (scoreview) {
			Paint sc = new Paint();
			sc.setTextAlign(Paint.Align.RIGHT);
			sc.setTypeface(Typeface.create((String) null, Typeface.BOLD));

			// Values of 2 or more are drawn cyan with a plus sign, and values of 1 or less red
			// with a minus sign. The text size is a third of the GameView's blockWidth, so
			// AppManager's game view must be set.
			if (jumsu >= 2) {
				sc.setTextSize(AppManager.getInstance().getGameView().blockWidth / 3);
				sc.setColor(Color.CYAN);
				canvas.drawText("+" + String.valueOf(jumsu), blockX, blockY + loopCnt, sc);
			}

			if (jumsu <= 1) {
				sc.setTextSize(AppManager.getInstance().getGameView().blockWidth / 3);
				sc.setColor(Color.RED);
				canvas.drawText("-" + String.valueOf(jumsu), blockX, blockY + loopCnt, sc);
			}
		}
	}

	public void Update() {
		if (scoreview) {
			loopCnt++;
			// loopCnt is not reset in EffectStartSetting, so a restart during an effect continues
			// from the current offset.
			if (loopCnt == 35) {
				loopCnt = 0;
				scoreview = false;
			}
		}
	}

}
