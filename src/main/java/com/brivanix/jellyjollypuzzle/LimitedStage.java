/*
 * Runs a time-limited block-matching stage in which blocks fall into a grid, the player drags
 * across resting blocks, and releasing the touch clears the selection if every chosen block is the
 * same kind. The constructor lays out the screen from bitmap sizes held by the shared game view
 * and allocates the grid arrays, but the per-cell block, effect and score objects are only created
 * in init, so init must run before update or render. Each update advances effects, the timer bar,
 * falling and collision, while onTouchEvent drives selection, the option menu and scoring. When
 * the bar runs out the stage stops and stores a better high score in SQLite.
 */
package com.brivanix.jellyjollypuzzle;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.text.DecimalFormat;
import java.util.Random;

public class LimitedStage implements IState {
	Bitmap stageupback; // 게임보드 윗배경
	float stageupbackX, stageupbackY;
	Bitmap stagemiddleback; // 게임보드 중간 배경
	float stagemiddlebackX, stagemiddlebackY;
	Bitmap highscore;
	float highscoreX, highscoreY; // 하이스코어
	Bitmap gamescore; // 게임스코어
	float gamescoreX, gamescoreY;
	Bitmap optionButton; // 설정
	float optionButtonX, optionButtonY;
	Bitmap barborder;
	float barborderX, barborderY; // 세로바 테두리
	Bitmap barback; // 세로바 배경
	float barbackX, barbackY;
	Bitmap stagedownback; // 게임보드 밑배경
	float stagedownbackX, stagedownbackY;
	Bitmap block1;
	Bitmap block2;
	Bitmap block3;
	Bitmap block4;
	Bitmap block5;
	Bitmap block6; // 블록 1,2,3,4,5,6
	int[][] blockNumber; // 어떠한 번호의 블록인가
	int arrayX;
	int arrayY;
	Vector2D[][] blockPosVec; // 블록의 벡터값
	/**
	 * Y coordinate of the board floor, the bottom edge of the middle background; a block stops
	 * when its bottom edge reaches it.
	 */
	float downline; // x축블록을 다쌓았을 때 값
	float leftline;
	float upline;
	/**
	 * Pixels a block moves down per update, either 10 while falling or 0 once it rests on the
	 * floor or on the block below.
	 */
	int[][] blockSpeed; // 블록 스피드 값
	/**
	 * Marks the cells picked during the current touch; cleared again at the end of every release.
	 */
	boolean[][] blockSelsect; // 블록 선택 여부값
	BlockGraphic[][] blockGraphic; // 블록 그래픽 출력
	boolean gameOptionButtonclick; // 클릭버튼 누를때 true, false
	GameOption gameoption;
	boolean gamefinish;	boolean homeButtonclick;
	boolean resumebuttonclick;
	ResultGraphic resultGraphic; // 결과 그래픽
	Random random;
	/**
	 * The bar advances one step every timeleveling updates, counted by timeLoop.
	 */
	int gameTime;
	int timeLoop;
	int timeleveling;
	/**
	 * Current top-left of the time bar, which slides left one pixel per step until it passes the
	 * end threshold.
	 */
	Vector2D barPosVec;
	BarGraphicObject bargraphic;
	int score;
	int rndnum;
	/**
	 * Exclusive bound for random.nextInt, so new block kinds are drawn from 1 to 5.
	 */
	int blockRandomNum;
	int blockwidth;
	BlockDestroyEffect[][] blockeff;
	DrawScore[][] drawscore;

	public LimitedStage() {
		stageupback = AppManager.getInstance().getGameView().stageupBack;
		stageupbackX = 0.0F;
		stageupbackY = 0.0F;
		stagemiddleback = AppManager.getInstance().getGameView().stagemiddleback;
		stagemiddlebackX = 0.0F;
		// The middle board starts below the top panel plus the height of the bar border, so the
		// time bar sits between them.
		stagemiddlebackY = stageupbackY + stageupback.getHeight() + AppManager.getInstance().getGameView().barborder.getHeight();
		highscore = AppManager.getInstance().getGameView().highscore;
		highscoreX = 0.0F;
		highscoreY = (stageupbackY + stageupback.getHeight() / 8);
		gamescore = AppManager.getInstance().getGameView().score;
		gamescoreX = 0.0F;
		gamescoreY = (highscoreY + highscore.getHeight() + (highscore.getHeight()/3));
		optionButton = AppManager.getInstance().getGameView().optionButton;
		optionButtonX = (stageupbackX + stageupback.getWidth() - optionButton.getWidth());
		optionButtonY = 0.0F;
		barborder = AppManager.getInstance().getGameView().barborder;
		barborderX = 0.0F;
		barborderY = (stageupbackY + stageupback.getHeight());
		barback = AppManager.getInstance().getGameView().barback;
		barbackX = 0.0F;
		barbackY = (stageupbackY + stageupback.getHeight() + (barback.getHeight() / 10));
		stagedownback = AppManager.getInstance().getGameView().stagedownback;
		stagedownbackX = 0.0F;
		// Anchors the bottom panel to the canvas bottom, shifted down 2 pixels.
		stagedownbackY = (AppManager.getInstance().getGameView().canvasHeight
				- stagedownback.getHeight() + 2);
		
		// Block Number;
		block1 = AppManager.getInstance().getGameView().block1;
		block2 = AppManager.getInstance().getGameView().block2;
		block3 = AppManager.getInstance().getGameView().block3;
		block4 = AppManager.getInstance().getGameView().block4;
		block5 = AppManager.getInstance().getGameView().block5;
		block6 = AppManager.getInstance().getGameView().block6;
		downline = stagemiddlebackY + stagemiddleback.getHeight();
		leftline = 0.0F;
		upline = 0.0F;
		
		gameOptionButtonclick = false;
		gamefinish = false;
		homeButtonclick= false;
		resumebuttonclick = false;
		// 배열의 수
		arrayX = AppManager.getInstance().getGameView().blockWidthcnt;
		// Each column holds one more block than there are columns.
		arrayY = AppManager.getInstance().getGameView().blockWidthcnt + 1;
		random = new Random();
		gameTime = 0;
		timeLoop = 0;
		timeleveling = 25;
		score = 0;
		blockRandomNum = 5;
		blockwidth = AppManager.getInstance().getGameView().blockWidth;
		resultGraphic = new ResultGraphic();
		blockNumber = new int[arrayX][arrayY];
		blockSpeed = new int[arrayX][arrayY];
		blockSelsect = new boolean[arrayX][arrayY];
		blockeff = new BlockDestroyEffect[arrayX][arrayY];
		drawscore = new DrawScore[arrayX][arrayY];
		gameoption = new GameOption();
		blockGraphic = new BlockGraphic[arrayX][arrayY];
		blockPosVec = new Vector2D[arrayX][arrayY];
		bargraphic = new BarGraphicObject(AppManager.getInstance().getGameView().bar);
		// The bar starts at the left edge of its background, half a bar height below the border
		// top.
		barPosVec = new Vector2D(barbackX, barborderY + (AppManager.getInstance().getGameView().bar.getHeight()/2));

	}

	@Override
	public void init() {
		// Fills every cell with a fresh block, destroy effect and score popup; the Vector2D
		// positions are created here too, so the later position loops assume init has run.
		for (int i = 0; i < arrayX; i++)
			for (int j = 0; j < arrayY; j++) {
				blockSelsect[i][j] = false;
				blockeff[i][j] = new BlockDestroyEffect(0.0F, 0.0F);
				
				// nextInt(5)+1 yields 1 to 5, and each kind starts falling at speed 10.
				rndnum = random.nextInt(blockRandomNum) + 1;
				// 블록 숫자
				drawscore[i][j] = new DrawScore();
				if (rndnum == 1) {
					blockGraphic[i][j] = new BlockGraphic(block1);
					blockNumber[i][j] = 1;
					blockSpeed[i][j] = 10;
				}
				if (rndnum == 2) {
					blockGraphic[i][j] = new BlockGraphic(block2);
					blockNumber[i][j] = 2;
					blockSpeed[i][j] = 10;
				}
				if (rndnum == 3) {
					blockGraphic[i][j] = new BlockGraphic(block3);
					blockNumber[i][j] = 3;
					blockSpeed[i][j] = 10;
				}
				if (rndnum == 4) {
					blockGraphic[i][j] = new BlockGraphic(block4);
					blockNumber[i][j] = 4;
					blockSpeed[i][j] = 10;
				}
				if (rndnum == 5) {
					blockGraphic[i][j] = new BlockGraphic(block5);
					blockNumber[i][j] = 5;
					blockSpeed[i][j] = 10;
				}
				if (rndnum == 6) {
					blockGraphic[i][j] = new BlockGraphic(block6);
					blockNumber[i][j] = 6;
					blockSpeed[i][j] = 10;
				}
				// Column i is placed at x = leftline + blockwidth*i and row j stacks upward from
				// upline, so with blockwidth 100 row 0 starts at y 0 and row 2 at y -200, letting
				// the whole grid fall onto the board.
				if (i == 0)
					blockPosVec[i][j] = new Vector2D(leftline,	(upline - blockwidth * j));
				if (i ==	1)
					blockPosVec[i][j] = new Vector2D(leftline + blockwidth,	(upline - blockwidth * j));
				if (i ==	2)
					blockPosVec[i][j] = new Vector2D(leftline + blockwidth * 2,	(upline - blockwidth * j));
				if (i ==	3)
					blockPosVec[i][j] = new Vector2D(leftline + blockwidth * 3,	(upline - blockwidth * j));
				if (i ==	4)
					blockPosVec[i][j] = new Vector2D(leftline + blockwidth * 4,	(upline - blockwidth * j));
			}
		bargraphic.setPosition(barPosVec.x, barPosVec.y);
	}

	@Override
	public void update() {
		// Freezes all motion and the timer while the option menu is open or after the game has
		// ended.
		if (!gameOptionButtonclick && !gamefinish) {
			for (int i = 0; i < arrayX; i++)
				for (int j = 0; j < arrayY; j++) {
					blockeff[i][j].Update();
					blockGraphic[i][j].update();
					drawscore[i][j].Update();
				}
				// Blocks are moved by the speed chosen in the previous frame before
				// checkBlockSpeed recomputes speeds and snaps any overlap.
				gameTimeCheck();
				setPosblock();
				checkBlockSpeed();
		}
	}

	/**
	 * Counts updates and moves the bar one pixel left every timeleveling (25) calls; the game ends
	 * once x reaches the negative of the border width minus a 1/5.2 share of it.
	 */
	public void gameTimeCheck() {
		timeLoop++;
		if (timeLoop >= timeleveling) {
			timeLoop = 0;
			// 만약에 바가 다 닳아서 게임이 끝나면
			barPosVec.x = barPosVec.x- 1;
			// For a 520-pixel border the limit is -(520 - 100) = -420, so the bar lasts 420 steps,
			// or 10500 updates at 25 updates per step.
			if (barPosVec.x <= (barborder.getWidth() - (barborder.getWidth() / 5.2)) * -1) {
				if (AppManager.getInstance().getGameView().limitedDBScore < score) {
					SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getWritableDatabase();
					// Rewrites the row holding the previous best score, then mirrors the new value
					// in the game view so the on-screen high score updates at once.
					db.execSQL("UPDATE GameBoard set limitedscore = " + score + " WHERE limitedscore = " + AppManager.getInstance().getGameView().limitedDBScore + ";");
					AppManager.getInstance().getGameView().limitedDBScore = score;
					db.close();
				}
				resultGraphic.gamescore(score);
				gamefinish = true;
			}
		}
		// Runs every update so the bar graphic follows barPosVec even between steps.
		bargraphic.setPosition(barPosVec.x,barPosVec.y);
	}

	public void setPosblock() {
		// 블럭을 스피드만큼 y축으로 이동합니다
		for (int i = 0; i < arrayX; i++)
			for (int j = 0; j < arrayY; j++) {
				// Falling is a plain integer step of blockSpeed pixels per update, with no
				// acceleration.
				blockPosVec[i][j].y = blockPosVec[i][j].y
												+ blockSpeed[i][j];
				blockGraphic[i][j].setPosition(blockPosVec[i][j].x, blockPosVec[i][j].y);
			}
	}

	/**
	 * Recomputes every speed from scratch: all blocks start at 10, then those touching the floor
	 * or the block below in their column are stopped and snapped into place.
	 */
	public void checkBlockSpeed() {
		// 블럭끼리의 충돌 체크를 하는부분입니다 -
		for (int i = 0; i < arrayX; i++)
			for (int j = 0; j < arrayY; j++) {
				blockSpeed[i][j] = 10;
			}

		for (int i = 0; i < arrayX; i++)
			for (int j = 0; j < arrayY; j++) {
				// x축 도달했을때
				if (blockPosVec[i][j].y + blockwidth >= downline) {
					blockSpeed[i][j] = 0;
					
					if (blockPosVec[i][j].y + blockwidth > downline) {
						blockPosVec[i][j].y = downline - blockwidth;
					}
				}
			}
		// Compares every pair of blocks in a column; only pairs where block j is above block k are
		// checked, and j stops when the gap between their tops is at most one block width.
		for (int i = 0; i < arrayX; i++)
			for (int j = 0; j < arrayY; j++)
				for (int k = 0; k < arrayY; k++)
					// 블럭간의 충돌 체크를 하는부분입니다 -
					if (blockPosVec[i][j] == blockPosVec[i][k]
							|| blockPosVec[i][j].y >= blockPosVec[i][k].y)
						continue;
					else if (blockPosVec[i][k].y - blockPosVec[i][j].y <= blockwidth) {
						blockSpeed[i][j] = 0;
						// Overlap is snapped so j sits exactly one width above k; with width 100
						// and k at y 500, j at y 405 moves to 400.
						if (blockPosVec[i][k].y - blockPosVec[i][j].y < blockwidth)
							blockPosVec[i][j].y = blockPosVec[i][k].y - blockwidth;
					}
	}

	@Override
	public void render(Canvas canvas) {
		// Blocks are drawn over the middle board and then covered by the top panel, so blocks
		// still above the board stay hidden while they fall in.
		canvas.drawBitmap(stagemiddleback, stagemiddlebackX, stagemiddlebackY, null);
		for (int i = 0; i < arrayX; i++)
			for (int j = 0; j < arrayY; j++) {
				// 블럭 소환
				blockGraphic[i][j].draw(canvas);
			}
		canvas.drawBitmap(stageupback, stageupbackX, stageupbackY, null); // 윗바
		// Score popups and destroy effects are drawn after the top panel so they remain visible
		// over it.
		for (int i = 0; i < arrayX; i++)
			for (int j = 0; j < arrayY; j++) {
				drawscore[i][j].draw(canvas);
				blockeff[i][j].draw(canvas);
			}
		canvas.drawBitmap(gamescore, gamescoreX, gamescoreY, null); // 게임스코어
		canvas.drawBitmap(highscore, highscoreX, highscoreY, null); // 하이스코어
		canvas.drawBitmap(barback, barbackX, barbackY, null); // 바그래프배경
		bargraphic.draw(canvas); // 바그래프
		canvas.drawBitmap(barborder, barborderX, barborderY, null); // 바테두리
		canvas.drawBitmap(stagedownback, stagedownbackX, stagedownbackY, null); // 바 밑바닥
		canvas.drawBitmap(optionButton, optionButtonX, optionButtonY, null);
		      
		if (gameOptionButtonclick) {
			gameoption.draw(canvas);
		} // 옵션버튼을 눌렀을때

		
		// 점수를 그려주는 부분입니다 -
		Paint sc = new Paint();
		sc.setTextAlign(Paint.Align.RIGHT);
		sc.setTypeface(Typeface.create((String) null, Typeface.BOLD));
		sc.setTextSize(gamescore.getHeight());
		sc.setColor(Color.WHITE);
		// Groups digits with commas, so a score of 1234567 prints as 1,234,567.
		DecimalFormat scoreformat = new DecimalFormat("#,###,###");
		String limgamescore = scoreformat.format(score);

		int limhighgamescore = AppManager.getInstance().getGameView().limitedDBScore;
		String highgamescore = scoreformat.format(limhighgamescore);
		// Text is right-aligned at 2.2 icon widths from each icon's left edge, at the icon's
		// bottom line.
		canvas.drawText("" + highgamescore, (int)(highscoreX + highscore.getWidth() * 2.2), highscoreY + highscore.getHeight(), sc);
		canvas.drawText("" + limgamescore, (int)(gamescoreX + gamescore.getWidth() * 2.2), gamescoreY + gamescore.getHeight(), sc);
		if (gamefinish) {
			resultGraphic.draw(canvas);
		}
	}

	@Override
	public void destroy() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
		return false;	}

	@Override	public boolean onTouchEvent(MotionEvent event) {
		// A press only arms buttons and selects blocks; home, resume and scoring take effect on
		// ACTION_UP.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float x = event.getX();
			float y = event.getY();

			// The option button is hit when the touch is right of its left edge and above its
			// bottom edge.
			if (optionButtonX < x && y < (optionButtonY + optionButton.getHeight()))
				gameOptionButtonclick = true;
			
			if (gameOptionButtonclick) {
				if (gameoption.homeX() < x && x < gameoption.homeXX()) {
					if (gameoption.homeY() < y && y < gameoption.homeYY()) {
						// Home and resume exclude each other: a button is armed only if the other
						// one is not already armed.
						if (!resumebuttonclick) {
							gameoption.changehomeButton(AppManager.getInstance().getGameView().homeclickButton);
							homeButtonclick = true;	}}}
				if (gameoption.resumeX() < x && x < gameoption.resumeXX()) {
					if (gameoption.resumeY() < y && y < gameoption.resumeYY()) {
						if (!homeButtonclick) {
							gameoption.changeresumeButton(AppManager.getInstance().getGameView().resumeclickButton);
							resumebuttonclick = true;	} }	}
				if (gameoption.soundX() < x && x < gameoption.soundXX()) {
					if (gameoption.soundY() < y && y < gameoption.soundYY()) {
						// The local flag keeps the second branch from switching the setting
						// straight back after the first branch has just changed it, so each tap
						// flips 0 to 1 or 1 to 0 exactly once; 0 means sound on.
						boolean sound = false;
						if (AppManager.getInstance().getGameView().DBsound == 0) {
							sound = true;
							int soundnum = 1;
							SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getWritableDatabase();
							db.execSQL("UPDATE GameBoard set sound = " + soundnum + " WHERE sound = " + AppManager.getInstance().getGameView().DBsound + ";");
							AppManager.getInstance().getGameView().DBsound = soundnum;
							db.close();}
						if (AppManager.getInstance().getGameView().DBsound == 1) {
							if (!sound) {
								int soundnum = 0;
								SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getWritableDatabase();
								db.execSQL("UPDATE GameBoard set sound = "+ soundnum + " WHERE sound = " + AppManager.getInstance().getGameView().DBsound + ";");
								AppManager.getInstance().getGameView().DBsound = soundnum;
								db.close();	}} }	}
				if (gameoption.vibX() < x && x < gameoption.vibXX()) {
					if (gameoption.vibY() < y && y < gameoption.vibYY()) {
						// Same one-flip toggle as sound, for vibration; 0 means vibration on.
						boolean vibrator = false;
						if (AppManager.getInstance().getGameView().DBvibrator == 0) {
							vibrator = true;
							int vibnum = 1;
							SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getWritableDatabase();
							db.execSQL("UPDATE GameBoard set vibrator = " + vibnum + " WHERE vibrator = " + AppManager.getInstance().getGameView().DBvibrator + ";");
							AppManager.getInstance().getGameView().DBvibrator = vibnum;
							db.close();
						}
						if (AppManager.getInstance().getGameView().DBvibrator == 1) {
							if (!vibrator) {
								int vibnum = 0;
								SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getWritableDatabase();
								db.execSQL("UPDATE GameBoard set vibrator = " + vibnum + " WHERE vibrator = " + AppManager.getInstance().getGameView().DBvibrator + ";");
								AppManager.getInstance().getGameView().DBvibrator = vibnum;
								db.close();
			} } } } }
			// On the result screen, home and resume are armed the same way and committed on
			// release.
			if (gamefinish) {
				if (resultGraphic.homeX < x && x < resultGraphic.homeXX()) {
					if (resultGraphic.homeY < y && y < resultGraphic.homeYY()) {
						if (!resumebuttonclick) {
							resultGraphic.changehomeButton(AppManager.getInstance().getGameView().homeclickButton);
							homeButtonclick = true; } } }
				if (resultGraphic.resumeX < x && x < resultGraphic.resumeXX()) {
					if (resultGraphic.resumeY < y && y < resultGraphic.resumeYY()) {
						if (!homeButtonclick) {
							resultGraphic.changeresumeButton(AppManager.getInstance().getGameView().resumeclickButton);
							resumebuttonclick = true; } } }
			} //그래픽 결과 처리 끝
			
			if (!gameOptionButtonclick && !gamefinish) {
			for (int i = 0; i < arrayX; i++)
				for (int j = 0; j < arrayY; j++) {
					// Only resting blocks (speed 0) can be picked, and the hit box is inset 8
					// pixels on each side so a touch on a border between two blocks selects
					// neither.
					if (blockSpeed[i][j] == 0
							&& (blockPosVec[i][j].x + 8) < x
							&& x < (blockPosVec[i][j].x + blockwidth - 8)
							&& (blockPosVec[i][j].y + 8) < y
							&& y < (blockPosVec[i][j].y + blockwidth - 8)) {
						if (AppManager.getInstance().getGameView().DBsound == 0) {
							AppManager.getInstance().getGameView().m_sound.play(1);  //사운드
						} 
						//클릭했을때 블록이 바뀜
						if (blockNumber[i][j] == 1) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block1click, true);}
						if (blockNumber[i][j] == 2) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block2click, true);}
						if (blockNumber[i][j] == 3) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block3click, true);	}
						if (blockNumber[i][j] == 4) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block4click, true);	}
						if (blockNumber[i][j] == 5) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block5click, true);}
						if (blockNumber[i][j] == 6) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block6click, true);}
				//그리고 선택된 블록을 true로 바꿔주면서 체크를합니다 -
						blockSelsect[i][j] = true;
				}
				
			} } } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				//드래그 부분은 위의 다운 부분과 같은 방식으로 블록을 선택합니다 -
				float x = event.getX();
				float y = event.getY();
			if (!gameOptionButtonclick&&!gamefinish) {
					for (int i = 0; i < arrayX; i++)
				for (int j = 0; j < arrayY; j++) {
					// Dragging picks up further blocks with the same test as a press, skipping
					// cells already selected so the sound plays once per block.
					if (blockSelsect[i][j] == false
							&& blockSpeed[i][j] == 0
							&& (blockPosVec[i][j].x + 8) < x
							&& x < (blockPosVec[i][j].x + blockwidth - 8)
							&& (blockPosVec[i][j].y + 8) < y
							&& y < (blockPosVec[i][j].y + blockwidth - 8)) {
						if (AppManager.getInstance().getGameView().DBsound == 0) {
							AppManager.getInstance().getGameView().m_sound.play(1);
						}
						if (blockNumber[i][j] == 1) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block1click, true);
						}
						if (blockNumber[i][j] == 2) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block2click, true);
						}
						if (blockNumber[i][j] == 3) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block3click, true);
						}
						if (blockNumber[i][j] == 4) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block4click, true);
						}
						if (blockNumber[i][j] == 5) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block5click, true);
						}
						if (blockNumber[i][j] == 6) {
							blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block6click, true);
						} blockSelsect[i][j] = true;
				} } }
		} else if ((event.getAction() == MotionEvent.ACTION_UP)) {
				//여기서 드래그를 할때 모든 블럭을 보면서 업이되면 체크를 하게됩니다.
			float x = event.getX();
float y = event.getY();

// Repeats the option-button test on release so a tap that ends there also opens the menu.
if (optionButtonX < x && y < (optionButtonY + optionButton.getHeight())) {
				gameOptionButtonclick = true; } //이미지의 좌표값으로 터치이벤트가 되게 설정해놓음
if (gameOptionButtonclick) {
				// Home returns to the main menu and resume just closes the menu, restoring the
				// normal button bitmaps first.
				if (homeButtonclick) {
					gameoption.changehomeButton(AppManager.getInstance().getGameView().homeButton);
					gameOptionButtonclick = false;
					homeButtonclick = false;
					//홈버튼을 눌렀을때 상태를 바꿔줌
					AppManager.getInstance().getGameView().changeGameState( new MainMenuState()); }
				if (resumebuttonclick) {
					gameoption.changeresumeButton(AppManager.getInstance().getGameView().resumeButton);
					resumebuttonclick = false;
					gameOptionButtonclick = false;
				} }
			if (gamefinish) {			
				if (homeButtonclick) {
					resultGraphic.changehomeButton(AppManager.getInstance().getGameView().homeButton);
					AppManager.getInstance().getGameView().changeGameState(new MainMenuState());
				}
				if (resumebuttonclick) {
					resultGraphic.changeresumeButton(AppManager.getInstance().getGameView().resumeButton);
					// Resume on the result screen starts a fresh stage by creating a new
					// LimitedStage.
					AppManager.getInstance().getGameView().changeGameState(new LimitedStage());
			 }
			}

			// Runs on every release, even menu taps, so any selection is always resolved and then
			// cleared.
			checkBlockdestroy();
		} return true; }
	/**
	 * Scores the current selection by summing a per-kind weight and checking that the sum equals
	 * the count times a single weight, which holds only when every selected block is one kind.
	 */
	public void checkBlockdestroy() {
		int selectblockCnt = 0;
		//선택된 블록 카운트
		int selectblocknum = 0;
		//선택된 블록 넘버
		boolean blockdestory = false;
		//블록이 파괴되었는지 안되었는지 판별하는 블리안변수
		for (int i = 0; i < arrayX; i++) {
			for (int j = 0; j < arrayY; j++) {
				//세로 가로의 블록이 선택이되었는지 안되었는지 확인하고 체크합니다
				if (blockSelsect[i][j] == true) {
					// Kind k adds 32^(k-1), so each kind fills its own base-32 digit; with fewer
					// than 32 selected blocks no digit carries, and three kind-2 blocks give 96 =
					// 3*32, while one kind-1 plus two kind-2 give 65, matching no multiple.
					selectblockCnt++;
					if (blockNumber[i][j] == 1)
						selectblocknum += 1;
					if (blockNumber[i][j] == 2)
						selectblocknum += 32;
					if (blockNumber[i][j] == 3)
						selectblocknum += 1024;
					if (blockNumber[i][j] == 4)
						selectblocknum += 32768;
					if (blockNumber[i][j] == 5)
						selectblocknum += 1048576;
					if (blockNumber[i][j] == 6)
						selectblocknum += 33554432;

					// Every selected block gets its normal bitmap back before the match is judged,
					// whether or not it is destroyed.
					if (blockNumber[i][j] == 1)
						blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block1, false);
					if (blockNumber[i][j] == 2)
						blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block2, false);
					if (blockNumber[i][j] == 3)
						blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block3, false);
					if (blockNumber[i][j] == 4)
						blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block4, false);
					if (blockNumber[i][j] == 5)
						blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block5, false);
					if (blockNumber[i][j] == 6)
						blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block6, false);							
				} } }
				// With nothing selected the sum and count are both 0, so the test passes and the
				// release counts as a match with no score change and no vibration.
				if (selectblockCnt == selectblocknum
						|| selectblockCnt * 32 == selectblocknum
						|| selectblockCnt * 1024 == selectblocknum
						|| selectblockCnt * 32768 == selectblocknum
				|| selectblockCnt * 1048576 == selectblocknum
						|| selectblockCnt * 33554432 == selectblocknum) {
					//선택블록과 선택된값이 맞으면 부셔지게 됩니다.
					blockdestory = true;
					// One block costs a point, 2 to 29 blocks score the count squared (5 blocks
					// give 25), and 30 blocks score 3000 and vibrate when vibration is on.
					if (selectblockCnt == 1) {
						score = score - 1;
					}
					else if (selectblockCnt >= 2 && selectblockCnt <= 29) {
						score = score + selectblockCnt * selectblockCnt;
					}
					else if (selectblockCnt == 30) {
						if (AppManager.getInstance().getGameView().DBvibrator == 0) {
							AppManager.getInstance().getGameView().m_Vibrator.vibrate(500);
						}
						score = score + selectblockCnt * 100;
					}
					// Each destroyed cell is reused for a new block: it starts its effect and
					// score popup, then is moved back to its column and stacked above the top so
					// the refill falls in.
					for (int i = 0; i < arrayX; i++) {
						int destroyblockCnt = 0;
						for (int j = 0; j < arrayY; j++) {
							if (blockSelsect[i][j] == true){
								blockeff[i][j].EffectStartSetting(true, blockPosVec[i][j].x, blockPosVec[i][j].y, blockNumber[i][j]);
								if(selectblockCnt<=30){
								drawscore[i][j].EffectStartSetting(true, selectblockCnt, blockPosVec[i][j].x + blockwidth / 2 + blockwidth / 8 + blockwidth / 20, blockPosVec[i][j].y);//그림을 처리하는 부분입
								}
								rndnum = random.nextInt(blockRandomNum) + 1;
								blockPosVec[i][j].x = blockwidth * i;
								// destroyblockCnt counts destroyed cells in this column, so three
								// clears with width 100 get y 1, -99 and -199.
								blockPosVec[i][j].y = 1 - blockwidth
										* destroyblockCnt;
							if (rndnum == 1) {
									blockGraphic[i][j].changeblock(block1);
									blockNumber[i][j] = 1;
								}
								if (rndnum == 2) {
									blockGraphic[i][j].changeblock(block2);
									blockNumber[i][j] = 2;
								}
								if (rndnum == 3) {
									blockGraphic[i][j].changeblock(block3);
									blockNumber[i][j] = 3;
								}
								if (rndnum == 4) {
									blockGraphic[i][j].changeblock(block4);
									blockNumber[i][j] = 4;
								}
								if (rndnum == 5) {
									blockGraphic[i][j].changeblock(block5);
									blockNumber[i][j] = 5;
								}
								if (rndnum == 6) {
									blockGraphic[i][j].changeblock(block6);
									blockNumber[i][j] = 6;
								}
								destroyblockCnt++;
								
							} } }
					// 블럭터졌을때 점수계산과 블럭을 다시 생성 하는 부분입니다 -
				}
		// Selection is always cleared here, so the next touch starts fresh.
		for (int i = 0; i < arrayX; i++)
			for (int j = 0; j < arrayY; j++)
				blockSelsect[i][j] = false;
		// 선택을 전부 다 풀어주는 포문 -
		if (AppManager.getInstance().getGameView().DBvibrator == 0) {
			// A release that destroyed nothing vibrates for 500 ms when vibration is on.
			if(!blockdestory)
				AppManager.getInstance().getGameView().m_Vibrator.vibrate(500); }	}}
