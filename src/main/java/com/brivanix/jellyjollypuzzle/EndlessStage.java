/*
 * Runs one endless-mode play screen. A grid of block types falls onto a board, the player drags
 * across resting blocks, and on release the selection is cleared only if every selected block
 * shares one type, which scores points and pushes a time bar back. Each update() advances the
 * per-cell effects, ticks the timer that slides the bar left, moves blocks by their speeds,
 * recomputes speeds so blocks stop on the floor or on the block below, and then adjusts difficulty
 * from the score. Touch events set the pause, home and resume flags and the per-cell selection
 * that checkBlockdestroy() consumes on release. Bitmaps, sizes, the database helper and the sound
 * and vibration settings all come from the shared game view through AppManager. init() fills the
 * per-cell objects that the constructor only allocates, so it has to run before update() or
 * render().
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

public class EndlessStage implements IState {

    /**
     * Scratch holder for the latest random block type, reused by init() and by the refill in
     * checkBlockdestroy().
     */
    int rndnum;

    //back
    Bitmap stageupback;
    float stageupbackX,stageupbackY;

    Bitmap stagemiddleback;
    float stagemiddlebackX,stagemiddlebackY;

    Bitmap highscore;
    float highscoreX,highscoreY;

    Bitmap gamescore;
    float gamescoreX,gamescoreY;

    Bitmap optionButton;
    float optionButtonX,optionButtonY;

    Bitmap barborder;
    float barborderX,barborderY;

    Bitmap barback;
    float barbackX,barbackY;

    Bitmap stagedownback;
    float stagedownbackX,stagedownbackY;
    //blocks
    Bitmap block1;

    Bitmap block2;

    Bitmap block3;

    Bitmap block4;

    Bitmap block5;

    Bitmap block6;
    //board bounds
    float downline;
    /**
     * downline is the floor that blocks rest on. leftline and upline are both 0, so columns start
     * at the left edge and new blocks are stacked upward from the top edge.
     */
    float leftline;
    float upline;
    //game setting
    boolean gameOptionButtonclick;
    /**
     * Set when the time bar runs out. Like gameOptionButtonclick, it makes update() return at once
     * and routes touches to the result buttons.
     */
    boolean gamefinish;
    /**
     * homeButtonclick and resumebuttonclick record which button is held between ACTION_DOWN and
     * ACTION_UP. Each one stops the other from being pressed in the same gesture.
     */
    boolean homeButtonclick;
    boolean resumebuttonclick;
    /**
     * Column count. The row count arrayY is one more, so 5 columns give 6 rows and 30 cells, which
     * matches the 30-block case in checkBlockdestroy().
     */
    int arrayX;
    int arrayY;

    Random random;
    //read,set
    int gameTime;
    /**
     * Counts update calls toward timeleveling. When it reaches that count, the bar steps left and
     * the counter restarts at 0.
     */
    int timeLoop;
    /**
     * Update calls per bar step. It starts at 25 and gameleveling() lowers it in stages to 19, so
     * the bar drains faster.
     */
    int timeleveling;
    int score;
    /**
     * New blocks get a random type from 1 to blockRandomNum. It starts at 3 and grows to 6 as the
     * score rises.
     */
    int blockRandomNum;
    int blockwidth;
    //class
    ResultGraphic resultGraphic;
    //array
    int[][] blockNumber;

    /**
     * Per-cell fall speed in pixels per update: 10 while falling and 0 once resting. Only resting
     * cells can be selected. blockNumber above holds each cell's type, 1 to 6.
     */
    int[][] blockSpeed;
    /**
     * Cells picked during the current drag. checkBlockdestroy() clears them after every release.
     */
    boolean[][] blockSelsect;
    BlockDestroyEffect[][] blockeff;
    DrawScore[][] drawscore;
    GameOption gameoption;
    //object
    BlockGraphic[][] blockGraphic;
    /**
     * Top-left pixel position of each cell's block, indexed [column][row]. Refilled cells keep
     * their index but are placed by selection order, so the row index need not match the on-screen
     * order.
     */
    Vector2D[][] blockPosVec;
    BarGraphicObject bargraphic;
    /**
     * Bar position. x is 0 when the bar is full and falls as time runs out; clears push it back
     * up, but never above 0.
     */
    Vector2D barPosVec;

    //게임초기화 로딩
    public EndlessStage()
    {
        // Layout is built top-down: the header at y 0, the bar border directly below it, then the
        // middle board. The bottom panel is anchored to the canvas height instead.
        stageupback = AppManager.getInstance().getGameView().stageupBack;
        stageupbackX = 0;
        stageupbackY=0;
        stagemiddleback = AppManager.getInstance().getGameView().stagemiddleback;
        stagemiddlebackX = 0;
        // The board starts below both the header and the bar border, so the bar strip sits between
        // the header and the board.
        stagemiddlebackY =stageupbackY + stageupback.getHeight()+AppManager.getInstance().getGameView().barborder.getHeight();
        highscore = AppManager.getInstance().getGameView().highscore;
        highscoreX = 0;
        highscoreY = stageupbackY+stageupback.getHeight()/8;
        gamescore = AppManager.getInstance().getGameView().score;
        gamescoreX = 0;
        gamescoreY = highscoreY+highscore.getHeight()+highscore.getHeight()/3;
        optionButton = AppManager.getInstance().getGameView().optionButton;
        // Right-aligns the option button inside the header's width.
        optionButtonX = stageupbackX+stageupback.getWidth()-optionButton.getWidth();
        optionButtonY =0;
        barborder = AppManager.getInstance().getGameView().barborder;
        barborderX = 0;
        barborderY = stageupbackY+stageupback.getHeight();
        barback = AppManager.getInstance().getGameView().barback;
        barbackX = 0;
        barbackY = stageupbackY+stageupback.getHeight()+barback.getHeight()/10;
        stagedownback = AppManager.getInstance().getGameView().stagedownback;
        stagedownbackX = 0;
        stagedownbackY=AppManager.getInstance().getGameView().canvasHeight - stagedownback.getHeight()+2;
        block1 = AppManager.getInstance().getGameView().block1;
        block2 = AppManager.getInstance().getGameView().block2;
        block3 = AppManager.getInstance().getGameView().block3;

        block4 = AppManager.getInstance().getGameView().block4;
        block5 = AppManager.getInstance().getGameView().block5;
        block6 = AppManager.getInstance().getGameView().block6;
        // The floor is the bottom edge of the middle board. checkBlockSpeed() stops any block
        // whose bottom reaches it.
        downline = stagemiddlebackY+stagemiddleback.getHeight();
        leftline = 0;
        upline = 0;

        gameOptionButtonclick = false;
        gamefinish=false;
        homeButtonclick=false;
        resumebuttonclick=false;
        arrayX = AppManager.getInstance().getGameView().blockWidthcnt;
        arrayY = AppManager.getInstance().getGameView().blockWidthcnt+1;

        random = new Random();
        gameTime = 0;
        timeLoop = 0;
        timeleveling =25;
        score = 0;

        blockRandomNum = 3;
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
        // The bar is placed half of its own height below the top of the border.
        barPosVec = new Vector2D(barbackX,barborderY+AppManager.getInstance().getGameView().bar.getHeight()/2);

    }

    //게임초기 세팅
    public void init()
    {
        // Each cell gets fresh effect and score objects, an unselected flag, a random type from 1
        // to 3 (blockRandomNum at this point) and a speed of 10.
        for(int i=0; i<arrayX; i++)
        {
            for(int j=0; j<arrayY; j++)
            {
                drawscore[i][j] = new DrawScore();
                blockSelsect[i][j] = false;
                blockeff[i][j] = new BlockDestroyEffect(0, 0);
                rndnum = random.nextInt(blockRandomNum) + 1;
                if(rndnum == 1)
                {
                    blockGraphic[i][j] = new BlockGraphic(block1);
                    blockNumber[i][j] = 1;
                    blockSpeed[i][j] = 10;
                }
                if(rndnum == 2)
                {
                    blockGraphic[i][j] = new BlockGraphic(block2);

                    blockNumber[i][j] = 2;
                    blockSpeed[i][j] = 10;
                }
                if(rndnum == 3)
                {
                    blockGraphic[i][j] = new BlockGraphic(block3);
                    blockNumber[i][j] = 3;
                    blockSpeed[i][j] = 10;
                }
                // Columns sit side by side, one blockwidth apart, and row j starts j widths above
                // upline, so the board fills by falling. With blockwidth 100, cell (2,3) starts at
                // (200, -300). Positions are set only for column indices 0 to 4.
                if(i == 0)
                {		//x  y
                    blockPosVec[i][j]  = new Vector2D(leftline,upline-blockwidth*j);
                }
                if(i ==1)
                {
                    blockPosVec[i][j] = new Vector2D(leftline+blockwidth,upline-blockwidth*j);
                }
                if(i == 2)
                {
                    blockPosVec[i][j] = new Vector2D(leftline+blockwidth*2,upline-blockwidth*j);
                }
                if(i ==3)
                {
                    blockPosVec[i][j] = new Vector2D(leftline+blockwidth*3,upline-blockwidth*j);
                }
                if(i ==4)
                {
                    blockPosVec[i][j] = new Vector2D(leftline+blockwidth*4,upline-blockwidth*j);
                }
            }
        }
        bargraphic.setPosition(barPosVec.x, barPosVec.y);


    }

    public void update()
    {
        // While the option menu is open or the game is over, nothing moves: the timer, the effects
        // and the blocks all freeze.
        if(gameOptionButtonclick==true||gamefinish==true)
        {return;}
        for(int i=0; i<arrayX; i++)
        {
            for(int j=0; j<arrayY; j++)
            {
                blockeff[i][j].Update();
                blockGraphic[i][j].update();;
                drawscore[i][j].Update();
            }
        }


        // Order matters. Blocks first move by the previous speeds, then checkBlockSpeed() snaps
        // back any block that overshot and sets the speeds for the next move.
        gameTimeCheck();
        setPosblock();
        checkBlockSpeed();

        gameleveling();


    }

    /**
     * Picks difficulty from the score. The bounds are strict, so a score of exactly 3000, 10000,
     * 20000 or 25000 matches no range. Nothing resets the settings, so they stay if the score
     * later drops or passes 30000. For example, a score of 12000 gives 5 types and a bar step
     * every 21 updates.
     */
    public void gameleveling()
    {
        if(score>3000&&score<10000)
        {
            blockRandomNum =4;
            timeleveling=23;
        }
        if(score>10000&&score<20000)
        {
            blockRandomNum =5;
            timeleveling=21;
        }
        if(score>20000&&score<25000)
        {
            blockRandomNum =6;
            timeleveling=20;
        }
        if(score>25000&&score<30000)
        {
            timeleveling=19;
        }
    }
    /**
     * Once every timeleveling updates, the bar slides 3 pixels left.
     */
    public void gameTimeCheck()
    {
        timeLoop++;
        if(timeLoop>=timeleveling)
        {
            timeLoop=0;
            barPosVec.x -= 3;
            // The game ends once the bar has moved left by the border width minus width/5.2. A
            // 520-pixel border ends at x <= -420, which is 140 steps from full, or 3500 updates at
            // 25 per step with no clears.
            if(barPosVec.x<=(-1)*(barborder.getWidth()-barborder.getWidth()/5.2)){
                if(AppManager.getInstance().getGameView().endlessDBScore < score)
                {
                    SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getWritableDatabase();
                    // The stored best is updated by matching the row on its old value. The cached
                    // endlessDBScore is then set so render() shows the new best.
                    db.execSQL("UPDATE GameBoard set enddlessscore = "+score+" WHERE enddlessscore = "+AppManager.getInstance().getGameView().endlessDBScore+";");
                    AppManager.getInstance().getGameView().endlessDBScore = score;

                    db.close();

                }
                resultGraphic.gamescore(score);
                // Because gamefinish stops update(), this branch runs only once per game.
                gamefinish = true;

            }
        }
        // The bar graphic is repositioned every tick, which also picks up pushes made by
        // checkBlockdestroy().
        bargraphic.setPosition(barPosVec.x, barPosVec.y);

    }
    public void setPosblock()
    {
        for(int i=0; i<arrayX; i++)
        {
            for(int j=0; j<arrayY; j++)
            {	blockPosVec[i][j].y = blockPosVec[i][j].y +blockSpeed[i][j];
                blockGraphic[i][j].setPosition(blockPosVec[i][j].x, blockPosVec[i][j].y);
            }
        }

    }
    public void checkBlockSpeed()
    {

        for(int i=0;i<arrayX;i++)
        {
            for(int j=0;j<arrayY;j++)
            {
                // Speeds reset to falling on every call. A block whose support was cleared starts
                // falling again with no extra bookkeeping.
                blockSpeed[i][j] = 10;

            }
        }
        for(int i=0;i<arrayX;i++)
        {
            for(int j=0;j<arrayY;j++)
            {
                // A block whose bottom reaches the floor stops, and one that overshot is set
                // exactly on the floor. With downline 1000 and width 100, y 905 becomes 900.
                if(blockPosVec[i][j].y+blockwidth>=downline)
                {
                    blockSpeed[i][j] = 0;
                    if(blockPosVec[i][j].y+blockwidth>downline)
                    {
                        blockPosVec[i][j].y = downline-blockwidth;
                    }
                }

            }
        }
        for(int k=0;k<arrayX;k++)
        {		//y=i x=k
            for(int i=0;i<arrayY;i++)
            {
                for(int j=0;j<arrayY;j++)
                {
                    // The reference comparison skips a cell compared with itself, so every ordered
                    // pair of rows in column k is checked.
                    if(blockPosVec[k][i] != blockPosVec[k][j])
                    {
                        if(blockPosVec[k][i].y<blockPosVec[k][j].y)
                        {
                            // A block stops when any block lower in its column is within one width
                            // below it, even if that lower block is still falling. If the two
                            // overlap, it is lifted to sit exactly on top: with width 100, a lower
                            // block at 500 and an upper one at 420, the upper moves to 400.
                            if(blockPosVec[k][j].y-blockPosVec[k][i].y<=blockwidth)
                            {
                                blockSpeed[k][i] = 0;
                                if(blockPosVec[k][j].y-blockPosVec[k][i].y<blockwidth)
                                {
                                    blockPosVec[k][i].y=blockPosVec[k][j].y-blockwidth;
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    public void render(Canvas canvas) {
        // Blocks are drawn after the board but before the header image, so blocks passing through
        // the header area are covered by it.
        canvas.drawBitmap(stagemiddleback,stagemiddlebackX,stagemiddlebackY,null);

        for(int i=0; i<arrayX; i++)
        {
            for(int j=0; j<arrayY; j++)
            {
                blockGraphic[i][j].draw(canvas);

            }
        }
        canvas.drawBitmap(stageupback,stageupbackX,stageupbackY,null);
        for(int i=0; i<arrayX; i++)
        {
            for(int j=0; j<arrayY; j++)
            {
                // Score pop-ups and destroy effects are drawn after the header, so they show over
                // it.
                drawscore[i][j].draw(canvas);
                blockeff[i][j].draw(canvas);

            }
        }

        canvas.drawBitmap(gamescore, gamescoreX, gamescoreY, null);
        canvas.drawBitmap(highscore, highscoreX, highscoreY,null);
        canvas.drawBitmap(barback, barbackX, barbackY, null);
        bargraphic.draw(canvas);
        // The border is drawn after the bar and so lies over it.
        canvas.drawBitmap(barborder, barborderX, barborderY,null);
        canvas.drawBitmap(stagedownback,stagedownbackX,stagedownbackY,null);

        canvas.drawBitmap(optionButton, optionButtonX, optionButtonY, null);
        // The option overlay is drawn only while the menu is open.
        if(gameOptionButtonclick)
        {
            gameoption.draw(canvas);
        }



        // A new Paint is built on every render. Its text size equals the score label's height and
        // it aligns text to the right.
        Paint sc = new Paint();
        sc.setTextAlign(Paint.Align.RIGHT);
        sc.setTypeface(Typeface.create((String) null, Typeface.BOLD));
        sc.setTextSize(gamescore.getHeight());
        sc.setColor(Color.WHITE);
        // Groups digits in threes: 1234567 formats as 1,234,567 in a locale that uses commas.
        DecimalFormat endscoreformat = new DecimalFormat("#,###,###"); // 처음숫자단위,구분자 단위,소숫점아래 점수까짖량
        String endgamescore = endscoreformat.format(score);

        int endhighgamescore = AppManager.getInstance().getGameView().endlessDBScore;


        DecimalFormat endhighgamescoreformat = new DecimalFormat("#,###,###"); // 처음숫자단위,구분자 단위,소숫점아래 점수까짖량
        String highgamescore = endhighgamescoreformat.format(endhighgamescore);
        // With right alignment, x is the right edge of the number, 2.2 label widths from the
        // label's left. The baseline sits a tenth of a label height above the label's bottom.
        canvas.drawText(""+highgamescore, (int)(highscoreX+highscore.getWidth()*2.2), highscoreY+highscore.getHeight()-highscore.getHeight()/10, sc);
        canvas.drawText(""+endgamescore, (int)(gamescoreX+gamescore.getWidth()*2.2), gamescoreY+gamescore.getHeight()-highscore.getHeight()/10, sc);

        // The result overlay is drawn last, over everything else.
        if(gamefinish){
            resultGraphic.draw(canvas);
        }

    }

    /**
     * Returns false for every key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A press hits the option button when it is right of the button's left edge and above its
        // bottom edge; the other two edges are not tested.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            float x = event.getX();
            float y = event.getY();
            if(optionButtonX<x && y<optionButtonY+optionButton.getHeight())
            {
                gameOptionButtonclick = true;
            }
            if(gameOptionButtonclick)
            {

                // Home and resume are exclusive: each is accepted only if the other is not already
                // pressed. Their actions wait for ACTION_UP.
                if(gameoption.homeX()<x&&x<gameoption.homeXX()&&gameoption.homeY()<y&&y<gameoption.homeYY()&&resumebuttonclick==false)
                {
                    gameoption.changehomeButton(AppManager.getInstance().getGameView().homeclickButton);
                    homeButtonclick=true;
                }
                ;
                if(gameoption.resumeX()<x&&x<gameoption.resumeXX()&&gameoption.resumeY()<y&&y<gameoption.resumeYY()&&homeButtonclick==false)
                {
                    gameoption.changeresumeButton(AppManager.getInstance().getGameView().resumeclickButton);
                    resumebuttonclick=true;
                }
                ;
                if(gameoption.soundX()<x&&x<gameoption.soundXX()&&gameoption.soundY()<y&&y<gameoption.soundYY())
                {
                    // The sound flag keeps the second branch from flipping the value straight back
                    // after the first set it to 1. Each tap toggles 0 to 1, or 1 to 0, once.
                    boolean sound=false;
                    if(AppManager.getInstance().getGameView().DBsound==0)
                    {
                        sound=true;
                        int soundnum = 1;
                        SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getWritableDatabase();
                        // The row is found by its old value, and then the cached DBsound is
                        // updated. Block sounds play only when DBsound is 0.
                        db.execSQL("UPDATE GameBoard set sound = "+soundnum+" WHERE sound = "+AppManager.getInstance().getGameView().DBsound+";");
                        AppManager.getInstance().getGameView().DBsound = soundnum;
                        db.close();
                    }
                    if(AppManager.getInstance().getGameView().DBsound==1&&sound==false)
                    {
                        int soundnum = 0;
                        SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getWritableDatabase();
                        db.execSQL("UPDATE GameBoard set sound = "+soundnum+" WHERE sound = "+AppManager.getInstance().getGameView().DBsound+";");
                        AppManager.getInstance().getGameView().DBsound = soundnum;
                        db.close();
                    }
                }
                // Vibration uses the same toggle pattern. m_Vibrator is used only when DBvibrator
                // is 0.
                if(gameoption.vibX()<x&&x<gameoption.vibXX()&&gameoption.vibY()<y&&y<gameoption.vibYY())
                {
                    boolean vibrator=false;
                    if(AppManager.getInstance().getGameView().DBvibrator==0)
                    {
                        vibrator=true;
                        int vibnum = 1;
                        SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getWritableDatabase();
                        db.execSQL("UPDATE GameBoard set vibrator = "+vibnum+" WHERE vibrator = "+AppManager.getInstance().getGameView().DBvibrator+";");
                        AppManager.getInstance().getGameView().DBvibrator = vibnum;
                        db.close();
                    }
                    if(AppManager.getInstance().getGameView().DBvibrator==1&&vibrator==false)
                    {
                        int vibnum = 0;
                        SQLiteDatabase db = AppManager.getInstance().getGameView().m_dbmanager.getWritableDatabase();
                        db.execSQL("UPDATE GameBoard set vibrator = "+vibnum+" WHERE vibrator = "+AppManager.getInstance().getGameView().DBvibrator+";");
                        AppManager.getInstance().getGameView().DBvibrator = vibnum;
                        db.close();
                    }
                }
            }
            if(gamefinish)
            {
                // Result-screen buttons follow the same rule as the menu: the press only
                // highlights, and the action happens on release.
                if(resultGraphic.homeX<x&&x<resultGraphic.homeXX()&&resultGraphic.homeY<y&&y<resultGraphic.homeYY()&&resumebuttonclick==false)
                {
                    resultGraphic.changehomeButton(AppManager.getInstance().getGameView().homeclickButton);
                    homeButtonclick=true;
                }
                if(resultGraphic.resumeX<x&&x<resultGraphic.resumeXX()&&resultGraphic.resumeY<y&&y<resultGraphic.resumeYY()&&homeButtonclick==false)
                {
                    resultGraphic.changeresumeButton(AppManager.getInstance().getGameView().resumeclickButton);
                    resumebuttonclick=true;
                }
            }
            // Blocks can be selected only during live play, and only when resting (speed 0).
            if(gameOptionButtonclick==false&&gamefinish==false)
            {
                for(int i=0;i<arrayX;i++)
                {
                    for(int j=0;j<arrayY;j++)//i=x j=y
                    {
                        if(blockSpeed[i][j]==0)
                        {
                            // The hit box is inset 8 pixels on every side, so a touch in the gap
                            // between neighbours selects neither. A block at x 100 with width 100
                            // accepts 108 < x < 192.
                            if(blockPosVec[i][j].x+8<x&&x<blockPosVec[i][j].x+blockwidth-8&&blockPosVec[i][j].y+8<y&&y<blockPosVec[i][j].y+blockwidth-8)
                            {
                                if(AppManager.getInstance().getGameView().DBsound==0)
                                {
                                    AppManager.getInstance().getGameView().m_sound.play(1);
                                }

                                // The selected block switches to its type's click bitmap.
                                if(blockNumber[i][j] == 1)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block1click,true);
                                }
                                if(blockNumber[i][j] == 2)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block2click,true);

                                }
                                if(blockNumber[i][j] == 3)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block3click,true);

                                }
                                if(blockNumber[i][j] == 4)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block4click,true);
                                }
                                if(blockNumber[i][j] == 5)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block5click,true);
                                }
                                if(blockNumber[i][j] == 6)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block6click,true);
                                }
                                blockSelsect[i][j] = true;
                            }


                        }
                    }


                }
                // Presses during live play return here. All other presses reach the same return
                // true at the end.
                return true;

            }
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            float x = event.getX();
            float y = event.getY();
            if(gameOptionButtonclick==false&&gamefinish==false)
            {
                for(int i=0;i<arrayX;i++)
                {
                    for(int j=0;j<arrayY;j++)//i=x j=y
                    {
                        // Dragging adds only blocks not yet selected, so the sound plays once per
                        // block. Any resting block the finger crosses is added, with no
                        // requirement that it touch the previous one.
                        if(blockSelsect[i][j]==false&&blockSpeed[i][j]==0)
                        {
                            if(blockPosVec[i][j].x+8<x&&x<blockPosVec[i][j].x+blockwidth-8&&blockPosVec[i][j].y+8<y&&y<blockPosVec[i][j].y+blockwidth-8)
                            {
                                if(AppManager.getInstance().getGameView().DBsound==0)
                                {
                                    AppManager.getInstance().getGameView().m_sound.play(1);
                                }

                                if(blockNumber[i][j] == 1)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block1click,true);
                                }
                                if(blockNumber[i][j] == 2)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block2click,true);

                                }
                                if(blockNumber[i][j] == 3)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block3click,true);

                                }
                                if(blockNumber[i][j] == 4)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block4click,true);
                                }
                                if(blockNumber[i][j] == 5)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block5click,true);
                                }
                                if(blockNumber[i][j] == 6)
                                {
                                    blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block6click,true);
                                }
                                blockSelsect[i][j] = true;
                            }


                        }
                    }


                }
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_UP)
        {
            float x = event.getX();
            float y = event.getY();

            // The option button is checked again on release.
            if(optionButtonX<x && y<optionButtonY+optionButton.getHeight())
            {
                gameOptionButtonclick = true;
            }

            if(gameOptionButtonclick)
            {
                // Home goes to the main menu. Resume restores its bitmap and closes the menu,
                // which lets update() run again.
                if(homeButtonclick)
                {
                    gameoption.changehomeButton(AppManager.getInstance().getGameView().homeButton);
                    gameOptionButtonclick = false;
                    homeButtonclick=false;

                    AppManager.getInstance().getGameView().changeGameState(new MainMenuState());

                }
                if(resumebuttonclick)
                {
                    gameoption.changeresumeButton(AppManager.getInstance().getGameView().resumeButton);
                    resumebuttonclick=false;
                    gameOptionButtonclick = false;
                }
            }
            if(gamefinish)
            {
                // After game over, home goes to the main menu and resume starts a fresh
                // EndlessStage instead of continuing.
                if(homeButtonclick)
                {
                    resultGraphic.changehomeButton(AppManager.getInstance().getGameView().homeButton);
                    AppManager.getInstance().getGameView().changeGameState(new MainMenuState());
                }
                if(resumebuttonclick)
                {
                    resultGraphic.changeresumeButton(AppManager.getInstance().getGameView().resumeButton);
                    AppManager.getInstance().getGameView().changeGameState(new EndlessStage());
                }
            }
            // Every release ends the drag. Any selection is scored or rejected and then cleared,
            // even when the touch was on the menu or result screen.
            checkBlockdestroy();
        }
        return true;
    }
    /**
     * Totals the selection and restores normal bitmaps. If all selected blocks share one type, it
     * scores them, pushes the bar right and respawns those cells above the board with new random
     * types; otherwise it vibrates.
     */
    public void checkBlockdestroy()
    {
        int selectblockCnt=0;
        int selectblocknum=0;
        boolean blockdestory=false;
        for(int i =0;i<arrayX;i++)
        {
            for(int j=0;j<arrayY;j++)
            {
                if(blockSelsect[i][j]== true)
                {
                    selectblockCnt++;
                    // each block type adds to its own base-32 digit (at most 30 blocks, so no digit carries)
                    if(blockNumber[i][j]==1)
                    {
                        selectblocknum+=1;
                    }
                    if(blockNumber[i][j]==2)
                    {
                        selectblocknum+=32;
                    }
                    if(blockNumber[i][j]==3)
                    {
                        selectblocknum+=1024;
                    }
                    if(blockNumber[i][j]==4)
                    {
                        selectblocknum+=32768;
                    }
                    if(blockNumber[i][j]==5)
                    {
                        selectblocknum+=1048576;
                    }
                    if(blockNumber[i][j]==6)
                    {
                        selectblocknum+=33554432;
                    }
                    if(blockNumber[i][j] == 1)
                    {
                        blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block1,false);
                    }
                    if(blockNumber[i][j] == 2)
                    {
                        blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block2,false);
                    }
                    if(blockNumber[i][j] == 3)
                    {
                        blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block3,false);
                    }
                    if(blockNumber[i][j] == 4)
                    {
                        blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block4,false);

                    }
                    if(blockNumber[i][j] == 5)
                    {
                        blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block5,false);

                    }
                    if(blockNumber[i][j] == 6)
                    {
                        blockGraphic[i][j].changeblock(AppManager.getInstance().getGameView().block6,false);
                    }

                }
            }

        }
        // all selected blocks share one type
        if(selectblockCnt==selectblocknum||selectblockCnt*32==selectblocknum||selectblockCnt*1024==selectblocknum||selectblockCnt*32768==selectblocknum||selectblockCnt*1048576==selectblocknum||33554432*selectblockCnt==selectblocknum)
        {
            blockdestory=true;
            // Scoring: a single block costs 1 point, 2 to 29 blocks earn count squared (5 blocks
            // earn 25), and 30 blocks earn 3000 plus a vibration.
            if(selectblockCnt==1)
            {
                score-=1;
            }
            if(selectblockCnt>=2&&selectblockCnt<=29)
            {
                score =score + selectblockCnt*selectblockCnt;
            }
            if(selectblockCnt==30)
            {
                if(AppManager.getInstance().getGameView().DBvibrator==0)
                {
                    AppManager.getInstance().getGameView().m_Vibrator.vibrate(500);	}

                score =score + selectblockCnt*100;
            }
            // Time bonus: 2 pixels per block (5 blocks give 10), or 450 pixels for 30 blocks,
            // never past the full position 0.
            if(selectblockCnt>1&&selectblockCnt<30)
            {
                barPosVec.x += selectblockCnt*2;

                if(barPosVec.x>0)
                {
                    barPosVec.x=0;
                }
            }
            if(selectblockCnt==30)
            {
                barPosVec.x += selectblockCnt*15;
                if(barPosVec.x>0)
                {
                    barPosVec.x=0;
                }


            }

            for(int i=0;i<arrayX;i++)
            {
                int j=0;
                int k=0;
                // k counts the selected cells already respawned in this column, so they stack
                // upward from y = 1. With width 100, the first goes to 1 and the next to -99, and
                // then they fall back in.
                for(k=0;j<arrayY;j++)
                {
                    if(blockSelsect[i][j]==true)
                    {
                        // The effect and the score pop-up start at the old position before it is
                        // overwritten below.
                        blockeff[i][j].EffectStartSetting(true,blockPosVec[i][j].x,blockPosVec[i][j].y, blockNumber[i][j]);
                        if(selectblockCnt<=30)
                        {
                            drawscore[i][j].EffectStartSetting(true,selectblockCnt,blockPosVec[i][j].x+blockwidth/2 + blockwidth/8 + blockwidth/20,blockPosVec[i][j].y);
                        }
                        // The new type comes from the current blockRandomNum, so later levels
                        // refill with up to 6 types. Speed is not set here; the next
                        // checkBlockSpeed() decides it.
                        rndnum = random.nextInt(blockRandomNum) + 1;
                        blockPosVec[i][j].x=blockwidth*i;
                        blockPosVec[i][j].y=1-blockwidth*k;
                        if(rndnum == 1)
                        {
                            blockGraphic[i][j].changeblock(block1);
                            blockNumber[i][j] = 1;
                        }
                        if(rndnum == 2)
                        {
                            blockGraphic[i][j].changeblock(block2);
                            blockNumber[i][j] = 2;

                        }
                        if(rndnum == 3)
                        {
                            blockGraphic[i][j].changeblock(block3);
                            blockNumber[i][j] = 3;

                        }
                        if(rndnum == 4)
                        {
                            blockGraphic[i][j].changeblock(block4);
                            blockNumber[i][j] = 4;
                        }
                        if(rndnum == 5)
                        {
                            blockGraphic[i][j].changeblock(block5);
                            blockNumber[i][j] = 5;
                        }
                        if(rndnum == 6)
                        {
                            blockGraphic[i][j].changeblock(block6);
                            blockNumber[i][j] = 6;
                        }
                        k++;
                    }

                }
            }
        }
        // The selection is always cleared, whether or not it was destroyed.
        for(int i =0;i<arrayX;i++)
        {
            for(int j=0;j<arrayY;j++)
            {
                blockSelsect[i][j]= false;
            }
        }
        // A mismatched selection vibrates for 500 ms when DBvibrator is 0.
        if(AppManager.getInstance().getGameView().DBvibrator==0&&blockdestory==false)
        {
            AppManager.getInstance().getGameView().m_Vibrator.vibrate(500);
        }
    }
    /**
     * Nothing is released when this state is left.
     */
    @Override
    public void destroy() {

    }



}
