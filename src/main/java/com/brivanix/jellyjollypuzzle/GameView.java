/*
 * Runs a full-screen SurfaceView game whose behaviour comes from the current IState: update,
 * render, touch and key events are all forwarded to m_state. The constructor reads stored scores
 * and settings from the SQLite table GameBoard, registers this view with the AppManager singleton,
 * and scales every bitmap to fractions of the display size so states can read them from the public
 * fields. A GameThread repeatedly calls update() and then onDraw() on a locked canvas. It starts
 * when the surface is created and is stopped and joined when the surface is destroyed.
 */
package com.brivanix.jellyjollypuzzle;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Set to null after the surface is destroyed and rebuilt in surfaceCreated, because a Java
	 * Thread can be started only once.
	 */
	public GameThread m_thread;				// 스레드
	/**
	 * Assigned in the constructor through changeGameState, so update, onDraw and the input
	 * handlers find a state once construction ends.
	 */
	public IState m_state;					// 상태
	
	public SoundManager m_sound;			// 사운드 매니저
	public Vibrator m_Vibrator;
	public DatabaseManager m_dbmanager;
	
	/**
	 * These four values come from the last GameBoard row read in the constructor and stay 0 if the
	 * table has no rows.
	 */
	public int DBsound;
	public int DBvibrator;
	public int endlessDBScore;
	public int limitedDBScore;
	
	/**
	 * Number of block cells across the screen; blockWidth is the canvas width divided by this
	 * count.
	 */
	public int blockWidthcnt = 5;
	public int blockWidth;
	
	public Bitmap stageupBack;							// 맨 위의 백 이미지
	public Bitmap score;								// 스코어!
	public Bitmap highscore;
	public Bitmap stagedownback;						// 맨 아래에 있는 백 이미지
	public Bitmap stagemiddleback;						// 중앙 백 이미지
	public Bitmap optionButton;							// 옵션버튼
	public Bitmap optionback;							// 옵션창의 배경
	public Bitmap back;									// 전체 화면 배경
	public Bitmap soundButton;							// 사운드버튼
	public Bitmap soundclickButton;						// 사운드를 클릭한것.
	public Bitmap vibratorButton;						// 진동버튼
	public Bitmap vibratorclickButton;
	public Bitmap homeButton;							// 홈 버튼
	public Bitmap homeclickButton;
	public Bitmap resumeButton;							// 계속하기 버튼
	public Bitmap resumeclickButton;
	
	public Bitmap block1;								// 블러느검
	public Bitmap block2;								// 블러느초
	public Bitmap block3;								// 블러느퍼
	public Bitmap block4;								// 레드블러드
	public Bitmap block5;								// 블러드초
	public Bitmap block6;								// 블러드퍼
	
	public Bitmap block1click;							// 블러니검
	public Bitmap block2click;							// 블러니초
	public Bitmap block3click;							// 블러니퍼
	public Bitmap block4click;							// 레드블러드
	public Bitmap block5click;							// 블러드초
	public Bitmap block6click;							// 블러드퍼
	
	/**
	 * Scaled to a third of blockWidth, for example 72 pixels when blocks are 216.
	 */
	public Bitmap destroyblock1;						// 파괴된 블러느검
	public Bitmap destroyblock2;						// 블러드새싹
	public Bitmap destroyblock3;						// 블러태퍼
	public Bitmap destroyblock4;						// 블러드레드
	public Bitmap destroyblock5; 						// 파괴된 블러드새싹
	public Bitmap destroyblock6;						// 블러드태퍼
	
	public Bitmap scoreback;
	public Bitmap barborder;
	public Bitmap barback;
	public Bitmap bar;

	
	/**
	 * Taken from the default display once in the constructor; surfaceChanged does not update them.
	 */
	public int canvasWidth;
	public int canvasHeight;
	
	public Typeface mface;
	

	public GameView(Context context) {
		super(context);
		
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		canvasWidth = display.getWidth();					// 폭을 구한다.
		canvasHeight = display.getHeight();					// 높이를 구한다.
		
		// The database read below reaches m_dbmanager through AppManager's getGameView(), so the
		// view is registered before it.
		AppManager.getInstance().setGameView( this );
		AppManager.getInstance().setResources( getResources() );
		
		m_dbmanager = new DatabaseManager(context, "gameboard", null, 1);

		SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getReadableDatabase();
		Cursor cursor = db.query("GameBoard", new String[]{"limitedscore", "enddlessscore", "vibrator", "sound"}
		, null, null, null, null, null);
		// At most ten rows are read, and each one overwrites the same four fields, so the last row
		// read wins; the loop stops early when the cursor runs out.
		for(int i=0; i<10; i++)
		{
			if(cursor.moveToNext())
			{
				limitedDBScore = cursor.getInt(0);
				endlessDBScore = cursor.getInt(1);
				DBvibrator = cursor.getInt(2);
				DBsound = cursor.getInt(3);
			}
			else
			{
				break;
			}
		}
		// Only the copied ints are kept, so the cursor and database are closed right away.
		cursor.close();
		db.close();
		
		
		
		m_Vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

		
		// The thread is only built here; it is started in surfaceCreated once a drawing surface
		// exists.
		m_thread = new GameThread( getHolder(), this );															// GameThread 정의
		
		m_sound = SoundManager.getInstance();																
		m_sound.init( getContext() );
		// Ids 1 and 2 are the keys that states pass to the SoundManager to play these clips.
		m_sound.addSound( 1, R.raw.sound1 );
		m_sound.addSound(2, R.raw.rain);
		
		mface = Typeface.createFromAsset(this.getContext().getAssets(), "vag.ttf");						// 글씨체 정의
		
		setFocusable( true );
		// Without this callback, surfaceCreated and surfaceDestroyed would never run and the game
		// thread would never start.
		getHolder().addCallback( this );
		
		// Integer division drops the remainder, for example 1080 / 5 = 216 pixels per block.
		blockWidth = canvasWidth/blockWidthcnt;
		
		stageupBack = AppManager.getInstance().getBitmap(R.drawable.stageupback);
		// The top and bottom strips are each a tenth of the screen height, for example 192 pixels
		// on a 1920-pixel-tall display.
		stageupBack = Bitmap.createScaledBitmap(stageupBack,  canvasWidth, canvasHeight/10, true);
		
		score = AppManager.getInstance().getBitmap(R.drawable.score);
		score = Bitmap.createScaledBitmap(score, canvasWidth/4, canvasWidth/16, true);
		
		highscore = AppManager.getInstance().getBitmap(R.drawable.highscore);
		highscore = Bitmap.createScaledBitmap(highscore, canvasWidth/4, canvasWidth/16, true);
		
		stagedownback = AppManager.getInstance().getBitmap(R.drawable.stagedownback);
		stagedownback = Bitmap.createScaledBitmap(stagedownback, canvasWidth, canvasHeight/10, true);
		
		stagemiddleback = AppManager.getInstance().getBitmap(R.drawable.stagemiddleback);
		// The board area is 1.2 times the width tall, for example 1080 + 216 = 1296.
		stagemiddleback = Bitmap.createScaledBitmap(stagemiddleback, canvasWidth, canvasWidth + canvasWidth/5, true);
		
		optionButton = AppManager.getInstance().getBitmap(R.drawable.stopbutton);
		// The square option button is three quarters of the top strip's height, for example 96 +
		// 48 = 144 when the strip is 192.
		optionButton = Bitmap.createScaledBitmap(optionButton, stageupBack.getHeight()/2+stageupBack.getHeight()/4, stageupBack.getHeight()/2+stageupBack.getHeight()/4, true);
		
		optionback = AppManager.getInstance().getBitmap(R.drawable.optionback);
		// The option panel is half the width wide and 0.6 of the width tall, for example 540 by
		// 648.
		optionback = Bitmap.createScaledBitmap(optionback, canvasWidth/2, canvasWidth/2+canvasWidth/10, true);
		
		back = AppManager.getInstance().getBitmap(R.drawable.back);
		back = Bitmap.createScaledBitmap(back, canvasWidth, canvasHeight, true);
		
		soundButton = AppManager.getInstance().getBitmap(R.drawable.soundbutton);
		// The sound and vibrator buttons are squares a third of the panel width, for example 180.
		soundButton = Bitmap.createScaledBitmap(soundButton, optionback.getWidth()/3, optionback.getWidth()/3, true);	
		
		soundclickButton = AppManager.getInstance().getBitmap(R.drawable.optionstopbutton);
		soundclickButton = Bitmap.createScaledBitmap(soundclickButton, optionback.getWidth()/3, optionback.getWidth()/3, true);
		
		vibratorButton = AppManager.getInstance().getBitmap(R.drawable.vibratorbutton);
		vibratorButton = Bitmap.createScaledBitmap(vibratorButton, optionback.getWidth()/3, optionback.getWidth()/3, true);
		
		homeButton = AppManager.getInstance().getBitmap(R.drawable.homebutton);
		// Home and resume buttons are panel width / 2.5 by panel width / 5, for example 216 by
		// 108.
		homeButton = Bitmap.createScaledBitmap(homeButton, (int)(optionback.getWidth()/2.5), optionback.getWidth()/5,true);
		
		homeclickButton = AppManager.getInstance().getBitmap(R.drawable.homeclickbutton);
		homeclickButton = Bitmap.createScaledBitmap(homeclickButton, (int)(optionback.getWidth()/2.5), optionback.getWidth()/5,true);
		
		resumeButton = AppManager.getInstance().getBitmap(R.drawable.resumebutton);
		resumeButton = Bitmap.createScaledBitmap(resumeButton, (int)(optionback.getWidth()/2.5), optionback.getWidth()/5,true); 
		
		resumeclickButton = AppManager.getInstance().getBitmap(R.drawable.resumeclickbutton);
		resumeclickButton = Bitmap.createScaledBitmap(resumeclickButton, (int)(optionback.getWidth()/2.5), optionback.getWidth()/5,true); 
	
		block1 = AppManager.getInstance().getBitmap(R.drawable.block1);
		block1 = Bitmap.createScaledBitmap(block1, blockWidth, blockWidth, true);
		
		block2 = AppManager.getInstance().getBitmap(R.drawable.block2);
		block2 = Bitmap.createScaledBitmap(block2, blockWidth, blockWidth, true);
		
		block3 = AppManager.getInstance().getBitmap(R.drawable.block3);
		block3 = Bitmap.createScaledBitmap(block3, blockWidth, blockWidth, true);
			
		block4 = AppManager.getInstance().getBitmap(R.drawable.block4);
		block4 = Bitmap.createScaledBitmap(block4, blockWidth, blockWidth, true);
		
		block5 = AppManager.getInstance().getBitmap(R.drawable.block5);
		block5 = Bitmap.createScaledBitmap(block5, blockWidth, blockWidth, true);
		
		block6 = AppManager.getInstance().getBitmap(R.drawable.block6);
		block6 = Bitmap.createScaledBitmap(block6, blockWidth, blockWidth, true);
		
		block1click = AppManager.getInstance().getBitmap(R.drawable.block1click);
		block1click = Bitmap.createScaledBitmap(block1click, blockWidth, blockWidth, true);
		
		block2click = AppManager.getInstance().getBitmap(R.drawable.block2click);
		block2click = Bitmap.createScaledBitmap(block2click, blockWidth, blockWidth, true);
		
		block3click = AppManager.getInstance().getBitmap(R.drawable.block3click);
		block3click = Bitmap.createScaledBitmap(block3click, blockWidth, blockWidth, true);
		
		block4click = AppManager.getInstance().getBitmap(R.drawable.block4click);
		block4click = Bitmap.createScaledBitmap(block4click, blockWidth, blockWidth, true);
		
		block5click = AppManager.getInstance().getBitmap(R.drawable.block5click);
		block5click = Bitmap.createScaledBitmap(block5click, blockWidth, blockWidth, true);
		
		block6click = AppManager.getInstance().getBitmap(R.drawable.block6click);
		block6click = Bitmap.createScaledBitmap(block6click, blockWidth, blockWidth, true);
		
		destroyblock1 = AppManager.getInstance().getBitmap(R.drawable.block1eff);
		destroyblock1 = Bitmap.createScaledBitmap(destroyblock1, blockWidth/3, blockWidth/3, true);
		
		destroyblock2 = AppManager.getInstance().getBitmap(R.drawable.block2eff);
		destroyblock2 = Bitmap.createScaledBitmap(destroyblock2, blockWidth/3, blockWidth/3, true);
		
		destroyblock3 = AppManager.getInstance().getBitmap(R.drawable.block3eff);
		destroyblock3 = Bitmap.createScaledBitmap(destroyblock3, blockWidth/3, blockWidth/3, true);
		
		destroyblock4 = AppManager.getInstance().getBitmap(R.drawable.block4eff);
		destroyblock4 = Bitmap.createScaledBitmap(destroyblock4, blockWidth/3, blockWidth/3, true);
		
		destroyblock5 = AppManager.getInstance().getBitmap(R.drawable.block5eff);
		destroyblock5 = Bitmap.createScaledBitmap(destroyblock5, blockWidth/3, blockWidth/3, true);
		
		destroyblock6 = AppManager.getInstance().getBitmap(R.drawable.block6eff);
		destroyblock6 = Bitmap.createScaledBitmap(destroyblock6, blockWidth/3, blockWidth/3, true);
		
		scoreback = AppManager.getInstance().getBitmap(R.drawable.resultback);
		// The result panel covers three quarters of each screen dimension.
		scoreback = Bitmap.createScaledBitmap(scoreback, canvasWidth/2+canvasWidth/4, canvasHeight/2+canvasHeight/4, true);
		
		barborder = AppManager.getInstance().getBitmap(R.drawable.barborder);
		// Takes whatever height the top strip, bottom strip and board leave over, for example 1920
		// - 192 - 192 - 1296 = 240. That remainder is positive only when the height is more than
		// about 1.5 times the width.
		barborder = Bitmap.createScaledBitmap(barborder, canvasWidth, canvasHeight - stagedownback.getHeight()-stageupBack.getHeight()-stagemiddleback.getHeight(), true);
		
		barback = AppManager.getInstance().getBitmap(R.drawable.barback);
		// A further thirty-fifth of the board height is subtracted, for example 240 - 37 = 203.
		barback = Bitmap.createScaledBitmap(barback, canvasWidth, canvasHeight - stagedownback.getHeight()-stageupBack.getHeight()-stagemiddleback.getHeight()-stagemiddleback.getHeight()/35, true);
		
		bar = AppManager.getInstance().getBitmap(R.drawable.bar);
		// Half of the leftover height, for example 120.
		bar = Bitmap.createScaledBitmap(bar, canvasWidth, (canvasHeight-stagedownback.getHeight()-stagemiddleback.getHeight()-stageupBack.getHeight())/2, true);
	    
		// The main menu is the first state, and this call also gives it its init().
		changeGameState(new MainMenuState());
	}
	
	/**
	 * Called by GameThread inside its lock on the surface holder, just before onDraw on the same
	 * thread.
	 */
	public void update() {
		m_state.update();
	}
	
	/**
	 * On the first call m_state is null, so destroy is skipped. Otherwise the old state is
	 * destroyed before the new one runs init, and the new state is published only after init
	 * returns.
	 */
	public void changeGameState(IState state) {
		if(this.m_state!=null) this.m_state.destroy();
		state.init();
		this.m_state = state;
	}
	
	@Override
	protected void onDraw( Canvas canvas ) {
		canvas.drawColor( Color.WHITE );	// 흰색으로 뷰를 지운다.
	
        m_state.render( canvas );
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The state's return value decides whether the touch event counts as handled.
		return m_state.onTouchEvent(event);
	}
	
	/**
	 * Left empty, so a size change keeps the dimensions and bitmaps computed in the constructor.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// On the first creation the constructor's thread is used; after a destroy m_thread is null
		// and a fresh thread is built.
		if ( m_thread == null ) {
			m_thread = new GameThread( getHolder(), this );
		}
		
		m_thread.setRunning( true );
		m_thread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		// Clearing the flag lets the loop in run() end after its current frame.
		m_thread.setRunning( false );
		
		// join is retried after each interruption until the thread has finished, so the surface is
		// not released while a frame is still being drawn.
		while (retry) {
			try {
				m_thread.join();
				retry = false;
				// Clearing the field makes the next surfaceCreated build a new thread instead of
				// restarting the finished one.
				m_thread = null;
			} catch (InterruptedException e) {
				// 예외처리 하지 않음.
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key presses, like touches, are handled entirely by the current state, and its result is
		// returned to the view system.
		return m_state.onKeyDown(keyCode, event);
	}
}
