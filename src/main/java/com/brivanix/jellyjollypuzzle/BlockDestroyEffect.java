/*
 * Animates a destroyed block as four pieces that fly apart, spin and fade out on a canvas. A
 * caller starts it with EffectStartSetting, which places the pieces in a two-by-two grid around a
 * point, picks one bitmap for all of them and raises the start flags. Each frame, Update advances
 * spin, fade and motion, and draw paints the pieces through the shared Paint, whose alpha carries
 * the fade. On the first Update after a start, each piece gets a launch speed from its
 * blockNSpeedSet method; after that it drifts down, bounces off the left and right canvas edges
 * and slows. When the fade reaches zero, EffectClose clears the flags and draw stops showing the
 * pieces.
 */
package com.brivanix.jellyjollypuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class BlockDestroyEffect {
	/**
	 * Per-piece visibility flags. draw tests each one, but Update checks only the first, so all
	 * four pieces move together while it is set.
	 */
	boolean effect_start1 = false;
	boolean effect_start2 = false;
	boolean effect_start3 = false;
	boolean effect_start4 = false;

	/**
	 * Set once a piece has its launch speed. While a flag is false, the next Update computes a new
	 * speed, so clearing these re-aims the pieces on a restart.
	 */
	boolean block1_SetSpeedVec = false;
	boolean block2_SetSpeedVec = false;
	boolean block3_SetSpeedVec = false;
	boolean block4_SetSpeedVec = false;

	/**
	 * blockAngel is true right after a start and tells Update to draw a fresh spin step angelblock
	 * of 1 to 10 degrees per frame. blockangel1 and blockangel2 add that step in opposite
	 * directions and are never reset, so a restart continues from the previous angles.
	 */
	boolean blockAngel = false;
	int blockangel1 = 0;
	int blockangel2 = 0;
	int angelblock;
	/**
	 * Fade level copied into pt. It starts at 255 and drops by 5 per Update, so it reaches 0 after
	 * 51 frames.
	 */
	int alphaNum = 255;

	float firstPosx, firstposy;
	float firstPosx1, firstposy1;
	float firstPosx2, firstposy2;
	float firstPosx3, firstposy3;

	float copyX, copyY;

	Random random = new Random();

	/**
	 * Half the game view's block width; the pieces are offset by half of this again. With
	 * blockWidth 80 this is 40, and the pieces sit 20 pixels apart. These initializers read the
	 * singleton, so the game view and its destroy bitmaps must exist before an instance is built.
	 */
	int blockwidth = AppManager.getInstance().getGameView().blockWidth / 2;
	int blockheight = AppManager.getInstance().getGameView().blockWidth / 2;
	int ranblocknum;

	Vector2D setblock1_Vec = new Vector2D();
	Vector2D setblock2_Vec = new Vector2D();
	Vector2D setblock3_Vec = new Vector2D();
	Vector2D setblock4_Vec = new Vector2D();

	/**
	 * Scratch vectors and numbers shared by the four speed methods. Each call overwrites them, so
	 * they hold only the last computed piece's values.
	 */
	Vector2D StartSubFinish = new Vector2D();
	Vector2D setblock1_SpeedVec = new Vector2D();
	Vector2D setblock2_SpeedVec = new Vector2D();
	Vector2D setblock3_SpeedVec = new Vector2D();
	Vector2D setblock4_SpeedVec = new Vector2D();

	Bitmap destroyblock1 = AppManager.getInstance().getGameView().destroyblock1;
	Bitmap destroyblock2 = AppManager.getInstance().getGameView().destroyblock2;
	Bitmap destroyblock3 = AppManager.getInstance().getGameView().destroyblock3;
	Bitmap destroyblock4 = AppManager.getInstance().getGameView().destroyblock4;
	Bitmap destroyblock5 = AppManager.getInstance().getGameView().destroyblock5;
	Bitmap destroyblock6 = AppManager.getInstance().getGameView().destroyblock6;
	Paint pt = new Paint();

	/**
	 * Each piece starts with a different bitmap until changeEffectBlock gives all four the same
	 * one.
	 */
	Bitmap setblock1 = destroyblock1;
	Bitmap setblock2 = destroyblock2;
	Bitmap setblock3 = destroyblock3;
	Bitmap setblock4 = destroyblock4;

	Vector2D StartPos = new Vector2D();
	Vector2D FlyPos = new Vector2D();
	
	float dot, len, cosVal;
	float power;
	float radian;
	float speedlen;

	/**
	 * Places the top-left piece at the given point and the others half a piece-offset to the right
	 * and below, without starting the effect.
	 */
	public BlockDestroyEffect(float _x, float _y) {
		setblock1_Vec.x = _x;
		setblock1_Vec.y = _y;

		setblock2_Vec.x = blockwidth / 2 + _x;
		setblock2_Vec.y = _y;

		setblock3_Vec.x = _x;
		setblock3_Vec.y = blockwidth / 2 + _y;

		setblock4_Vec.x = blockwidth / 2 + _x;
		setblock4_Vec.y = blockwidth / 2 + _y;
	}

	/**
	 * Re-places the pieces as the constructor does, picks the bitmap and copies _b into every
	 * start flag. Passing false positions the pieces but leaves the effect stopped.
	 */
	public void EffectStartSetting(boolean _b, float _x, float _y, int blocknum) {
		// Clearing the speed flags makes the next Update compute new launch speeds from the new
		// position. pt itself is not touched here; Update sets its alpha, starting at 250.
		if (alphaNum > 0) {
			block1_SetSpeedVec = false;
			block2_SetSpeedVec = false;
			block3_SetSpeedVec = false;
			block4_SetSpeedVec = false;
		}

		setblock1_Vec.x = _x;
		setblock1_Vec.y = _y;

		setblock2_Vec.x = blockwidth / 2 + _x;
		setblock2_Vec.y = _y;

		setblock3_Vec.x = _x;
		setblock3_Vec.y = blockwidth / 2 + _y;

		setblock4_Vec.x = blockwidth / 2 + _x;
		setblock4_Vec.y = blockwidth / 2 + _y;

		changeEffectBlock(blocknum);

		effect_start1 = _b;
		effect_start2 = _b;
		effect_start3 = _b;
		effect_start4 = _b;
		blockAngel = _b;

		alphaNum = 255;

	}

	public void EffectClose() {
		effect_start1 = false;
		effect_start2 = false;
		effect_start3 = false;
		effect_start4 = false;

		block1_SetSpeedVec = false;
		block2_SetSpeedVec = false;
		block3_SetSpeedVec = false;
		block4_SetSpeedVec = false;

		alphaNum = 255;
		blockAngel = false;
	}

	public void draw(Canvas canvas) {
		// Each piece is rotated about a point blockwidth/3 from its top-left corner (13 pixels for
		// blockwidth 40, by integer division), drawn, then rotated back by the same angle so later
		// drawing on the canvas is not left rotated. Pieces 1 and 3 use blockangel1 and pieces 2
		// and 4 use blockangel2, so the left and right columns spin in opposite directions.
		if (effect_start1 == true) {
			canvas.rotate(blockangel1, setblock1_Vec.x + blockwidth / 3, setblock1_Vec.y + blockwidth / 3);
			canvas.drawBitmap(setblock1, setblock1_Vec.x, setblock1_Vec.y, pt);
			canvas.rotate(-blockangel1, setblock1_Vec.x + blockwidth / 3, setblock1_Vec.y + blockwidth / 3);
		}
		if (effect_start2 == true) {
			canvas.rotate(blockangel2, setblock2_Vec.x + blockwidth / 3, setblock2_Vec.y + blockwidth / 3);
			canvas.drawBitmap(setblock2, setblock2_Vec.x, setblock2_Vec.y, pt);
			canvas.rotate(-blockangel2, setblock2_Vec.x + blockwidth / 3, setblock2_Vec.y + blockwidth / 3);
		}
		if (effect_start3 == true) {
			canvas.rotate(blockangel1, setblock3_Vec.x + blockwidth / 3, setblock3_Vec.y + blockwidth / 3);
			canvas.drawBitmap(setblock3, setblock3_Vec.x, setblock3_Vec.y, pt);
			canvas.rotate(-blockangel1, setblock3_Vec.x + blockwidth / 3, setblock3_Vec.y + blockwidth / 3);
		}
		if (effect_start4 == true) {
			canvas.rotate(blockangel2, setblock4_Vec.x + blockwidth / 3, setblock4_Vec.y + blockwidth / 3);
			canvas.drawBitmap(setblock4, setblock4_Vec.x, setblock4_Vec.y, pt);
			canvas.rotate(-blockangel2, setblock4_Vec.x + blockwidth / 3, setblock4_Vec.y + blockwidth / 3);
		}
	}

	public void Update() {
		// The whole update is gated on the first piece's flag only.
		if (effect_start1 == true) {
			if (blockAngel == true) {
				angelblock = random.nextInt(10) + 1;
				blockAngel = false;
			}

			blockangel1 += angelblock;
			blockangel2 -= angelblock;

			// Both branches subtract 5, so the fade is linear: 255, 250, …, 5, 0.
			if (alphaNum > 0) {
				if (alphaNum >= 150) {
					alphaNum -= 5;
					pt.setAlpha(alphaNum);
				} else if (alphaNum < 150) {
					alphaNum -= 5;
					pt.setAlpha(alphaNum);
				}
			}

			// Landing exactly on 0 follows from 255 being a multiple of 5. EffectClose also clears
			// the speed flags, so the rest of this call picks new speeds and moves the pieces one
			// more step; draw skips them because the start flags are now false.
			if (alphaNum == 0) {
				EffectClose();
			}

			// Speeds are set on the first Update after a start, using the positions that
			// EffectStartSetting just wrote.
			if (block1_SetSpeedVec == false) {
				block1SpeedSet();
			}
			if (block2_SetSpeedVec == false) {
				block2SpeedSet();
			}
			if (block3_SetSpeedVec == false) {
				block3SpeedSet();
			}
			if (block4_SetSpeedVec == false) {
				block4SpeedSet();
			}

			if (block1_SetSpeedVec == true) {
				// Horizontal bounce: at or past the left edge, or the right limit of canvas width
				// minus setblock4's width, the x speed is negated and the position is clamped back
				// to the limit. All pieces use setblock4's width for this test.
				if (setblock1_Vec.x <= 0 || setblock1_Vec.x >= AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth()) {
					setblock1_SpeedVec.x = setblock1_SpeedVec.x * -1;
					
					if (setblock1_Vec.x < 0){
						setblock1_Vec.x = 0;
					}
					
					if (setblock1_Vec.x > AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth()){
						setblock1_Vec.x = AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth();
					}
				}

				// Each frame adds the speed plus a fixed 10 pixels downward, then damps the speed
				// by 2 percent. For example, an x speed of 20 becomes 19.6 and then 19.208. The
				// launch speed shrinks while the 10-pixel fall stays, so the pieces end up falling
				// straight down.
				setblock1_Vec.x += setblock1_SpeedVec.x;
				setblock1_Vec.y += setblock1_SpeedVec.y;
				setblock1_Vec.y += 10;

				setblock1_SpeedVec.x *= 0.98;
				setblock1_SpeedVec.y *= 0.98;
			}

			if (block2_SetSpeedVec == true) {
				if (setblock2_Vec.x <= 0 || setblock2_Vec.x >= AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth()) {
					setblock2_SpeedVec.x = setblock2_SpeedVec.x * -1;
					
					if (setblock2_Vec.x < 0){
						setblock2_Vec.x = 0;
					}
					
					if (setblock2_Vec.x > AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth()){
						setblock2_Vec.x = AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth();
					}
				}

				setblock2_Vec.x += setblock2_SpeedVec.x;
				setblock2_Vec.y += setblock2_SpeedVec.y;
				setblock2_Vec.y += 10;

				setblock2_SpeedVec.x *= 0.98;
				setblock2_SpeedVec.y *= 0.98;
			}

			if (block3_SetSpeedVec == true) {
				if (setblock3_Vec.x <= 0 || setblock3_Vec.x >= AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth()) {
					setblock3_SpeedVec.x = setblock3_SpeedVec.x * -1;
					
					if (setblock3_Vec.x < 0){
						setblock3_Vec.x = 0;
					}
					
					if (setblock3_Vec.x > AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth()){
						setblock3_Vec.x = AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth();
					}
				}

				setblock3_Vec.x += setblock3_SpeedVec.x;
				setblock3_Vec.y += setblock3_SpeedVec.y;
				setblock3_Vec.y += 10;
				setblock3_SpeedVec.x *= 0.98;
				setblock3_SpeedVec.y *= 0.98;
			}

			if (block4_SetSpeedVec == true) {
				if (setblock4_Vec.x <= 0 || setblock4_Vec.x >= AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth()) {
					setblock4_SpeedVec.x = setblock4_SpeedVec.x * -1;
					
					if (setblock4_Vec.x < 0){
						setblock4_Vec.x = 0;
					}
					
					if (setblock4_Vec.x > AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth()){
						setblock4_Vec.x = AppManager.getInstance().getGameView().canvasWidth - setblock4.getWidth();
					}
					
				}

				setblock4_Vec.x += setblock4_SpeedVec.x;
				setblock4_Vec.y += setblock4_SpeedVec.y;
				setblock4_Vec.y += 10;
				setblock4_SpeedVec.x *= 0.98;
				setblock4_SpeedVec.y *= 0.98;
			}
		}
	}

	/**
	 * Values 1 to 6 give all four pieces the matching destroyblock bitmap; any other value leaves
	 * the current bitmaps unchanged.
	 */
	public void changeEffectBlock(int ranblocknum) {
		if (ranblocknum == 1) {
			setblock1 = destroyblock1;
			setblock2 = destroyblock1;
			setblock3 = destroyblock1;
			setblock4 = destroyblock1;
		}
		if (ranblocknum == 2) {
			setblock1 = destroyblock2;
			setblock2 = destroyblock2;
			setblock3 = destroyblock2;
			setblock4 = destroyblock2;
		}
		if (ranblocknum == 3) {
			setblock1 = destroyblock3;
			setblock2 = destroyblock3;
			setblock3 = destroyblock3;
			setblock4 = destroyblock3;
		}
		if (ranblocknum == 4) {
			setblock1 = destroyblock4;
			setblock2 = destroyblock4;
			setblock3 = destroyblock4;
			setblock4 = destroyblock4;
		}
		if (ranblocknum == 5) {
			setblock1 = destroyblock5;
			setblock2 = destroyblock5;
			setblock3 = destroyblock5;
			setblock4 = destroyblock5;
		}
		if (ranblocknum == 6) {
			setblock1 = destroyblock6;
			setblock2 = destroyblock6;
			setblock3 = destroyblock6;
			setblock4 = destroyblock6;
		}
	}

	/**
	 * Picks a random target with x in 1 to 320 and y in 1 to 480, then derives piece 1's launch
	 * direction and speed from it.
	 */
	public void block1SpeedSet() {
		StartPos.x = setblock1_Vec.x;
		StartPos.y = setblock1_Vec.y;
		FlyPos.x = random.nextInt(320) + 1;
		FlyPos.y = random.nextInt(480) + 1;

		StartSubFinish = StartPos.sub(FlyPos);
		// The dot product with the unit x axis is the x component, so acos yields an angle from 0
		// to π. Both branches below turn that into 2π minus the angle. The cosine keeps the sign
		// of the x difference, and the sine is never positive, so the piece always launches toward
		// smaller y or level. Example: a difference of (3, 4) or (3, -4) gives len 5, cosVal 0.6,
		// an angle of about 5.356 rad, and a direction of (0.6, -0.8). With a y difference of 0
		// the launch is horizontal; with a zero difference len is 0 and the speeds come out NaN.
		dot = StartSubFinish.x * 1.0f + StartSubFinish.y * 0.0f;
		len = StartSubFinish.len();

		cosVal = dot / len;
		float ang = (float) Math.acos(cosVal);

		if (StartSubFinish.y < 0) {
			ang = (float) (Math.PI - ang + Math.PI);
		} else if (StartSubFinish.y > 0) {
			ang = -ang + (float) (Math.PI * 2);
		}

		radian = ang;

		StartPos.x = setblock1_Vec.x;
		StartPos.y = setblock1_Vec.y;

		// power is the distance between the target and the piece. The speed is a fifth of it,
		// capped at 30 from a distance of 150, where the two branches meet. Distance 100 gives 20,
		// and distance 400 gives 30.
		power = FlyPos.sub(StartPos).len();

		if (power >= 150f) {
			speedlen = 30;
		} else if (power < 150f) {
			speedlen = power / 5;
		}

		setblock1_SpeedVec.x = (float) (speedlen * Math.cos(radian));
		setblock1_SpeedVec.y = (float) (speedlen * Math.sin(radian));

		block1_SetSpeedVec = true;
	}

	/**
	 * Same as block1SpeedSet, but for piece 2 with a lower cap: 16 from a distance of 80 onward,
	 * so distance 100 already gives 16.
	 */
	public void block2SpeedSet() {
		StartPos.x = setblock2_Vec.x;
		StartPos.y = setblock2_Vec.y;
		FlyPos.x = random.nextInt(320) + 1;
		FlyPos.y = random.nextInt(480) + 1;

		StartSubFinish = StartPos.sub(FlyPos);
		dot = StartSubFinish.x * 1.0f + StartSubFinish.y * 0.0f;
		len = StartSubFinish.len();

		cosVal = dot / len;
		float ang = (float) Math.acos(cosVal);

		if (StartSubFinish.y < 0) {
			ang = (float) (Math.PI - ang + Math.PI);
		} else if (StartSubFinish.y > 0) {
			ang = -ang + (float) (Math.PI * 2);
		}

		radian = ang;

		StartPos.x = setblock2_Vec.x;
		StartPos.y = setblock2_Vec.y;

		power = FlyPos.sub(StartPos).len();

		if (power >= 80f) {
			speedlen = 16;
		} else if (power < 80f) {
			speedlen = power / 5;
		}

		setblock2_SpeedVec.x = (float) (speedlen * Math.cos(radian));
		setblock2_SpeedVec.y = (float) (speedlen * Math.sin(radian));
		block2_SetSpeedVec = true;
	}

	/**
	 * Same as block1SpeedSet, but for piece 3, including the cap of 30 at a distance of 150.
	 */
	public void block3SpeedSet() {
		StartPos.x = setblock3_Vec.x;
		StartPos.y = setblock3_Vec.y;
		FlyPos.x = random.nextInt(320) + 1;
		FlyPos.y = random.nextInt(480) + 1;

		StartSubFinish = StartPos.sub(FlyPos);
		dot = StartSubFinish.x * 1.0f + StartSubFinish.y * 0.0f;
		len = StartSubFinish.len();

		cosVal = dot / len;
		float ang = (float) Math.acos(cosVal);

		if (StartSubFinish.y < 0) {
			ang = (float) (Math.PI - ang + Math.PI);
		} else if (StartSubFinish.y > 0) {
			ang = -ang + (float) (Math.PI * 2);
		}

		radian = ang;

		StartPos.x = setblock3_Vec.x;
		StartPos.y = setblock3_Vec.y;

		power = FlyPos.sub(StartPos).len();

		if (power >= 150f) {
			speedlen = 30;
		} else if (power < 150f) {
			speedlen = power / 5;
		}

		setblock3_SpeedVec.x = (float) (speedlen * Math.cos(radian));
		setblock3_SpeedVec.y = (float) (speedlen * Math.sin(radian));
		block3_SetSpeedVec = true;
	}

	/**
	 * Same as block1SpeedSet, but for piece 4 with the highest cap: 40 from a distance of 200.
	 * Distance 100 gives 20, and distance 300 gives 40.
	 */
	public void block4SpeedSet() {
		StartPos.x = setblock4_Vec.x;
		StartPos.y = setblock4_Vec.y;
		FlyPos.x = random.nextInt(320) + 1;
		FlyPos.y = random.nextInt(480) + 1;

		StartSubFinish = StartPos.sub(FlyPos);
		dot = StartSubFinish.x * 1.0f + StartSubFinish.y * 0.0f;
		len = StartSubFinish.len();

		cosVal = dot / len;
		float ang = (float) Math.acos(cosVal);

		if (StartSubFinish.y < 0) {
			ang = (float) (Math.PI - ang + Math.PI);
		} else if (StartSubFinish.y > 0) {
			ang = -ang + (float) (Math.PI * 2);

		}

		radian = ang;

		StartPos.x = setblock4_Vec.x;
		StartPos.y = setblock4_Vec.y;

		power = FlyPos.sub(StartPos).len();

		if (power >= 200f) {
			speedlen = 40;
		} else if (power < 200f) {
			speedlen = power / 5;
		}

		setblock4_SpeedVec.x = (float) (speedlen * Math.cos(radian));
		setblock4_SpeedVec.y = (float) (speedlen * Math.sin(radian));
		block4_SetSpeedVec = true;
	}
}
