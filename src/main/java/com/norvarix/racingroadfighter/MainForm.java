/*
 * Draws and runs a two-column road racing game on a SurfaceView: a swipe-driven menu of four pages
 * (car carousel, stage carousel, start page, race) and the race itself. init decodes and scales
 * every bitmap and lays out every position from the static screen size wid and hei, so those must
 * hold the real screen size before construction; surfaceCreated then starts a GameThread that is
 * given this view. doDraw draws one frame and advances whatever is on screen, flipping pages by
 * rotating the canvas about the bottom-right corner. During a race it calls the draw helpers in a
 * fixed order, because later ones read values earlier ones set, such as roadInc, stopFlag,
 * dashBoardX and Bullet. Much of the state lives in static fields and flags shared between the
 * swipe listener, the draw helpers and restartGame.
 */
package com.norvarix.racingroadfighter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MainForm extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Player car position in pixels and the horizontal range it may occupy; init and restartGame
	 * set carXmin and carXmax to the left and right lane positions on the road, and drawFighterCar
	 * clamps carX between them.
	 */
	static float carX, carY,carXmin,carXmax;//Car variables

    public  float actualVolume;

	static boolean nextGame = false;
	/**
	 * One of these four is set while a stage card sits in the centre of page 2; when a race is won
	 * drawProgressBar copies the set one back into level (1 to 4).
	 */
	public static boolean gameLevel1 = false;
	public static boolean gameLevel2 = false;
	public static boolean gameLevel3 = false;
	public static boolean gameLevel4 = false;
	
	/**
	 * wid and hei hold the screen size that nearly every size and position in init is derived
	 * from. centerStage is the road index 0..3: page 2 sets it from the centred stage card, Road
	 * picks the road bitmap with it, and restartGame advances it after a win.
	 */
	static int wid = 0, hei = 0,totalCars = 10, centerStage = 0; //for width and height
	
	//Cover scrolling variables
	static float coverX = wid / 2.9f,startCoverX = 0,endCoverX = 0;
	/**
	 * Which menu page doDraw draws. During a flip the page being left and the page arriving are
	 * both set, and doDraw clears the old one once the rotation passes 90 or -90 degrees.
	 */
	static boolean page1 = true, page2 = false, page3 = false, page4 = false;
	/**
	 * gameStart keeps doDraw on the splash screen until splashTime runs out.
	 */
	public static boolean loaded = false,loaded2 = false,gameStart = true;
	/**
	 * pageChanging marks a forward flip and pageBackChanging a backward one; the swipe handlers
	 * refuse to start a new flip while either is set.
	 */
	static boolean pageChanging = false, pageBackChanging= false;
	
	/**
	 * Number of asteroid slots. drawRandomAstro only walks the first totalAstro / 2 slots (2 with
	 * 5) and draws each of those twice, mirrored across the screen.
	 */
	static int totalAstro = 5;
	
	/**
	 * Weapon selection: drawFireButton takes the first of butf1, butf2, butf3 that is set and uses
	 * that weapon's ammo count, shot bitmap and car variant. fireReady is set by drawFighterCar
	 * whenever a left swipe is being handled.
	 */
	public  static boolean butf1 = true, butf2 = false, butf3 = false, fireReady = false; //bazooka checking variable
	
	/**
	 * Decremented by drawBullets each time a shot hits a car or leaves the top of the screen.
	 */
	static int bullNumber = 0; //Bazooka number
	
	/**
	 * nosStatus is the boost state read by drawNos, speedoMeter and drawFighterCar; any contact
	 * with traffic and reaching the finish clear it.
	 */
	public  static boolean nosStatus = false,selectionFlag = false; //NOS checking
	
	/**
	 * Starts at 10 so the shot arrays below get ten slots; init then sets it to 0, and
	 * drawFireButton overwrites it each frame with the selected weapon's ammo count, which
	 * drawBullets uses as its loop bound. The arrays keep their length of ten.
	 */
	static int BulletCount=10;
	
	/**
	 * True while shot slot i is travelling up the screen; drawBullets clears it when the shot hits
	 * a car or leaves the top.
	 */
	public static boolean[] bulletY1Activate = new boolean[BulletCount];
	
	/**
	 * Random 0 or 1 picking which column, bullX1 or bullX2, the falling ammo pickup uses.
	 */
	private float Lane;
	/**
	 * Column of shot slot i: 1 fires from the left lane position bulletX1, 2 from the right lane
	 * position bulletX2; init sets every slot to 1.
	 */
	static int lane[] = new int[BulletCount];
	
	/**
	 * Pixels that the road and everything on it move per frame. drawProgressBar sets it per level
	 * every frame, drawNos scales it up while boosting, and the finish sequence slows it back
	 * down.
	 */
	static float roadInc = 1;

	/**
	 * Steering requests from the swipe listener; drawFighterCar moves the car toward the requested
	 * side and clears both on arrival at the edge.
	 */
	static boolean swipeLeft = true, swipeRight = false;
	public static boolean fire = false;
	
	/**
	 * Set true when the car settles at carXmin and false when it settles at carXmax.
	 */
	static boolean leftLane = true;
	
	/**
	 * drawProgressBar sets it during the race; drawFireButton draws the three weapon icons only
	 * while it is true.
	 */
	public  static boolean activateButton = false;
	
	/**
	 * Size of the restart button and the positions init computes from it for the end menu.
	 */
	static float buttonWid = 0,buttonHei = 0, backX = 0, backY = 0,restartX = 0, restartY = 0;
	/**
	 * gameOver swaps the race for the end menu in doDraw; gameRestart makes the next race frame
	 * call restartGame; gameChange is set on a win so restartGame moves to the next stage instead
	 * of stage 0.
	 */
	static boolean gameOver = false, gameRestart = false, gameChange = false;
	
	/**
	 * Set when the progress car reaches the top of the progress bar: spawning, steering, shooting
	 * and pickups stop, and the finish sequence runs.
	 */
	static boolean stopFlag = false;
	
	static boolean levFirst = false,levSecond = false;
	
	AudioManager audioManager;
	
	/**
	 * Boost reserve from 1 to 100: drawNos drains 0.5 per frame while boosting and keeps it from
	 * going below 1; each collected nitrous bottle adds 20, capped at 100.
	 */
	public static float nos = 100.0f;
	
	/**
	 * While set, swipes no longer steer, drawProgressBar and the fuel, distance and boost updates
	 * are skipped, and the play and back buttons are drawn instead of the pause button.
	 */
	public static boolean pauseFlag = false;

    /**
     * Sound pool for the short effects; play takes the sound id, left and right volume, priority,
     * loop count (0 plays once) and playback rate.
     */
    public static SoundPool soundPool;

    public static SoundPool soundPool2;

    public static int soundIdLaser;

    public static int soundIdSkid;

    public static int soundIdBlast;

    public static int soundIdSwirl;

    public static int soundIdTurnPage;

    public static int soundIdNos;

    public static int soundMusicSplash;

    public static int soundMusicMainDrum;

    public static int soundMusicMainMenu;

    public static int soundMusicMain;

    public static int soundMusicSelection;

    /**
     * Volume used for the page-turn sound in the swipe handlers.
     */
    public static float volume;

    public static int soundMusicSelection2;


	//---------------------------------------Load Image--------------------------------------------------------
	
	private Bitmap car1; //Main car

	/**
	 * healthTank is the falling repair pickup; restart is the end-menu button shown when the race
	 * was lost.
	 */
	public Bitmap healthTank,restart = null;
	
	/**
	 * Weapon selector icons, drawn in a column left of the road at ButEventX.
	 */
	Bitmap f1,f2,f3;
	
	/**
	 * Boost indicator: lightImage1 is drawn while boost is off and lightImage2 while it is on,
	 * both at lightImageX and lightImageY over the speedometer.
	 */
	private Bitmap lightImage1,lightImage2;
	
	private float lightImageX,lightImageY;
	
	/**
	 * fuelGuage is the dial and fuelGuageBar the needle that drawFuelMeter rotates by
	 * currentFuelLevel degrees.
	 */
	private Bitmap fuelGuage,fuelGuageBar;
	
	/**
	 * dashBoard is drawn every race frame; drawBullets draws dashBoardSec over it on the frame a
	 * shot leaves the car.
	 */
	private Bitmap dashBoard,dashBoardSec;
	
	private float dashBoardX,dashBoardY;
	
	float fuelGuageX,fuelGuageY,fuelGuageBarX,fuelGuageBarY;

	/**
	 * carRed1 to carRed3 are the chosen car with each of the three weapons; drawFireButton swaps
	 * car1 to the one matching the selected weapon. The other three make up the race progress bar:
	 * a small car climbing a vertical bar toward a finish dot.
	 */
	private Bitmap carRed1, carRed2, carRed3, progressCar, progressBar, dotGreen; //Progressbar variables

	/**
	 * progressCarY starts near the bottom of the bar and drawProgressBar moves it up; once it is
	 * no longer below progressBarY the race is finished.
	 */
	static int progressBarX,progressBarY, dotGreenX, dotGreenY, progressCarX, progressCarY;
	/**
	 * Race progress: barCount grows by 0.25 per unpaused frame and changes level at 250, 500 and
	 * 750; barMax is the count past which the finish sequence runs even if the progress car has
	 * not arrived.
	 */
	float barCount,barMax;

    /**
     * Carousel images: ten car cards for page 1 and four road cards for page 2.
     */
    Bitmap[] coverCars = null;
    Bitmap[] coverStage = null;

	/**
	 * Speedometer dial and needle; speedoMeter recomputes the dial position every frame.
	 */
	private Bitmap speedBack,needle;
	public static float speedBackX, speedBackY;
	private float needleX,needleY;

	private Bitmap playButton;
	/**
	 * Measured sizes of the weapon icons, speedometer and pause button, kept static alongside the
	 * play button bounds below.
	 */
	public static float f1H,f1W,f2H,f2W,f3H,f3W,speedbackH,speedbackW,pauseH,pauseW;
	public static float playX, playY, playHeight, playWidth;
	/**
	 * Side strips drawn left and right of the road at the same scroll offset as the road.
	 */
	private Bitmap roadTrack1,roadTrack2, pauseButton;
	public static float pauseX, pauseY;
	
	/**
	 * Bounds of the fire button; drawFireButton recomputes the position each frame.
	 */
	public static float fireButtonX, fireButtonY, fireButtonH, fireButtonW;

	/**
	 * One road bitmap per stage, each twice the screen height. roadY is the scroll offset, roadX
	 * the road's left edge and roadX2 its right edge.
	 */
	private Bitmap road1, road2, road3, road4; //Road image
	int roadY = 0, roadX = 0, roadX2, road1ID;

	/**
	 * End-menu pictures: drawMenu shows fuelOver when the race was not finished and carCrashImage
	 * when it was.
	 */
	private Bitmap carCrashImage, fuelOver;

	/**
	 * Health bar rectangle. Damage moves carHealthRight toward carHealthLeft; healthDiff is the
	 * full width, and carHealthMax and carHealthMin are the bounds the repair pickup clamps to.
	 */
	float carHealthLeft, carHealthTop, carHealthRight, carHealthBottom,
			healthDiff, carHealthMax, carHealthMin;
	
	Bitmap fireButton;
	
	RectF healthBar = null;
	
	/**
	 * Weapon icon layout: ButEventX is the icon column left of the road, ButEventX2 a column right
	 * of it, ButEventf1 to ButEventf3 the tops of the three icons and ButDiff the step between
	 * them.
	 */
	public static int ButDiff,ButEventX,ButEventf1,ButEventf2,ButEventf3,ButEventX2;
	
	/**
	 * Back button bounds on the menu pages.
	 */
	static float backButtonX,backButtonY,backButtonWid,backButtonHei;
	
	static float nextButtonX,nextButtonY,nextButtonWid,nextButtonHei;
	
	/**
	 * Share button bounds on the end menu.
	 */
	float shareX,shareY,shareWidth,shareHeight;

	/**
	 * Bullet is the shot sprite currently in use, swapped by drawFireButton to one of bulletf1 to
	 * bulletf3.
	 */
	private Bitmap Bullet, fuelTank, nosTank;

	/**
	 * gunExplode is the muzzle flash; bullet1 to bullet3 are the falling ammo pickups; bulletf1 to
	 * bulletf3 the fired shots; bull1 to bull3 the spinning ammo icons in the HUD.
	 */
	private  Bitmap gunExplode, bullet1, bullet2, bullet3,
			bulletf1, bulletf2, bulletf3, bull1, bull2, bull3;

	/**
	 * Position of the falling fuel can; the can is in the left lane when fuelTankX is below mid
	 * and in the right lane otherwise.
	 */
	float fuelTankX, fuelTankY;
	
	/**
	 * Positions of the falling nitrous bottle, the boost button and the falling repair pickup.
	 */
	float nosTankX, nosTankY, nosX, nosY,healthX, healthY;
	
	/**
	 * bulletX1 and bulletX2 are where shots start in each lane; bullY1 to bullY3 are the fall
	 * positions of the three pickup kinds; bullX1 and bullX2 are the pickup lane x values and
	 * bullX the one in use.
	 */
	private float bulletX1, bulletX2, bullY1, bullY2, bullY3,bullX1,bullX2,bullX;
	
	/**
	 * Menu art: car name banners for page 1, the page buttons and the two glass panels behind the
	 * carousels.
	 */
	Bitmap bonus,red,rockster,nextButton,backButton,futura,select,black,blu,unlock,whiter,redeon,
	startButton,panel, panel2;
	
	public Bitmap share = null;
	
	private Bitmap speedButton;
	
	/**
	 * Kind of ammo pickup currently falling: 0, 1 or 2, matching bullCount1 to bullCount3.
	 */
	private float bulletType;
	/**
	 * Ammo held for each weapon, capped at 8 by drawBulletCatch.
	 */
	public static int bullCount1,bullCount2,bullCount3;
	
	Bitmap star;
	
	/**
	 * Screen centre; pickups and the player count as being in the left lane when their x is below
	 * it.
	 */
	float mid;
	
	/**
	 * Three boost flame frames, cycled one per frame by nosFlameInc.
	 */
	Bitmap[] nosFlame = new Bitmap[3];

	/**
	 * Race background three screens tall; galaxyY scrolls it from -2 * hei toward 0 and wraps.
	 */
	Bitmap longGalaxy;
	/**
	 * Finish line bitmap that slides down the road in the finish sequence at completeX, completeY.
	 */
	private Bitmap compBar;
	float galaxyY = 0;
	float completeY, completeX;
	
	/**
	 * Stays null here: init decodes with a local Options, while the asteroid respawn in
	 * drawRandomAstro passes this field, which decodes with default options.
	 */
	BitmapFactory.Options options = null;
	
	/**
	 * Vertical position of both carousels, computed from hei when the view is constructed.
	 */
	float coverY = hei/5;
	
	/**
	 * Countdown between boost sound plays in speedoMeter.
	 */
	public float nosDelaySound = 2,maxVolume;
	
	/**
	 * totalCoverImgs is the number of car cards; centerCar is the index of the card last found
	 * centred on page 1, passed to selectedCar and used to pick the car name banner and the boost
	 * flames.
	 */
	int totalCoverImgs = 10, count = 0,centerCar = 0;
	
	/**
	 * panelX and panelY place the info panel under the centred card; panX and panY place the
	 * end-menu panel.
	 */
	float panelX = 0, panelY = 0, panX, panY;
	
	/**
	 * pan is the end-menu panel and keeps its first size when panel is redecoded smaller in init.
	 * swipeUp and swipeDown are the tutorial hints.
	 */
	Bitmap pan = null,swipeUp,swipeDown;

	/**
	 * Star ratings from 1 to 3, drawn on the info panel of the centred car card.
	 */
	int[] speedStar = new int[totalCars], strengthStar = new int[totalCars];
	
	/**
	 * carSelected is recomputed during each page 1 frame and reset at its end.
	 */
	boolean carSelected = false,stageSelected = false;
	
	/**
	 * Shared flip angle in degrees. Each page drawn during a flip steps it by 3, so with two pages
	 * on screen it moves 6 per frame; a flip ends once it passes 90 or -90, and it then returns to
	 * 0.
	 */
	float pageRotateDegree = 0;
	
	/**
	 * bullAngle spins the three HUD ammo icons, 5 degrees per icon, and wraps past 360.
	 */
	float tutorialTime = 10,bullAngle = 0;
	
	/**
	 * tutorialSpeed counts from 10 down by 0.1 per frame, so each tutorial hint runs for 100
	 * frames; tutorialY is the hint's current height.
	 */
	float tutorialX = 0,tutorialY = 0,tutorialSpeed = 10;
	
	/**
	 * tutorialShowing stays true until both hints have played; swipeUpStatus plays the up hint
	 * before the down hint.
	 */
	boolean tutorialShowing = true,swipeUpStatus = true, musicPage1= false,
			musicPage2 = false,musicPage3 = false,musicPage4 = false;
	
	/**
	 * Splash countdown: it drops 0.1 per frame, so the splash stays for 200 frames.
	 */
	float splashTime = 20;
	
	/**
	 * Asteroid slots: bitmap, position, fall speed, sideways direction (-1 or 1), spin angle, size
	 * and source image id.
	 */
	Bitmap[] astroBody = new Bitmap[totalAstro];
	
	float[] astroX = new float[totalAstro], astroY = new float[totalAstro], astroSpeed = new float[totalAstro], 
			astroDirectionX = new float[totalAstro], astroRotate = new float[totalAstro];
	
	/**
	 * astroInc is the loop index for asteroid slots. oldCar remembers the car of the last race so
	 * page 4 can tell that a new car was chosen.
	 */
	int astroInc = 0,oldRoad = 0,oldCar = 0;
	
	int[] astroBodySize = new int[totalAstro];
	
	int[] astroBodyId = new int[totalAstro];
	
	/**
	 * Traffic cars destroyed by shots, shown on the end menu.
	 */
	int carHit = 0;

	/**
	 * bulletY1 is the current height of each shot slot.
	 */
	private float[] bulletY2 = new float[BulletCount],bulletY1 = new float[BulletCount];

	/**
	 * Number of explosion frames; a hit car shows each frame once before its slot resets.
	 */
	private int blastCount = 13;
	
	private Bitmap[] blast = new Bitmap[blastCount];
	private int[] blastID = new int[blastCount];

	/* car variables */
	int carsCount = 10;

	/**
	 * Per-slot side-crash state for the left and right column: while set, the car shrinks, spins
	 * and slides off the screen.
	 */
	private boolean[] carCrash1 = new boolean[carsCount], carCrash2 = new boolean[carsCount];

	/**
	 * Traffic bitmaps per slot: cars for the left column, cars2 for the right. Both are shrunk in
	 * place during a crash and redecoded afterwards.
	 */
	private Bitmap[] cars = new Bitmap[carsCount];
	
	private Bitmap[] cars2 = new Bitmap[carsCount];

	/**
	 * Set by drawBullets when a shot reaches a traffic car; drawCars then plays the explosion and
	 * frees the slot. carsHit2 is the right column.
	 */
	boolean[] carsHit = new boolean[carsCount];
	
	boolean[] carsHit2 = new boolean[carsCount];

	/**
	 * Drawable id per traffic slot: five images used twice.
	 */
	int[] carsID = new int[carsCount];
	
	/**
	 * Spawn height of each slot, staggered one car height apart starting at -hei; a freed car
	 * returns here.
	 */
	private int[] carY1 = new int[carsCount];
	
	private int[] carY2 = new int[carsCount];
	
	/**
	 * Slot i (0..9) is car i in the left column (carX1, carIncY1). Slot i + carsCount (10..19) is
	 * car i in the right column (carX2, carIncY2). blastInc uses the same layout.
	 */
	private boolean[] carActivate = new boolean[carsCount * 2];
	
	/**
	 * Current height of each traffic car in the left column; carIncY2 is the right column.
	 */
	private int[] carIncY1 = new int[carsCount];

	private int[] carIncY2 = new int[carsCount];

	/**
	 * Horizontal position per traffic slot; the crash slide moves them sideways and the reset puts
	 * them back in their lane.
	 */
	float[] carX1 = new float[carsCount];
	float[] carX2 = new float[carsCount];

	/**
	 * Size a crashing car is shrunk to; slot i's entry is shared by both columns.
	 */
	float[] resHeight = new float[carsCount], reswidth = new float[carsCount];

	/**
	 * Left verge trees: drawTrees2 only draws the first totalTrees2 / 2 of them, 3 of 7.
	 */
	int totalTrees2 = 7;

	public float[] randomTreeX2 = new float[totalTrees2], randomTreeY2 = new float[totalTrees2];
	
	public Bitmap[] tree2 = new Bitmap[totalTrees2];

	/**
	 * Drawable ids for the tree images.
	 */
	int[] randomTrees2 = new int[totalTrees2];

	/**
	 * Right verge trees, all seven drawn by drawTrees.
	 */
	int totalTrees1 = 7;
	
	public float[] randomTreeX = new float[totalTrees1], randomTreeY = new float[totalTrees1];
	
	public Bitmap[] tree = new Bitmap[totalTrees1];
	
	int[] randomTrees = new int[totalTrees1];

	/**
	 * Current explosion frame per traffic slot, laid out like carActivate.
	 */
	int[] blastInc = new int[carsCount * 2];
	
	/**
	 * angle is the spin shared by crashing traffic cars; turnSpeed divides the road width to give
	 * the player's sideways step per frame, and drawProgressBar lowers it per level so steering
	 * gets faster.
	 */
	float angle = 0,turnSpeed = 40;
	
	/**
	 * Index of the boost flame frame, cycling 0, 1, 2.
	 */
	int nosFlameInc = 0;
	
	/**
	 * Set when traffic strikes the player from the side; the car then spins in steps of 30 degrees
	 * until angleValue1 passes 720 in either direction.
	 */
	boolean leftCrash = false,rightCrash = false;
	
	/**
	 * angleValue1 is the tilt of the player car and the wheel in degrees: -30 or 30 when a turn
	 * starts, easing toward 0, or the spin during a side hit.
	 */
	float angleValue1 = -30,angleValue2 = 30;
	
	/**
	 * HealthDecrease asks carHealthBar for one step of damage on this frame. dec1 and dec2 latch a
	 * contact in the left or right column so it is counted once; a crashed car leaving the screen
	 * clears its latch.
	 */
	boolean rotateFlag = false,HealthDecrease = false,dec2 = false,dec1 = false;
	
	/**
	 * greenPaint draws the win text and the boost bar.
	 */
	Paint greenPaint = new Paint(), redPaint = new Paint();
	
	/**
	 * Difficulty from 1 to 4 set by drawProgressBar; drawNos reads it for the boost speed.
	 */
	int level = 0;
	
	private Paint paintLev = new Paint();
	
	/**
	 * Whether fuel and repair pickups still spawn; fuelCount and healthCount count pickups taken
	 * or missed, and drawProgressBar stops spawning once a level's allowance is used up.
	 */
	boolean healthStatus = true, fuelStatus = true;
	
	int healthCount = 0, fuelCount = 0;
	
	/**
	 * Game loop thread; surfaceCreated replaces it with a new one each time the surface appears.
	 */
	GameThread _thread;
	/**
	 * Set once the player car has driven past the finish line, which stops the finish slow-down.
	 */
	boolean stop = false;
	int x = wid / 2, y = hei / 2;
	/**
	 * Speedometer needle angle in degrees, starting at -50.
	 */
	float needleSpeed = -50;
	float rotateAngle = 0;
	/**
	 * Per-frame sideways and upward movement of a traffic car in its crash slide.
	 */
	float rotateXdec,rotateYdec;
	Context _context;
	float distance = 0;
	/**
	 * Speed at which traffic drifts up the screen after the finish, set when the progress car
	 * arrives.
	 */
	float carEndSpeed = 0;
	/**
	 * Fuel used, in degrees of gauge needle rotation: it grows each frame by a per-level amount,
	 * fuel cans take 4 off, and fuelCounter ends the game at totalFuel (180). meter counts frames
	 * between distance steps.
	 */
	int totalFuel = 180;
	float currentFuelLevel = 0,meter = 10;

	Paint paint = new Paint();
	
	/**
	 * Computed from hei when the view is constructed.
	 */
	float roadConstSpeed = hei*2/100;
	
	/**
	 * Contacts with traffic, shown on the end menu.
	 */
	int carCrash = 0;
	
	
	Paint paintHealth = new Paint();
	
	/**
	 * Two end-menu text lines, set by whichever ending happened.
	 */
	String msg1 = "", msg2 = "";
	
	Bitmap nosBar;
	
	/**
	 * Loop flag for joining the thread in surfaceDestroyed.
	 */
	boolean retry;

	/**
	 * Swipe handlers: left and right steer during a race, up and down flip the menu pages. A flip
	 * only starts when no flip is running and the pressed flag is clear; the handler sets the flag
	 * of the page to show and the flip flag, and doDraw animates the flip and clears the old page.
	 */
	public OnSwipeTouchListener ost = new OnSwipeTouchListener() {
		// Steering requests are dropped while paused.
		public void onSwipeRight() {

			if(!pauseFlag){
            swipeRight = true;
            swipeLeft = false;
			}

		}

		public void onSwipeLeft() {

			if(!pauseFlag){
            swipeLeft = true;
            swipeRight = false;
			}

		}

		// Flips one page back.
		public void onSwipeBottom() {

			if (pressed != true && !pageChanging && !pageBackChanging) {
				pressed = true;

                soundPool.play(soundIdTurnPage,
                        volume, volume, 1, 0, 1f);

				if (page2) {
					pageChanging = false;
					pageBackChanging = true;

					// The page being returned to is set at once; doDraw clears the current page
					// when the flip completes.
					page1 = true;
				} else if (page3) {
					pageChanging = false;
					pageBackChanging = true;

					page2 = true;
				} else if (page4 && pauseFlag) {
					pageChanging = false;
					pageBackChanging = true;

					page3 = true;
				}
			}

		}

		// Flips one page forward, at most to the race page.
		public void onSwipeTop() {

			if (pressed != true && !pageChanging && !pageBackChanging) {
				pressed = true;

                soundPool.play(soundIdTurnPage,
                        volume, volume, 1, 0, 1f);

				// The current page's flag stays set during the flip so doDraw can draw both pages.
				if (page1) {
					pageChanging = true;

					page2 = true;
				} else if (page2) {
					pageChanging = true;

					page3 = true;
				} else if (page3) {
					pageChanging = true;

					page4 = true;
				}
			}

		}

	};

	/**
	 * Builds the view and all its bitmaps at once through init.
	 */
	public MainForm(Context context) {
		super(context);

		init();

	}

	/**
	 * Loads and scales every bitmap and lays out every position from wid and hei, registers this
	 * view for surface callbacks and swipes, then creates the game thread. Integer division is
	 * used throughout, so wid and hei must be the real screen size; a wid below 5 makes the
	 * asteroid modulo by wid / 5 throw.
	 */
	public void init() {

		// Full-colour decode options without dithering, used for many of the decodes below.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inDither = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		SurfaceHolder holder = getHolder();

		holder.addCallback(this);

		setOnTouchListener(ost);
		
		paintHealth.reset();
    	paintHealth.setAntiAlias(true);
    	paintHealth.setColor(Color.RED);
    	paintHealth.setShadowLayer(6, 0, 2, Color.BLACK);
    	
    	// Integer division: with hei 1920 this gives 19 until drawProgressBar sets the level
    	// speed.
    	roadInc = hei / 100;

		astroBodyId[0] = R.drawable.asteroid01;
		astroBodyId[1] = R.drawable.asteroid02;
		astroBodyId[2] = R.drawable.asteroid03;
		astroBodyId[3] = R.drawable.asteroid04;
		astroBodyId[4] = R.drawable.asteroid05;

		// Sets up each asteroid slot. With wid 1080 and hei 1920: size is (0..999 mod 216) + 43,
		// so 43 to 258 px; x is 2 to 541; direction is -1 for six of the ten digits and 1 for
		// four; speed is hei / (k * 20) with k from 1 to 8, so 96 down to 12 px per frame.
		while (astroInc < totalAstro) {
			astroBodySize[astroInc] = (int) Math
					.floor(((int) (Math.random() * 1000)) % (wid / 5))
					+ wid / 25;
			astroX[astroInc] = (float) Math.floor(((int) (Math.random() * 1000))
					% (wid /2)) + 2;
			astroY[astroInc] = (-astroBodySize[astroInc]);

			if (Math.floor(((int) (Math.random() * 10)) % 4) < 2) {
				astroDirectionX[astroInc] = -1;
			} else {
				astroDirectionX[astroInc] = 1;
			}

			astroSpeed[astroInc] = hei
					/ ((float) (Math.floor(((int) (Math.random() * 10) % 8) + 1) * 20));

			astroBody[astroInc] = BitmapFactory.decodeResource(getResources(),
					astroBodyId[(int) (Math.floor(((int) (Math.random() * 10))
							% 5))], options);

			astroBody[astroInc] = getResizedBitmap(astroBody[astroInc],
					astroBodySize[astroInc], astroBodySize[astroInc]);

			++astroInc;
		}

		stop = false;
		
		// First panel size is for the end menu; every position derived from panel before it is
		// redecoded smaller further down uses this size.
		panel = BitmapFactory.decodeResource(getResources(), R.drawable.glasspanel);
		panel = getResizedBitmap(panel, hei-(hei/15), wid - (wid/20));
		panelX = wid / 2 - panel.getWidth() / 2;
		panelY = hei/ 2 - panel.getHeight() / 2;
		
		pan = BitmapFactory.decodeResource(getResources(), R.drawable.glasspanel);
		pan = getResizedBitmap(pan, hei-(hei/15), wid - (wid/20));
		panX = wid / 2 - panel.getWidth() / 2;
		panY = hei/ 2 - panel.getHeight() / 2;

		restart = BitmapFactory.decodeResource(getResources(),
				R.drawable.restart);
		// getResizedBitmap takes the height before the width.
		restart = getResizedBitmap(restart, panel.getHeight()/12, panel.getWidth()/2 - panel.getWidth()/18);

		buttonWid = restart.getWidth();
		buttonHei = restart.getHeight();
		backX = wid / 2 - restart.getWidth();
		backY = hei - (restart.getHeight() * 2);
		restartX = panelX + panel.getWidth() / 2 - restart.getWidth() / 2;
		restartY = hei - restart.getHeight() * 2;
		
		// The next-level button sits where restart does and takes restart's size, since drawMenu
		// shows only one of them.
		nextLevel = BitmapFactory.decodeResource(getResources(), R.drawable.nextlevel);
		nextLevel = getResizedBitmap(nextLevel, panel.getHeight()/12, panel.getWidth()/2 - panel.getWidth()/18);
		nextLevX = panelX + panel.getWidth() / 2 - restart.getWidth() / 2;
		nextLevY = hei - restart.getHeight() * 2;
		nextLevHeight = restart.getHeight();
		nextLevWidth = restart.getWidth();
		
		roadTrack1 = BitmapFactory.decodeResource(getResources(), R.drawable.roadtrack1);
		// Track strips and roads are twice the screen height so Road can scroll them by up to one
		// screen before wrapping.
		roadTrack1 = getResizedBitmap(roadTrack1, hei*2, wid/35); 

		roadTrack2 = BitmapFactory.decodeResource(getResources(), R.drawable.roadtrack2);
		roadTrack2 = getResizedBitmap(roadTrack2, hei*2, wid/35); 
		
		road1 = BitmapFactory.decodeResource(getResources(), R.drawable.basicroad);
		road1 = getResizedBitmap(road1, hei*2, wid / 3); 

		road2 = BitmapFactory.decodeResource(getResources(), R.drawable.basicroadfourlane);
		road2 = getResizedBitmap(road2, hei*2, wid / 3); 

		road3 = BitmapFactory.decodeResource(getResources(), R.drawable.basicroadsixlane);
		road3 = getResizedBitmap(road3, hei*2, wid / 3); 

		road4 = BitmapFactory.decodeResource(getResources(), R.drawable.basicroadeightlane);
		road4 = getResizedBitmap(road4, hei*2, wid / 3); 
		
		// Starts scrolled up by half the road so its lower half fills the screen.
		roadY = -(road1.getHeight()/2);
		roadX = wid / 2 - road1.getWidth() / 2;

		car1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukacar);
		// Player car is a third of the road wide and a tenth of the screen high; traffic cars use
		// the same size.
		car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3);
		
		carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukacar);
		carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
		
		carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.machinered);
		carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
		
		carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.bluguncarred);
		carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
		
		progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukacar);
		progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16);

		progressBar = BitmapFactory.decodeResource(getResources(), R.drawable.crop_bar);
		progressBar = getResizedBitmap(progressBar, (int) (hei / 1.5f), wid / 40);

		dotGreen = BitmapFactory.decodeResource(getResources(), R.drawable.complete);
		dotGreen = getResizedBitmap(dotGreen, hei / 30, wid / 18);
		
		// With hei 1920 the bar is 1280 px tall at y 160, and the progress car starts at 160 +
		// 1280 - 25 = 1415.
		progressBarX = wid / 12;
		progressBarY = hei / 12;
		barMax = 2000;
		barCount = 0;

		progressCarY = progressBarY + (progressBar.getHeight() - progressCar.getHeight() / 3);
		progressCarX = wid / 12 - (progressCar.getWidth()/4);

		dotGreenX = wid / 12 - (dotGreen.getWidth()/4);
		dotGreenY = progressBarY - dotGreen.getHeight()/4;
		
		speedBack = BitmapFactory.decodeResource(getResources(), R.drawable.speedback);
		speedBack = getResizedBitmap(speedBack, hei / 6, (int)(wid / 3.4f)); 

		needle = BitmapFactory.decodeResource(getResources(), R.drawable.needle);
		needle = getResizedBitmap(needle, speedBack.getHeight()/7, speedBack.getWidth() / 2); 
		
		dashBoard = BitmapFactory.decodeResource(getResources(), R.drawable.dashboard);
		dashBoard = getResizedBitmap(dashBoard, hei/3, wid); 
		
		dashBoardSec = BitmapFactory.decodeResource(getResources(), R.drawable.dashboard1);
		dashBoardSec = getResizedBitmap(dashBoardSec, hei/3, wid);
		
		speedBackX = wid / 2 + road1.getWidth() / 2;
		// buttonSpace is only assigned further down in init, so this first value uses whatever it
		// held before; speedoMeter recomputes the position every frame.
		speedBackY = hei - (speedBack.getHeight() / 2 + buttonSpace * 2);

		lightImage1 = BitmapFactory.decodeResource(getResources(), R.drawable.lightimage1);
		lightImage1 = getResizedBitmap(lightImage1, hei/16, road1.getWidth()/3); 
		
		lightImage2 = BitmapFactory.decodeResource(getResources(), R.drawable.lightimage2);
		lightImage2 = getResizedBitmap(lightImage2, hei/16, road1.getWidth()/3); 
		
		// Centres the boost indicator on the dial, a fifth of the way down.
		lightImageX = speedBackX + speedBack.getWidth()/2 - lightImage1.getWidth()/2;
		lightImageY = speedBackY + speedBack.getHeight()/5 - lightImage1.getHeight()/2;
		
		carCrashImage = BitmapFactory.decodeResource(getResources(), R.drawable.carcrash);
		carCrashImage = getResizedBitmap(carCrashImage, hei/5, wid/6); 
		
		fuelOver = BitmapFactory.decodeResource(getResources(), R.drawable.fuelover);
		fuelOver = getResizedBitmap(fuelOver, hei/5, road1.getWidth()*2); 

		playButton = BitmapFactory.decodeResource(getResources(), R.drawable.play);
		playButton = getResizedBitmap(playButton, hei / 5, wid / 3); 

		playX = wid / 2 - (playButton.getWidth() / 2);
		playY = hei / 2 - (playButton.getHeight() / 2);
		playHeight = playButton.getHeight();
		playWidth = playButton.getWidth();
		
		f1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukabullet);
		f1 = getResizedBitmap(f1, hei / 15, wid / 8); 

		f2 = BitmapFactory.decodeResource(getResources(), R.drawable.machinebullet);
		f2 = getResizedBitmap(f2, hei / 15, wid / 8);
		
		f3 = BitmapFactory.decodeResource(getResources(), R.drawable.machinebullet2);
		f3 = getResizedBitmap(f3, hei / 15, wid / 8);

		fireButton = BitmapFactory.decodeResource(getResources(), R.drawable.fire);
		fireButton = getResizedBitmap(fireButton, hei / 12, wid / 6); 

		wheelButton = BitmapFactory.decodeResource(getResources(), R.drawable.wheel);
		wheelButton = getResizedBitmap(wheelButton, hei / 6, (int) (wid / 3.4f)); 
		
		pauseButton = BitmapFactory.decodeResource(getResources(), R.drawable.pause);
		pauseButton = getResizedBitmap(pauseButton, hei / 18, wid / 9);
		
		nosButton = BitmapFactory.decodeResource(getResources(), R.drawable.nos);
		nosButton = getResizedBitmap(nosButton, hei / 20, wid/7); 
		
		speedButton = BitmapFactory.decodeResource(getResources(), R.drawable.speed);
		speedButton = getResizedBitmap(speedButton, hei / 18, wid/6); 
		
		// Weapon icons are stacked with a gap of half an icon: with hei 1920 each is 128 tall, so
		// their tops are at 384, 576 and 768.
		ButDiff = f1.getHeight() + f1.getHeight()/2;
		ButEventf1 = hei/5;
		ButEventf2 = ButEventf1 + ButDiff;
		ButEventf3 = ButEventf1 + ButDiff*2;

		fireButtonH = fireButton.getHeight();
		fireButtonW = fireButton.getWidth();

		f1H = f1.getHeight();
		f1W = f1.getWidth();
		
		f2H = f2.getHeight();
		f2W = f2.getWidth();
		
		f3H = f3.getHeight();
		f3W = f3.getWidth();
		
		speedbackH = speedBack.getHeight();
		speedbackW = speedBack.getWidth();
		
		pauseH = pauseButton.getHeight();
		pauseW = pauseButton.getWidth();

		// Ten slots, five traffic images used twice.
		carsID[0] = R.drawable.cars1;
		carsID[1] = R.drawable.cars2;
		carsID[2] = R.drawable.cars3;
		carsID[3] = R.drawable.cars4;
		carsID[4] = R.drawable.truck;

		carsID[5] = R.drawable.cars1;
		carsID[6] = R.drawable.cars2;
		carsID[7] = R.drawable.cars3;
		carsID[8] = R.drawable.cars4;
		carsID[9] = R.drawable.truck;

		// Staggers spawn heights one car height apart: with hei 1920 and cars 192 tall, slot 0
		// spawns at -1920, slot 1 at -1728 and slot 9 at -192.
		int temp_carY = -hei;

		for (int i = 0; i < carsCount; i++) {
			cars[i] = BitmapFactory.decodeResource(getResources(), carsID[i]);
			cars[i] = getResizedBitmap(cars[i], hei / 10,
					road1.getWidth() / 3);

			cars2[i] = BitmapFactory.decodeResource(getResources(), carsID[i]);
			cars2[i] = getResizedBitmap(cars2[i], hei / 10,
					road1.getWidth() / 3);

			carY1[i] = temp_carY;

			carY2[i] = temp_carY;
			carIncY1[i] = temp_carY;
			carIncY2[i] = temp_carY;

			temp_carY += cars[i].getHeight();

			// Every slot starts free; the two set after this loop seed one car in each column.
			carActivate[i] = false;
			carActivate[i + carsCount] = false;

			carsHit[i] = false;
			carsHit2[i] = false;

			// Left column hugs the road's left edge and right column its right edge, each with a 5
			// px margin.
			carX1[i] = wid / 2 - road1.getWidth() / 2 + 5;
			carX2[i] = wid / 2 + road1.getWidth() / 2
					- (cars[0].getWidth() + 5);

			resHeight[i] = hei / 10;
			reswidth[i] = road1.getWidth() / 3;
		}

		rotateXdec = wid/30;
		rotateYdec = roadInc/4;
		
		// Seeds the race with left slot 0 and right slot 5 (index 15).
		carActivate[0] = true;
		carActivate[15] = true;

		/********** Tree Code **********************************/

		randomTrees2[0] = R.drawable.tree1;
		randomTrees2[1] = R.drawable.tree2;
		randomTrees2[2] = R.drawable.tree3;
		randomTrees2[3] = R.drawable.tree4;
		randomTrees2[4] = R.drawable.tree5;
		randomTrees2[5] = R.drawable.tree6;
		randomTrees2[6] = R.drawable.tree7;
		
		for (int i = 0; i < totalTrees2; i++) {

			tree2[i] = BitmapFactory.decodeResource(getResources(),
					randomTrees2[i], options);

			// Trees 3 and 4 get a smaller size.
			if (i == 3 || i == 4) {
				tree2[i] = getResizedBitmap(tree2[i], hei / 11, wid / 9);
			} else {
				tree2[i] = getResizedBitmap(tree2[i], hei / 9, wid / 7);
			}
		}

		for (int i = 0; i < totalTrees2; i++) {

			// Left verge: x from 0 up to wid / 2 minus the road width, y somewhere within one
			// screen above the top.
			randomTreeX2[i] = (int) (Math.floor(((Math.random())
					* (wid / 2 - road1.getWidth()))));

			randomTreeY2[i] = -(int) (Math.floor((Math.random()) * hei));

		}

		randomTrees[0] = R.drawable.tree1;
		randomTrees[1] = R.drawable.tree2;
		randomTrees[2] = R.drawable.tree3;
		randomTrees[3] = R.drawable.tree4;
		randomTrees[4] = R.drawable.tree5;
		randomTrees[5] = R.drawable.tree6;
		randomTrees[6] = R.drawable.tree7;
		
		for (int i = 0; i < totalTrees1; i++) {

			tree[i] = BitmapFactory.decodeResource(getResources(),
					randomTrees[i], options);

			if (i == 3 || i == 4) {
				tree[i] = getResizedBitmap(tree2[i], hei / 11, wid / 9);
			} else {
				tree[i] = getResizedBitmap(tree2[i], hei / 9, wid / 7);
			}
		}

		roadX = wid / 2 - road1.getWidth() / 2;

		for (int i = 0; i < totalTrees1; i++) {

			// Right verge: with wid 1080, roadX is 360 and the road 360 wide, so x falls between
			// 720 and 1080.
			randomTreeX[i] = (int) (Math.floor((Math.random() * 1000) % roadX)
					+ roadX + road1.getWidth());

			randomTreeY[i] = -(int) (Math.floor((Math.random()) * hei));
		}

		compBar = BitmapFactory.decodeResource(getResources(), R.drawable.complete);
		compBar = getResizedBitmap(compBar, car1.getHeight()/2, road1.getWidth());
		completeY = -compBar.getHeight();
		completeX = wid / 2 - road1.getWidth()/2;
		
		// Integer divisions come first: with wid 1080, 1080 / 5 / 5 is 43, times 1.2 is 51.6,
		// stored as 51.
		buttonSpace = (int)(wid / 5 / 5 * 1.2f);
		
		pauseX = wid - (pauseButton.getWidth()+buttonSpace);
		pauseY = pauseButton.getHeight()*4;
		
		// Lane positions: with wid 1080, a 360 px road and a 120 px car, carXmin is 365 and
		// carXmax is 540 + 180 - 125 = 595.
		carXmin = wid / 2 - road1.getWidth() / 2 + 5;
		carXmax = wid / 2 + road1.getWidth() / 2 - (car1.getWidth() + 5);

		carX = carXmin;
		// Player sits two and a half car heights above the bottom: 1440 with hei 1920 and a 192 px
		// car.
		carY = hei - (car1.getHeight()*2.5f);
		
		roadX2 = wid/2 + road1.getWidth()/2;
		
		ButEventX = wid / 2 - road1.getWidth() / 2 - (f1.getWidth() + f1.getWidth()/3);
		ButEventX2 = wid/2 + road1.getWidth() / 2 + f1.getWidth()/3;
		
		bullet1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukabullet);
		bullet1 = getResizedBitmap(bullet1, car1.getHeight() / 2, car1.getWidth() / 2);
		
		bullet2 = BitmapFactory.decodeResource(getResources(), R.drawable.machinebullet);
		bullet2 = getResizedBitmap(bullet2, car1.getHeight() / 2, car1.getWidth() / 2);
		
		bullet3 = BitmapFactory.decodeResource(getResources(), R.drawable.machinebullet2);
		bullet3 = getResizedBitmap(bullet3, car1.getHeight() / 2, car1.getWidth() / 2);
		
		bullY1 = -bullet1.getHeight();
		bullY2 = -bullet2.getHeight();
		bullY3 = -bullet3.getHeight();
		

		bull1 = getResizedBitmap(bullet1, car1.getHeight() / 2, car1.getWidth() / 4);
		
		bull2 = getResizedBitmap(bullet2, car1.getHeight() / 2, car1.getWidth() / 4);
		
		bull3 = getResizedBitmap(bullet3, car1.getHeight() / 2, car1.getWidth() / 4);
		
		// Ammo pickup columns, one inside each lane.
		bullX1 = wid / 2 - road1.getWidth() / 2 + car1.getWidth()/3;
		bullX2 = wid/2 + road1.getWidth()/2 - car1.getWidth()/1.2f;
		
		// (random * 10) % 2, floored, gives 0 or 1.
		Lane = (int)Math.floor((Math.random() * 10) % 2);

		if(Lane == 0){
			bullX = bullX1;
		}else if(Lane == 1){ 
			bullX = bullX2;
		}
		
		// The same method gives 0, 1 or 2.
		bulletType = (int)Math.floor((Math.random() * 10) % 3);
		
		bullCount1 = 0;
		bullCount2 = 0;
		bullCount3 = 0;
		
		Bullet = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukabullet);
		Bullet = getResizedBitmap(Bullet, car1.getHeight() / 5, car1.getWidth() /7);
		
		bulletf1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukabullet);
		bulletf1 = getResizedBitmap(bulletf1, car1.getHeight() / 5, car1.getWidth() /7);
		
		bulletf2 = BitmapFactory.decodeResource(getResources(), R.drawable.machinebullet);
		bulletf2 = getResizedBitmap(bulletf2, car1.getHeight() / 5, car1.getWidth() /7);
		
		bulletf3 = BitmapFactory.decodeResource(getResources(), R.drawable.machinebullet2);
		bulletf3 = getResizedBitmap(bulletf3, car1.getHeight() / 5, car1.getWidth() /7);
		
		// Shot start positions match the left and right lane positions of the player car.
		bulletX1 = wid / 2 - road1.getWidth() / 2 + 5;
		bulletX2 = wid / 2 + road1.getWidth() / 2 - (car1.getWidth() + 5);
		
		// Every shot slot starts idle just above the car, in the left column. BulletCount is still
		// 10 here.
		for(int i = 0; i < BulletCount; i++){
			bulletY1[i] = (carY - bulletf1.getHeight());
			bulletY2[i] = (carY - bulletf1.getHeight());
			bulletY1Activate[i] = false;
			lane[i] = 1;
		}

		blastID[0] = R.drawable.blast1;
		blastID[1] = R.drawable.blast2;
		blastID[2] = R.drawable.blast3;
		blastID[3] = R.drawable.blast4;
		blastID[4] = R.drawable.blast5;
		blastID[5] = R.drawable.blast6;
		blastID[6] = R.drawable.blast7;
		blastID[7] = R.drawable.blast8;
		blastID[8] = R.drawable.blast9;
		blastID[9] = R.drawable.blast10;
		blastID[10] = R.drawable.blast11;
		blastID[11] = R.drawable.blast12;
		blastID[12] = R.drawable.blast13;

		for (int i = 0; i < blastCount; i++) {
			blast[i] = BitmapFactory.decodeResource(getResources(), blastID[i]);
			// Explosion frames match the traffic car size so they cover the car they replace.
			blast[i] = getResizedBitmap(blast[i], cars[0].getHeight(), cars[0].getWidth());
		}
		
		gunExplode = BitmapFactory.decodeResource(getResources(), R.drawable.gunexplode);
		gunExplode = getResizedBitmap(gunExplode, car1.getHeight() / 5, car1.getWidth() /6);
		
		fuelGuage = BitmapFactory.decodeResource(getResources(), R.drawable.fuelguage);
		fuelGuage = getResizedBitmap(fuelGuage, hei/8, wid/8);
		
		fuelGuageBar = BitmapFactory.decodeResource(getResources(), R.drawable.fuelneedle);
		fuelGuageBar = getResizedBitmap(fuelGuageBar, fuelGuage.getWidth(), fuelGuage.getWidth()/4);
		
		// Health bar runs from 5 px right of the road to 5 px from the screen edge, a strip hei /
		// 80 tall at two thirds of the height. With wid 1080 that is 725 to 1075, so healthDiff is
		// 350.
		carHealthLeft = wid / 2 + road1.getWidth() / 2 + 5;
		carHealthTop = hei - (hei / 3);
		carHealthRight = wid - 5;
		carHealthBottom = hei - (hei / 3) + (hei / 80);
		healthDiff = carHealthRight- carHealthLeft;
		carHealthMax = carHealthRight;
		carHealthMin = carHealthLeft;
		
		fuelTank = BitmapFactory.decodeResource(getResources(), R.drawable.fueltank);
		fuelTank = getResizedBitmap(fuelTank, road1.getWidth()/4, road1.getWidth()/4);

		mid = wid / 2;
		fuelTankY = -fuelTank.getHeight();
		// Pickups start in the left lane just above the screen; the nitrous bottle starts up to 99
		// px higher still.
		fuelTankX = wid / 2 + fuelTank.getWidth()/4 - road1.getWidth()/2;
		
		nosTank = BitmapFactory.decodeResource(getResources(), R.drawable.nosbottle);
		nosTank = getResizedBitmap(nosTank, road1.getWidth()/3, road1.getWidth()/4);
		
		nosTankY = -(nosTank.getHeight() + (int) Math.floor(Math.random() * 100) % hei);
		nosTankX = wid / 2 + fuelTank.getWidth()/4 - road1.getWidth()/2;
		
		healthTank = BitmapFactory.decodeResource(getResources(), R.drawable.healthrepair);
		healthTank = getResizedBitmap(healthTank, road1.getWidth()/4, road1.getWidth()/4);
		
		healthY = -fuelTank.getHeight();
		healthX = wid / 2 + fuelTank.getWidth()/4  - road1.getWidth()/2;
		
		greenPaint.setTextSize(3.5f*hei/100);
		greenPaint.setAntiAlias(true);
		greenPaint.setColor(Color.GREEN);
		greenPaint.setFakeBoldText(true);
		
		nosFlame[0] = BitmapFactory.decodeResource(getResources(), R.drawable.boostflame);
		nosFlame[0] = getResizedBitmap(nosFlame[0], car1.getHeight()/4, car1.getWidth()/6);
		nosFlame[1] = BitmapFactory.decodeResource(getResources(), R.drawable.boostflame2);
		nosFlame[1] = getResizedBitmap(nosFlame[1], car1.getHeight()/4, car1.getWidth()/6);
		nosFlame[2] = BitmapFactory.decodeResource(getResources(), R.drawable.boostflame3);
		nosFlame[2] = getResizedBitmap(nosFlame[2], car1.getHeight()/4, car1.getWidth()/6);
		
		// From here on BulletCount is the loop bound of drawBullets rather than the array size.
		BulletCount = 0;
		
		// Background starts two screens up so its bottom third fills the screen.
		galaxyY = -hei*2;
		longGalaxy = BitmapFactory.decodeResource(getResources(), R.drawable.roadback, options);
		longGalaxy = getResizedBitmap(longGalaxy, hei*3, wid);

		coverCars = new Bitmap[totalCoverImgs];
		
		coverStage = new Bitmap[4];
		
		// Speed and strength stars per car card, indexes matching coverCars.
		speedStar[0] = 1;
		strengthStar[0] = 1;

		speedStar[1] = 1;
		strengthStar[1] = 2;

		speedStar[2] = 2;
		strengthStar[2] = 1;

		speedStar[3] = 2;
		strengthStar[3] = 2;

		speedStar[4] = 1;
		strengthStar[4] = 3;

		speedStar[5] = 3;
		strengthStar[5] = 1;

		speedStar[6] = 3;
		strengthStar[6] = 2;

		speedStar[7] = 2;
		strengthStar[7] = 3;
		
		speedStar[8] = 3;
		strengthStar[8] = 3;
		
		speedStar[9] = 3;
		strengthStar[9] = 3;
		
		swipeUp = BitmapFactory.decodeResource(getResources(), R.drawable.swipeup, options);
		swipeUp = getResizedBitmap(swipeUp, hei/2, wid/2);

		swipeDown = BitmapFactory.decodeResource(getResources(), R.drawable.swipedown, options);
		swipeDown = getResizedBitmap(swipeDown, hei/2, wid/2);
		
		// Tutorial hint starts at mid-screen, centred horizontally.
		tutorialY = hei/2;
		tutorialX = wid/2 - swipeUp.getWidth()/2 ;

		background1 = BitmapFactory.decodeResource(getResources(), R.drawable.roadfighter, options);
		background1 = getResizedBitmap(background1, hei, wid);

		background2 = BitmapFactory.decodeResource(getResources(), R.drawable.roadfighterback, options);
		background2 = getResizedBitmap(background2, hei, wid);

		bluStudioSplash = BitmapFactory.decodeResource(getResources(), R.drawable.blustudio, options);
		bluStudioSplash = getResizedBitmap(bluStudioSplash, hei, wid);

		backButton = BitmapFactory.decodeResource(getResources(),
				R.drawable.btnback, options);
		backButton = getResizedBitmap(backButton, hei / 12, wid / 4);

		share = BitmapFactory.decodeResource(getResources(), R.drawable.share,
				options);
		share = getResizedBitmap(share, hei / 12, wid / 4);

		startButton = BitmapFactory.decodeResource(getResources(),
				R.drawable.btnstart, options);
		startButton = getResizedBitmap(startButton, hei / 12, wid / 4);

		nextButton = BitmapFactory.decodeResource(getResources(),
				R.drawable.btnnext, options);
		nextButton = getResizedBitmap(nextButton, hei / 12, wid / 4);

		// Next and share buttons share the right edge and the back button the left edge, all at
		// the same height above the dashboard area.
		nextButtonX = wid - nextButton.getWidth();
		nextButtonY = hei - hei / 3.6f
				- nextButton.getHeight();
		nextButtonWid = nextButton.getWidth();
		nextButtonHei = nextButton.getHeight();
		
		backButtonX = 0;
		backButtonY = hei - hei / 3.6f
				- nextButton.getHeight();

		shareX = wid - share.getWidth();
		shareY = hei - hei / 3.6f
				- nextButton.getHeight();
		shareHeight = share.getHeight();
		shareWidth = share.getWidth();
		
		backButtonWid = backButton.getWidth();
		backButtonHei = backButton.getHeight();
		
		// panel is redecoded at the card-info size; pan keeps the end-menu size.
		panel = BitmapFactory.decodeResource(getResources(),
				R.drawable.glasspanel, options);
		panel = getResizedBitmap(panel, hei/2, wid/4 + wid/8);

		panel2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.glasspanel2, options);
		panel2 = getResizedBitmap(panel2, hei/2 + hei/15, wid + panel.getWidth()/6);

		select = BitmapFactory.decodeResource(getResources(),
				R.drawable.select, options);
		select = getResizedBitmap(select, hei/4, (int)(wid/1.5f));
		
		black = BitmapFactory.decodeResource(getResources(),
				R.drawable.black, options);
		black = getResizedBitmap(black, hei/4, (int)(wid/1.5f));
		
		red = BitmapFactory.decodeResource(getResources(),
				R.drawable.red, options);
		red = getResizedBitmap(red, hei/4, (int)(wid/1.5f));

		redeon = BitmapFactory.decodeResource(getResources(),
				R.drawable.redeon, options);
		redeon = getResizedBitmap(redeon, hei/4, (int)(wid/1.5f));
		
		futura = BitmapFactory.decodeResource(getResources(),
				R.drawable.futura, options);
		futura = getResizedBitmap(futura, hei/4, (int)(wid/1.5f));

		whiter = BitmapFactory.decodeResource(getResources(),
				R.drawable.whiter, options);
		whiter = getResizedBitmap(whiter, hei/4, (int)(wid/1.5f));

		rockster = BitmapFactory.decodeResource(getResources(),
				R.drawable.rockster, options);
		rockster = getResizedBitmap(rockster, hei/4, (int)(wid/1.5f));

		blu = BitmapFactory.decodeResource(getResources(),
				R.drawable.blue, options);
		blu = getResizedBitmap(blu, hei/4, (int)(wid/1.5f));

		bonus = BitmapFactory.decodeResource(getResources(),
				R.drawable.bonus, options);
		bonus = getResizedBitmap(bonus, hei/4, (int)(wid/1.5f));
		
		unlock = BitmapFactory.decodeResource(getResources(),
				R.drawable.locked, options);
		unlock = getResizedBitmap(unlock, (int)(hei/4.5f), (int)(wid/1.5f));

		star = BitmapFactory.decodeResource(getResources(),
				R.drawable.christmas_star, options);
		// Star size is a seventh of the info panel width.
		star = getResizedBitmap(star, panel.getWidth() / 7, panel.getWidth() / 7);
		
		coverStage[0] = BitmapFactory.decodeResource(getResources(), R.drawable.basicroad, options);
		coverStage[0] = getResizedBitmap(coverStage[0], hei/3, wid/4);
		
		coverStage[1] = BitmapFactory.decodeResource(getResources(), R.drawable.basicroadfourlane, options);
		coverStage[1] = getResizedBitmap(coverStage[1], hei/3, wid/4);
		
		coverStage[2] = BitmapFactory.decodeResource(getResources(), R.drawable.basicroadsixlane, options);
		coverStage[2] = getResizedBitmap(coverStage[2], hei/3, wid/4);
		
		coverStage[3] = BitmapFactory.decodeResource(getResources(), R.drawable.basicroadeightlane, options);
		coverStage[3] = getResizedBitmap(coverStage[3], hei/3, wid/4);
		
		coverCars[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukablue, options);
		coverCars[0] = getResizedBitmap(coverCars[0], hei/3, wid/4);

		coverCars[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukablack, options);
		coverCars[1] = getResizedBitmap(coverCars[1], hei/3, wid/4);

		coverCars[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukacar, options);
		coverCars[2] = getResizedBitmap(coverCars[2], hei/3, wid/4);

		coverCars[3] = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukabonus, options);
		coverCars[3] = getResizedBitmap(coverCars[3], hei/3, wid/4);
		
		coverCars[4] = BitmapFactory.decodeResource(getResources(), R.drawable.laserbike, options);
		coverCars[4] = getResizedBitmap(coverCars[4], hei/3, wid/4);
		
		coverCars[5] = BitmapFactory.decodeResource(getResources(), R.drawable.roadsterbazzuka, options);
		coverCars[5] = getResizedBitmap(coverCars[5], hei/3, wid/4);
		
		coverCars[6] = BitmapFactory.decodeResource(getResources(), R.drawable.whiteroadsterbazzuka, options);
		coverCars[6] = getResizedBitmap(coverCars[6], hei/3, wid/4);
		
		coverCars[7] = BitmapFactory.decodeResource(getResources(), R.drawable.hondabazzuka, options);
		coverCars[7] = getResizedBitmap(coverCars[7], hei/3, wid/4);
		
		coverCars[8] = BitmapFactory.decodeResource(getResources(), R.drawable.bikemachine1, options);
		coverCars[8] = getResizedBitmap(coverCars[8], hei/3, wid/4);
		
		coverCars[9] = BitmapFactory.decodeResource(getResources(), R.drawable.bikebazzuka, options);
		coverCars[9] = getResizedBitmap(coverCars[9], hei/3, wid/4);

		// Carousel start offset: with wid 1080 this is about 372, which puts card 0 in the
		// centring window.
		startCoverX = wid/2.9f;
		// Info panel is centred a little below the carousel's vertical middle.
		panelY = coverY + coverCars[0].getHeight()/2 - panel.getHeight()/2.5f;
		
		paintLev.setAntiAlias(true);
		paintLev.setColor(Color.RED);
		paintLev.setTextSize(22);
		paintLev.setFakeBoldText(true);

		// surfaceCreated creates and starts its own thread in place of this one.
		_thread = new GameThread(holder, _context, new Handler(), this);

		setFocusable(true);
	}

	/**
	 * Loads the player car in all weapon variants for the carousel index chosen on page 1. car1
	 * shows the first variant until drawFireButton swaps it; indexes 4, 8 and 9 all get the same
	 * set, and any other index leaves the current bitmaps in place.
	 */
	public void selectedCar(int selected){
		
		if(selected == 0){

			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukablue);
			car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3); 

			carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukablue);
			carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
			
			carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.machineblue);
			carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
			
			carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.bluguncarblue);
			carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
			
			progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukablue);
			progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16); 
			
		}else if(selected == 1){

			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukablack);
			car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3); 

			carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukablack);
			carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
			
			carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.machineblack);
			carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
			
			carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.bluguncarblack);
			carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
			
			progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukablack);
			progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16);
			
		}else if(selected == 2){

			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukacar);
			car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3); 

			carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukacar);
			carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
			
			carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.machinered);
			carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
			
			carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.bluguncarred);
			carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
			
			progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukacar);
			progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16);
			
		}else if(selected == 3){

			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukabonus);
			car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3); 

			carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukabonus);
			carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
			
			carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.machinebonus);
			carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
			
			carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.bluguncarbonus);
			carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
			
			progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.bazzukabonus);
			progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16);

		}else if(selected == 4){

			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.bikebazzuka);
			car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3); 

			carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.bikebazzuka);
			carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
			
			carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.bikemachine1);
			carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
			
			carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.bikegun);
			carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
			
			progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.bikebazzuka);
			progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16);
			
		}else if(selected == 5){

			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.roadsterbazzuka);
			car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3); 

			carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.roadsterbazzuka);
			carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
			
			carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.roadstermachine);
			carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
			
			carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.roadstergun);
			carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
			
			progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.roadsterbazzuka);
			progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16);
			
		}else if(selected == 6){

			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.whiteroadsterbazzuka);
			car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3); 

			carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.whiteroadsterbazzuka);
			carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
			
			carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.whiteroadstermachine);
			carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
			
			carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.whiteroadstergun);
			carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
			
			progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.whiteroadsterbazzuka);
			progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16); 
			
		}else if(selected == 7){

			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.hondabazzuka);
			car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3); 

			carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.hondabazzuka);
			carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
			
			carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.hondamachine);
			carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
			
			carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.hondagun);
			carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
			
			progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.hondabazzuka);
			progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16);
			
		}else if(selected == 8){

			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.bikebazzuka);
			car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3); 

			carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.bikebazzuka);
			carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
			
			carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.bikemachine1);
			carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
			
			carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.bikegun);
			carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
			
			progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.bikebazzuka);
			progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16);

		}else if(selected == 9){

			car1 = BitmapFactory.decodeResource(getResources(), R.drawable.bikebazzuka);
			car1 = getResizedBitmap(car1, hei / 10, road1.getWidth() / 3); 

			carRed1 = BitmapFactory.decodeResource(getResources(), R.drawable.bikebazzuka);
			carRed1 = getResizedBitmap(carRed1, hei / 10, road1.getWidth() / 3);
			
			carRed2 = BitmapFactory.decodeResource(getResources(), R.drawable.bikemachine1);
			carRed2 = getResizedBitmap(carRed2, hei / 10, road1.getWidth() / 3);
			
			carRed3 = BitmapFactory.decodeResource(getResources(), R.drawable.bikegun);
			carRed3 = getResizedBitmap(carRed3, hei / 10, road1.getWidth() / 3);
			
			progressCar = BitmapFactory.decodeResource(getResources(), R.drawable.bikebazzuka);
			progressCar = getResizedBitmap(progressCar, hei / 25, wid / 16);
			
		}
	}
	/**
	 * Scales bm to the given height and width with one matrix and no filtering. Example: a 400 by
	 * 200 source resized to height 192 and width 120 scales by 0.3 across and 0.96 down. The
	 * result is a new bitmap, which callers assign back, often to the same field.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION

		Matrix matrix = new Matrix();

		// RESIZE THE BIT MAP

		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP

		return Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
	}

	public void Update() {
	}

	/**
	 * Advances race progress once per unpaused frame and draws the progress bar. barCount picks
	 * the level, which sets steering speed, road speed, fuel use and whether pickups still spawn.
	 * Every 10 counts (40 frames) the progress car climbs; once it reaches the top the finish
	 * sequence starts: the road slows, the finish line slides down and the player car drives up
	 * past it, which ends the race as a win.
	 */
	private void drawProgressBar(Canvas canvas) {

		if (barCount < barMax && !stopFlag) {
			// Level 1 covers the first 1000 frames.
			if (barCount < 250) {
				 level = 1; //easy
				turnSpeed = 30;
				activateButton = true;
				barCount = barCount + 0.25f;
				
				currentFuelLevel = currentFuelLevel + 0.045f;
				
				roadInc = hei*1.3f/100;
				// Level 1 allows two fuel cans and two repair pickups before turning them off.
				if(fuelCount == 2) fuelStatus = false;
				if(healthCount == 2) healthStatus = false;
			} else if (barCount < 500) {
				if(fuelCount <= 4) fuelStatus = true; else fuelStatus = false;
				if(healthCount <= 3) healthStatus = true; else healthStatus = false;
				level = 2; // middle
				turnSpeed = 25;
				activateButton = true;
				roadInc = hei*1.5f/100;
				
				barCount = barCount + 0.25f;
				currentFuelLevel = currentFuelLevel + 0.065f;
			} else if (barCount < 750) {
				if(fuelCount <= 6) fuelStatus = true; else fuelStatus = false;
				if(healthCount <= 6) healthStatus = true; else healthStatus = false;
				level = 3; //hard
				// GameThread.delay is set here for levels 3 and 4 and set again every frame by
				// drawNos.
				GameThread.delay = 50;
				turnSpeed = 20;
				activateButton = true;
				roadInc = hei*1.7f/100;
				
				barCount = barCount + 0.25f;
				currentFuelLevel = currentFuelLevel + 0.045f;
			} else { //Super Hard

				if(fuelCount <= 7) fuelStatus = true; else fuelStatus = false;
				if(healthCount <= 6) healthStatus = true; else healthStatus = false;
				GameThread.delay = 40;
				
				level = 4; // Super Hard
				turnSpeed = 15;
				activateButton = true;
				roadInc = hei*1.7f/100;
				
				barCount = barCount + 0.25f;
				currentFuelLevel = currentFuelLevel + 0.045f;
			
			}

			// barCount grows in exact steps of 0.25, so this holds every 40 frames.
			if (barCount % 10 == 0) {

				// getHeight() / 100 is integer division. With a 1280 px bar the step is 12 times
				// 0.5, 0.7, 0.9 or 1.2, and the int compound assignment drops 6, 9, 11 or 15 px.
				// From 1415 to the top at 160 the car arrives around barCount 1170.
				if (progressCarY > progressBarY) {

					if (barCount < 250) {
						progressCarY -= progressBar.getHeight() / 100 * 0.5f;
					} else if (barCount < 500) {
						progressCarY -= progressBar.getHeight() / 100 * 0.7f;
					} else if (barCount < 750) {
						progressCarY -= progressBar.getHeight() / 100 * 0.9f;
					} else {
						progressCarY -= progressBar.getHeight() / 100 * 1.2f;
					}
				} else {
					// Progress car reached the top: traffic starts drifting up, boost ends and
					// stopFlag starts the finish sequence.
					carEndSpeed = hei * 0.4f/ 100;
					nosStatus = false;
					stopFlag = true;

				}
			}

		}

		if (barCount > barMax || stopFlag) {

			// Slows the road by 1 px per frame until it is near hei / 100 and keeps it there until
			// the car has passed the finish.
			if (roadInc >= hei * 1.0f / 100 && !stop) {
				roadInc--;
			} else if (!stop) {
				roadInc = hei * 1.0f / 100;
			}

			completeY = completeY + roadInc;
			
			// Once the finish line is a third of the way down, the player car drives up the screen
			// at road speed.
			if (completeY > hei / 3) {
				carY = carY - roadInc;

				// The car's top is more than two car heights above the finish line: the race is
				// won, the road stops and the menu offers the next level.
				if (carY + car1.getHeight() * 2 < completeY) {
					roadInc = 0;
					canvas.drawText("You Won...", wid / 3, hei / 3, greenPaint);

					stop = true;
					GameThread.delay = 60;
					
					msg1 = "You Won";
					msg2 = "Congradulation...";
					gameOver = true;
					gameChange = true;
					completeY = hei / 3 + 1;

					// level goes back to the stage chosen on page 2.
					if(gameLevel1) { 
						level = 1;
					}else if(gameLevel2){ 
						level = 2;
					}else if(gameLevel3){
						level = 3;
					}else if(gameLevel4){ 
						level = 4;
					}
				}

			}

			canvas.drawBitmap(compBar, completeX, completeY, null);

		}

		paint.setAntiAlias(true);

		canvas.drawBitmap(progressBar, progressBarX, progressBarY, paint);

		canvas.drawBitmap(dotGreen, dotGreenX, dotGreenY, paint);

		canvas.drawBitmap(progressCar, progressCarX, progressCarY, paint);
	
	}
	
	/**
	 * Moves and draws every active shot slot up to BulletCount and tests it against every traffic
	 * car in its column. A shot rises 30 px per frame as a pair of sprites at the car's two gun
	 * positions, with a muzzle flash on its first frame. It hits a car when its height lies
	 * between half a car height above the car's top and the car's bottom, which marks the car hit
	 * for drawCars and frees the slot; a shot that reaches the top is freed too.
	 */
	private void drawBullets(Canvas canvas){

		
		for(int i = 0; i <= BulletCount; i++){

			if(bulletY1Activate[i] != false && !stopFlag){

				if(bulletY1[i] > 0){

					if(lane[i] == 1){

						canvas.drawBitmap(Bullet, bulletX1 + car1.getWidth()/4.6f, bulletY1[i], paint);
						canvas.drawBitmap(Bullet, bulletX1 + car1.getWidth() - car1.getWidth()/4.6f - Bullet.getWidth() , bulletY1[i], paint);
						
						// Exact float compare: only true on the frame the slot still holds its
						// start height, carY minus the shot height.
						if(bulletY1[i] == carY - Bullet.getHeight()){
							 // dashBoardX and dashBoardY were set by drawDashBoard earlier in the
							 // same frame.
							 canvas.drawBitmap(dashBoardSec, dashBoardX,dashBoardY, paint);
							canvas.drawBitmap(gunExplode, bulletX1 + car1.getWidth()/4.6f - gunExplode.getWidth()/3, carY - Bullet.getHeight() + gunExplode.getHeight()/2, paint);
							canvas.drawBitmap(gunExplode, bulletX1 + car1.getWidth() - car1.getWidth()/4.6f - Bullet.getWidth() - gunExplode.getWidth()/3 , carY - Bullet.getHeight() + gunExplode.getHeight()/2, paint);
						}
						
						bulletY1[i] = bulletY1[i] - 30;
						
					}else if(lane[i] == 2){
						
						canvas.drawBitmap(Bullet, bulletX2 + car1.getWidth()/4.6f, bulletY1[i], paint);
						canvas.drawBitmap(Bullet, bulletX2 + car1.getWidth() - car1.getWidth()/4.6f - Bullet.getWidth() , bulletY1[i], paint);
						
						if(bulletY1[i] == carY - Bullet.getHeight()){
							 canvas.drawBitmap(dashBoardSec, dashBoardX,dashBoardY, paint);
							canvas.drawBitmap(gunExplode, bulletX2 + car1.getWidth()/4.6f - gunExplode.getWidth()/3, carY - Bullet.getHeight() + gunExplode.getHeight()/2, paint);
							canvas.drawBitmap(gunExplode, bulletX2 + car1.getWidth() - car1.getWidth()/4.6f - Bullet.getWidth() - gunExplode.getWidth()/3 , carY - Bullet.getHeight() + gunExplode.getHeight()/2, paint);
						}

						bulletY1[i] = bulletY1[i] - 30;
						
					}

					for(int j = 0; j < carsCount; j++){
						
						if(bulletY1Activate[i] != false) {
						
							if(lane[i] == 1){
						
								// Example: a car at 500 that is 192 tall is hit while the shot is
								// between 404 and 692; at 30 px per frame a shot cannot skip that
								// window.
								if(carActivate[j] != false && carsHit[j] != true
										&& bulletY1[i] < carIncY1[j] + cars[j].getHeight()
										&& bulletY1[i] > carIncY1[j] - ((float) cars[j].getHeight()/2)
										 ) {

									soundPool.play(soundIdBlast,
                                            0.4f, 0.4f, 1, 0, 1f);

										carsHit[j] = true;
										
									bulletY1[i] = ( carY - Bullet.getHeight());
									bulletY1Activate[i] = false;
									
									bullNumber--;
									
									carHit++;
								}
								
							}else if(lane[i]==2){
								
								// Right-column cars live at index j + 10 of carActivate, so
								// carsCount must stay 10 for this index to match.
								if(carActivate[j+10] != false && carsHit2[j] != true
										&& bulletY1[i] < carIncY2[j] + cars[j].getHeight()
										&& bulletY1[i] > carIncY2[j] - ((float) cars[j].getHeight()/2)
										) {

                                    soundPool.play(soundIdBlast,
                                            0.4f, 0.4f, 1, 0, 1f);

										carsHit2[j] = true;
										
									bulletY1[i] = ( carY - Bullet.getHeight());
									bulletY1Activate[i] = false;
									
									bullNumber--;
									
									carHit++;
								}
								
							}

						}

					}
					
				}else{
					// Off the top of the screen: the slot returns to its start height and is
					// freed.
					bulletY1[i] = ( carY - Bullet.getHeight());
					bulletY1Activate[i] = false;
					
					bullNumber--;
					
				}
				
			}
			 
		}
		
		
	}
	
	/**
	 * Draws the dashboard with about half of it below the screen bottom and stores its position
	 * for drawBullets. With hei 1920 and buttonSpace 51 it is 640 tall and starts at 1920 - 337 =
	 * 1583.
	 */
	private void drawDashBoard(Canvas canvas){
		
		paint.setAntiAlias(true);
		
		dashBoardX = 0;
		dashBoardY = hei - (dashBoard.getHeight()/2 + buttonSpace/3);
		
		canvas.drawBitmap(dashBoard, dashBoardX,dashBoardY, paint);
		
		
	}
	
	/**
	 * Draws the speedometer and turns its needle. Boosting adds 3 degrees per frame up to 270.
	 * Without boost the needle climbs 1 degree per frame and holds at 90 (from -50 that takes 140
	 * frames); above 95 it falls a net 5 per frame until it lands between 90 and 95 and snaps to
	 * 90.
	 */
	private void speedoMeter(Canvas canvas){

		paint.setAntiAlias(true);
		
		speedBackX = wid / 2 + road1.getWidth() / 2;
		speedBackY = hei - (speedBack.getHeight() / 2 + buttonSpace * 2);

		canvas.drawBitmap(speedBack, speedBackX, speedBackY, paint);

		// The save and restore keep the needle rotation from reaching anything drawn after it.
		canvas.save();
		needleX = speedBackX + speedBack.getWidth()/1.75f - needle.getWidth();
		needleY = speedBackY + speedBack.getHeight()/2.25f;
		canvas.rotate(needleSpeed, needleX + (needle.getWidth()-needle.getWidth()/6),
				needleY + needle.getHeight()/2);
		
		canvas.drawBitmap(needle, needleX, needleY , paint);

		if (nosStatus) {

			// nosDelaySound drops 0.2 per boosted frame; after a play it restarts at 8, so the
			// boost sound repeats about every 41 frames.
			if((nosDelaySound = nosDelaySound - 0.2f) < 0){
                soundPool.play(soundIdNos,
                        0.2f, 0.2f, 1, 0, 1.1f);

				nosDelaySound = 8;
			}
			needleSpeed = needleSpeed + 3;
			if (needleSpeed > 270) {
				needleSpeed = 270;
			}

		} else {
			needleSpeed = needleSpeed + 1;
			if (needleSpeed > 90 && needleSpeed < 95) {
				needleSpeed = 90;
			} else if (needleSpeed > 90) {
				needleSpeed = needleSpeed - 6;
			}
		}

		canvas.restore();
	}
	
	
	/**
	 * Strokes an outline 5 px outside the box given by left, top, width and height. paint is
	 * reset afterwards, so later users set their own style.
	 */
	private void drawRectangle(Canvas canvas,int left,int top,int width,int height){
		
		paint.setAntiAlias(true);
		

		paint.setTextSize(25);
		paint.setColor(Color.RED);
		paint.setFakeBoldText(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		RectF rf = new RectF(left - 5, top - 5, left + width + 5, top + height + 5);
		canvas.drawRoundRect(rf, 5, 5, paint);
		
		paint.reset();
		
	}
	
	/**
	 * Applies the weapon selection and draws the controls. The first set flag among butf1 to butf3
	 * gives this frame's BulletCount, shot sprite and car variant, plus an outline around its
	 * icon. The steering wheel is drawn at the bottom left, tilted while the car is moving toward
	 * a side and more than 10 px from it; the boost and fire buttons are placed and drawn while
	 * the race runs.
	 */
	private void drawFireButton(Canvas canvas){

		if(!stopFlag){
		
		paint.setAntiAlias(true);
		
		if(butf1){
			BulletCount = bullCount1;
			drawRectangle(canvas, ButEventX , ButEventf1, f1.getWidth(), f1.getHeight());
			Bullet = bulletf1;
			car1 = carRed1;
		}
		else if(butf2){ 
			BulletCount = bullCount2;
			drawRectangle(canvas, ButEventX , ButEventf2, f2.getWidth(), f2.getHeight());
			Bullet = bulletf2;
			car1 = carRed2;
		}
		else if(butf3){ 
			BulletCount = bullCount3;
			drawRectangle(canvas, ButEventX , ButEventf3, f3.getWidth(), f3.getHeight());
			Bullet = bulletf3;
			car1 = carRed3;
		}
		
		
		// Weapon icons appear only once drawProgressBar has set activateButton.
		if(activateButton){
		// for Fire 1
		canvas.drawBitmap(f1, ButEventX, ButEventf1, paint);
		
		// for Fire 2
		canvas.drawBitmap(f2, ButEventX, ButEventf2, paint);
		
		// for Fire 3
		canvas.drawBitmap(f3, ButEventX, ButEventf3, paint);
		
		} 
		
		
		}	
		
		if(rotateFlag){
			
			if(swipeLeft){
			
			canvas.save();
			
			canvas.rotate(angle, wheelX +wheelButton.getWidth()/2,
					wheelY + wheelButton.getHeight()/2);
			
			canvas.drawBitmap(wheelButton, wheelX, wheelY, paint);

			canvas.restore();
			
			}else if(swipeRight){
			
			canvas.save();
			
			canvas.rotate(angle, wheelX +wheelButton.getWidth()/2,
			wheelY + wheelButton.getHeight()/2);
			
			canvas.drawBitmap(wheelButton, wheelX, wheelY, paint);

			canvas.restore();
			
			}
		
		}else{
			
			wheelX = buttonSpace;
			wheelY = hei - (wheelButton.getHeight() / 2 + buttonSpace * 2);
			
			// The branches below may each add a save; restoreToCount drops all of them at once,
			// however many ran.
			int wheelSave = canvas.save();

			// Tilts by angleValue1, the same angle the car is drawn with.
			if(swipeRight && carX < carXmax && carX < carXmax - 10){
				canvas.save();
				canvas.rotate(angleValue1, wheelX +wheelButton.getWidth()/2,
						wheelY + wheelButton.getHeight()/2);
			}
			
			if(swipeLeft && carX > carXmin && carX > carXmin + 10){
				canvas.save();
				canvas.rotate(angleValue1, wheelX +wheelButton.getWidth()/2,
						wheelY + wheelButton.getHeight()/2);
			}
			
			canvas.drawBitmap(wheelButton, wheelX, wheelY, paint);

			canvas.restoreToCount(wheelSave);
			
		}
		
		if (!stopFlag) {
		// Positions are recomputed every frame from the screen size and button spacing.
		nosX = (int)(wid / 2 + road1.getWidth() / 2 + buttonSpace *1.7f);
		nosY = hei - (nosButton.getHeight() + buttonSpace / 2);
		canvas.drawBitmap(nosButton, nosX, nosY, paint);

		fireButtonX = wid / 2 - fireButton.getWidth() / 2;
		fireButtonY = hei - (fireButton.getHeight() + buttonSpace / 4);
		canvas.drawBitmap(fireButton, fireButtonX, fireButtonY, paint);

		}

	}
	
	private void ScoreBoard(Canvas canvas){
		
	}
	
	/**
	 * Moves and draws the player car. A pending left or right swipe moves it by road width /
	 * turnSpeed per frame toward that edge while tilting it; with a 360 px road and turnSpeed 30
	 * that is 12 px, so the 230 px between lanes take about 20 frames. On arrival the swipe flags
	 * clear and the car rests. Resting with boost on, it is drawn raised with exhaust flames.
	 * After the finish it is only drawn.
	 */
	private void drawFighterCar(Canvas canvas) {
		
		nosFlameInc++;
		// Cycles 0, 1, 2 once per frame.
		if(nosFlameInc > 2) nosFlameInc = 0;

		if (!stopFlag) {

			if (swipeLeft) {
				
				fireReady = true;

				if (carX > carXmin) {
					
					// A side hit spins the car 30 degrees per frame until the angle passes -720,
					// two full turns.
					if(leftCrash){
						if(angleValue1 < -720){
							 leftCrash = false;
						}else{
							angleValue1 = angleValue1 - 30;
						}
						
					}else{
						// Normal turn: eases from -30 toward 0 by 0.8 per frame, and restarts at
						// -30 once it reaches 0.
						if(angleValue1 < 0){
							angleValue1 = (float) (angleValue1+0.8);
						}else{
							angleValue1 =  -30;
						}
					}
				
					canvas.save();
					canvas.rotate(angleValue1,
							carX + car1.getWidth()/2,
							carY + car1.getHeight()/2);
					canvas.drawBitmap(car1, carX, carY, null);
					canvas.restore();
					
					carX = carX - road1.getWidth() / turnSpeed;

					if (carX < carXmin) {
						carX = carXmin;
					}

				} else {
					// Reached the left edge: snap to it and end the turn, including any spin.
					carX = carXmin;
					canvas.drawBitmap(car1, carXmin, carY, null);
					swipeLeft = false;
					swipeRight = false;
					leftCrash = false;
					rightCrash = false;
					angleValue1 = 0;
					leftLane = true;
				}
			} else if (swipeRight) {

				if (carX < carXmax) {
					if (carX < carXmax) {
						
						// Mirror of the left turn: spin past 720, or ease from 30 toward 0.
						if(rightCrash){
							if(angleValue1 > 720){
								 rightCrash = false;
							}else{
								angleValue1 = angleValue1 + 30;
							}
							
						}else{
							if(angleValue1 > 0){
								angleValue1 = (float) (angleValue1-0.8);
							}else{
								angleValue1 =  30;
							}
						}
					
						canvas.save();
						canvas.rotate(angleValue1,
								carX + car1.getWidth()/2,
								carY + car1.getHeight()/2);
						canvas.drawBitmap(car1, carX, carY, null);
						canvas.restore();
						
						carX = carX + road1.getWidth() / turnSpeed;
						
						if (carX > carXmax) {
							carX = carXmax;
						}
					} else if (carX <= carXmax && rotateFlag) {
						angle = angle - 40;

						if (angle < -360) {
							angle = 0;
							swipeLeft = true;
							swipeRight = false;
							rotateFlag = false;
						}

						canvas.save();
						canvas.rotate(angle, carX +  car1.getWidth()/2 + car1.getWidth() / 3,
								carY + car1.getHeight()/2);
						canvas.drawBitmap(car1, carX+ car1.getWidth() / 3, carY,
								null);
						canvas.restore();
					}

				} else {
					// Reached the right edge: snap to it and end the turn.
					canvas.drawBitmap(car1, carXmax, carY, null);
					carX = carXmax;
					swipeLeft = false;
					swipeRight = false;
					leftCrash = false;
					rightCrash = false;
					leftLane = false;
				}
			}else if (nosStatus) {

				// bikes have a single exhaust, so only the right flame is drawn
				if(centerCar != 4 && centerCar != 8 && centerCar != 9){
					
					canvas.drawBitmap(nosFlame[nosFlameInc], carX + car1.getWidth()/10, carY + car1.getHeight() - car1.getHeight()/2, null);
					
				}
				
				canvas.drawBitmap(nosFlame[nosFlameInc], carX + car1.getWidth() - car1.getWidth()/10  - nosFlame[nosFlameInc].getWidth(), carY + car1.getHeight() - car1.getHeight()/2, null);
				
				// Raised by just under half a car height while boosting.
				canvas.drawBitmap(car1, carX, carY - car1.getHeight()/2.2f, null); 
				
			} else {

				canvas.drawBitmap(car1, carX, carY, null);

			}
		} else {

			canvas.drawBitmap(car1, carX, carY, null);

		}

	}
	
	/**
	 * Scrolls and draws the left verge trees at road speed, only the first totalTrees2 / 2 of
	 * them. A tree below the screen restarts above the top, up to one screen plus its own height
	 * higher.
	 */
	private void drawTrees2(Canvas canvas) {

		for (int i = 0; i < (totalTrees2 / 2); i++) {

			if (randomTreeY2[i] > hei) {

				randomTreeY2[i] = -((int) Math.floor((Math.random()) * hei) + tree2[i].getHeight());

			} 

			randomTreeY2[i] = randomTreeY2[i] + roadInc;

			canvas.drawBitmap(tree2[i], randomTreeX2[i], randomTreeY2[i], null);

		}
	}
	
	/**
	 * Same as drawTrees2, for all the right verge trees.
	 */
	private void drawTrees(Canvas canvas) {
		
		for (int i = 0; i < totalTrees1; i++) {

			if (randomTreeY[i] > hei) {

				randomTreeY[i] = -((int) Math.floor((Math.random()) * hei) + tree[i]
						.getHeight());

			}

			randomTreeY[i] = randomTreeY[i] + roadInc;

			canvas.drawBitmap(tree[i], randomTreeX[i], randomTreeY[i], null);
			
		}
		
	}

	/**
	 * Moves, draws and recycles the traffic in both columns. An active slot follows one of three
	 * paths: a hit car plays the explosion, a car striking the player spins off the road, any
	 * other car scrolls down at road speed. When a car is done or leaves the bottom, its slot
	 * returns to its spawn height and an activation pass may start cars in other slots. After the
	 * finish, remaining cars only drift up and are freed once off the screen.
	 */
	private void drawCars(Canvas canvas) {

	// -------------------------road 1 --------- car --------------------------							
								
		if (!stopFlag) {
								
			for (int i = 0; i < carsCount; i++) {
							
				if (carActivate[i] != false) {
								
					if (carsHit[i] && !stopFlag) {
								
						// One explosion frame per call while the wreck keeps scrolling with the
						// road.
						canvas.drawBitmap(blast[blastInc[i]++], carX1[i],
								carIncY1[i] = (int) (carIncY1[i] + roadInc), paint);	
								
								
						if (blastInc[i] > (blastCount - 1)) {
							blastInc[i] = 0;
							carIncY1[i] = carY1[i];
							carActivate[i] = false;
								
							// Activation pass: start at a random slot from 1 to 9 (0 becomes 8)
							// and walk down in random steps. A free slot is started only if no
							// lower slot's car is already below the free slot's spawn height. The
							// next candidate is floor(random * 10 mod n) - 1, always below n, so
							// the walk ends, and slot 0 is never picked here. Example: from 9 the
							// next might be 4, then 2, then -1.
							int incCar = (int) (Math.floor((Math.random() * 10) % 10));
								
								
							if (incCar == 0) {
								incCar = 8;
							}
								
							while (incCar > 0) {
										
								if (carActivate[incCar] == false) {
									boolean check = false;
											
									for (int j = incCar - 1; j >= 0; j--) {
																										
										if (carIncY1[j] > carY1[incCar]) {
											check = true;
											break;
										} else {
											check = false;
										}
																				
									}
											
									if (!check && !stopFlag) {
										carActivate[incCar] = true;
									}												
								}
										
								incCar = (int) (Math.floor((Math.random() * 10) % (incCar)) - 1);// activation increment											
							}
								
							carsHit[i] = false;

						}
							
					} else {
								
									
						// Contact with the player: a car's bottom passes the player's top while
						// the player is on the left half. It counts one crash and one health step,
						// or ends the game when the health bar is already empty; dec1 keeps the
						// same contact from counting again.
						if (carIncY1[i] + cars[i].getHeight() > carY && carX < wid / 2 && !dec1 ) {
							carCrash++;
								
							if (carHealthRight > carHealthLeft) {
								HealthDecrease = true; // Health decrease call
							} else {
								gameOver = true;
							}
														
							dec1 = true;
						}
							
						// Bottom between the player's top and middle: the car clips the player,
						// who is pushed spinning to the right lane, and this car starts its crash
						// slide.
						if (carIncY1[i]
								+ cars[i].getHeight() > carY
								&& carX < wid / 2
								&& (carIncY1[i] + cars[i].getHeight() < carY
										+ (float) car1.getHeight()/2) ) {
											
							rightCrash = true; // crash from right side
							leftCrash = false;
							swipeLeft = false;
							swipeRight = true;
								
							carCrash1[i] = true;
							nosStatus = false;
						}
								
								
						if (carCrash1[i]) { // if Crash flag is true						
								
								
							// Shrinks the car by 0.8 px in each dimension per frame, never below 1
							// px, resizing from the already shrunk bitmap.
							resHeight[i] = resHeight[i] - 0.8f;
								
							reswidth[i] = reswidth[i] - 0.8f;
								
							if (resHeight[i] < 1)
								resHeight[i] = 1;
							if (reswidth[i] < 1)
								reswidth[i] = 1;
								
							cars[i] = getResizedBitmap(cars[i],	(int) resHeight[i], (int) reswidth[i]);
								
							canvas.save();
								
							canvas.rotate(angle = angle - 30,
									carX1[i] + (float) cars[i].getWidth() / 2,
									carIncY1[i] + (float) cars[i].getHeight() / 2);
								
							canvas.drawBitmap(cars[i], carX1[i], carIncY1[i], paint);
								
							canvas.restore();
							// With wid 1080 the car slides 36 px left per frame, so from 365 it
							// leaves the screen in 11 frames.
							carX1[i] = carX1[i] - rotateXdec;
							carIncY1[i] = (int) (carIncY1[i] - rotateYdec);
								
							nosStatus = false;
								
						} else {
							canvas.drawBitmap(cars[i], carX1[i],carIncY1[i] = (int) (carIncY1[i] + roadInc), paint);
						}

					}
								
								
					if (carCrash1[i]) {
								
						// Slide finished: restore the full-size bitmap and lane position, free the
						// slot and the contact latch, then run the activation pass.
						if (carX1[i] < 0) {
									
							resHeight[i] = hei / 10;
							reswidth[i] = road1.getWidth() / 3;
										
							cars[i] = BitmapFactory.decodeResource(getResources(), carsID[i]);
							cars[i] = getResizedBitmap(cars[i], hei / 10,road1.getWidth() / 3);
									
							carCrash1[i] = false;
							carX1[i] = wid / 2 - road1.getWidth() / 2 + 5;
							carIncY1[i] = carY1[i];
							carActivate[i] = false;
							dec1 = false;
							
							if(!stopFlag){
								
								int incCar = (int) (Math.floor((Math.random() * 10) % 10));
									
									
								if (incCar == 0) {
									incCar = 8;
								}
									
								while (incCar > 0) {
											
									if (carActivate[incCar] == false) {
										boolean check = false;
												
										for (int j = incCar - 1; j >= 0; j--) {
																											
											if (carIncY1[j] > carY1[incCar]) {
												check = true;
												break;
											} else {
												check = false;
											}
																					
										}
												
										if (!check && !stopFlag) {
											carActivate[incCar] = true;
										}												
									}
											
									incCar = (int) (Math.floor((Math.random() * 10) % (incCar)) - 1);// activation increment											
								}
								
							}
									
						}									
					} else if (carIncY1[i] > hei) {
								
							
								
						// Not crashing and past the bottom: back to its spawn height and freed,
						// then the activation pass.
						carIncY1[i] = carY1[i]; // Car 1 Car Y
						carActivate[i] = false;
							
						if(!stopFlag){
						int incCar = (int) (Math.floor((Math.random() * 10) % 10));
							
							
						if (incCar == 0) {
							incCar = 8;
						}
							
						while (incCar > 0) {
									
							if (carActivate[incCar] == false) {
								boolean check = false;
										
								for (int j = incCar - 1; j >= 0; j--) {
																									
									if (carIncY1[j] > carY1[incCar]) {
										check = true;
										break;
									} else {
										check = false;
									}
																			
								}
										
								if (!check && !stopFlag) {
									carActivate[incCar] = true;
								}												
							}
									
							incCar = (int) (Math.floor((Math.random() * 10) % (incCar)) - 1);// activation increment											
						}
						}								
					}
				}
							
							
		// --------------------------Road 2 ---------------------------------
							
				if (carActivate[i + carsCount] != false) {
								
					if (carsHit2[i] && !stopFlag) {
								
							
						// The right column uses indexes 10 to 19 for blastInc and carActivate, and
						// index minus 10 for its height arrays.
						canvas.drawBitmap(blast[blastInc[i + carsCount]++], carX2[i],
								carIncY2[i] = (int) (carIncY2[i] + roadInc), paint);
								
						if (blastInc[i + carsCount] > (blastCount - 1)) {
									
							blastInc[i + carsCount] = 0;
							carIncY2[i] = carY2[i];
							carActivate[i + carsCount] = false;
									
							// Right-column activation pass: candidates 11 to 19 (10 becomes 18);
							// the next is 9 plus floor(random * 10 mod (n - 10)), always below n,
							// and the walk stops at 10, so index 10 is never picked here.
							int incCar = (int) (Math.floor((Math.random() * 10) % 10)) + 10;
									
									
							if (incCar == 10) {
								incCar = 10 + 8;
							}
									
							while (incCar > 10) {
										
								if (carActivate[incCar] == false) {
									boolean check = false;
											
									for (int j = incCar - 1; j >= 10; j--) {
																										
										if (carIncY2[j - 10] > carY2[incCar - 10]) {
											check = true;
											break;
										} else {
											check = false;
										}
																				
									}
											
									if (!check && !stopFlag) {
										carActivate[incCar] = true;
									}												
								}
										
								incCar = 9 + (int) (Math.floor((Math.random() * 10) % (incCar - 10))); // activation increment											
							}
								
							carsHit2[i] = false;
									
						}
								
					} else {
								
						// Mirror of the left contact test for the right half; here a bottom
						// exactly at carY already counts.
						if (carIncY2[i] + cars[i].getHeight() >= carY && carX > wid / 2 && !dec2 ){
							carCrash++;
								
							if (carHealthRight > carHealthLeft) {
								HealthDecrease = true; // Health decrease call
							} else {
								gameOver = true;
							}
								
							dec2 = true;
						}
								
						// Pushes the player spinning to the left lane and starts this car's crash
						// slide to the right.
						if (carIncY2[i]
								+ cars[i].getHeight()
								> carY && carX > wid / 2 && (carIncY2[i]
								+ cars[i].getHeight()) < carY + (float) car1.getHeight()/2 ) {
									
							rightCrash = false;
							leftCrash = true; // crash from left side
							swipeLeft = true;
							swipeRight = false;
								
							carCrash2[i] = true;
							nosStatus = false;
						}
								
						if (carCrash2[i]) { // if Crash2 flag is true						
								
								
								
							resHeight[i] = resHeight[i] - 0.8f;
								
							reswidth[i] = reswidth[i] - 0.8f;
								
							if (resHeight[i] < 1)
								resHeight[i] = 1;
							if (reswidth[i] < 1)
								reswidth[i] = 1;
								
							cars2[i] = getResizedBitmap(cars2[i],	(int) resHeight[i], (int) reswidth[i]);
								
							canvas.save();
								
							canvas.rotate(angle = angle + 30,
									carX2[i] + (float) cars2[i].getWidth() / 2,
									carIncY2[i] + (float) cars[i].getHeight() / 2);
								
							canvas.drawBitmap(cars2[i], carX2[i], carIncY2[i], paint);
							
							canvas.restore();
							carX2[i] = carX2[i] + rotateXdec;
							carIncY2[i] = (int) (carIncY2[i] - rotateYdec);
								
							nosStatus = false;
								
						}else {
							canvas.drawBitmap(cars2[i], carX2[i],carIncY2[i] = (int) (carIncY2[i] + roadInc), paint);
						}
									
					}
								
					if (carCrash2[i]) {
								
						// Slide finished once past the right edge; the car returns to carXmax, the
						// player's right lane position.
						if (carX2[i] > wid) {
								
							resHeight[i] = hei / 10;
							reswidth[i] = road1.getWidth() / 3;
										
							cars2[i] = BitmapFactory.decodeResource(getResources(), carsID[i]);
							cars2[i] = getResizedBitmap(cars2[i], hei / 10, road1.getWidth() / 3);
									
							carCrash2[i] = false;
							carX2[i] = carXmax;
							carIncY2[i] = carY2[i];
							dec2 = false;
							carActivate[i + carsCount] = false;
							
							if(!stopFlag){
									
							int incCar = (int) (Math.floor((Math.random() * 10) % 10)) + 10;
									
									
							if (incCar == 10) {
								incCar = 10 + 8;
							}
									
							while (incCar > 10) {
										
								if (carActivate[incCar] == false) {
									boolean check = false;
											
									for (int j = incCar - 1; j >= 10; j--) {
																										
										if (carIncY2[j - 10] > carY2[incCar - 10]) {
											check = true;
											break;
										} else {
											check = false;
										}
																				
									}
											
									if (!check && !stopFlag) {
										carActivate[incCar] = true;
									}												
								}
										
								incCar = 9 + (int) (Math.floor((Math.random() * 10) % (incCar - 10))); // activation increment											
							}
							}
									
						}
					} else if (carIncY2[i] > hei) {
								
							
							
						carIncY2[i] = carY2[i];
						carActivate[i + carsCount] = false;
							
						if(!stopFlag){
								
						int incCar = (int) (Math.floor((Math.random() * 10) % 10)) + 10;
								
								
						if (incCar == 10) {
							incCar = 10 + 8;
						}
								
						while (incCar > 10) {
									
							if (carActivate[incCar] == false) {
								boolean check = false;
										
								for (int j = incCar - 1; j >= 10; j--) {
																									
									if (carIncY2[j - 10] > carY2[incCar - 10]) {
										check = true;
										break;
									} else {
										check = false;
									}
																			
								}
										
								if (!check && !stopFlag) {
									carActivate[incCar] = true;
								}												
							}
									
							incCar = 9 + (int) (Math.floor((Math.random() * 10) % (incCar - 10))); // activation increment											
						}
						}			
					}
				}
							
			}
							
		} else {
						
			// After the finish: cars not in a crash slide drift up by carEndSpeed each frame and
			// are freed once they leave the screen at either end.
			for (int i = 0; i < carsCount; i++) {
				if (carActivate[i] != false && !carCrash1[i]) {
								
					if (carIncY1[i] > -cars[i].getHeight()
							&& carIncY1[i] < hei) {
						canvas.drawBitmap(cars[i], carX1[i],
								carIncY1[i], paint);
						carIncY1[i] = (int) (carIncY1[i] - carEndSpeed);
					} else {
						carActivate[i] = false;
						carIncY1[i] = carY1[i];
					}
				}
									
				if (carActivate[i + carsCount] != false && !carCrash2[i]) {
									
					if (carIncY2[i] > -cars[i].getHeight()
							&& carIncY2[i] < hei) {
						canvas.drawBitmap(cars[i], carX2[i],
								carIncY2[i], paint);
						carIncY2[i] = (int) (carIncY2[i] - carEndSpeed);
					} else {
						carActivate[i + carsCount] = false;
						carIncY2[i] = carY2[i];
					}
				}
			}						
		}
						
	}
	
	/**
	 * Scrolls and draws the current stage's road and its side strips. roadY grows by roadInc each
	 * frame; before it would pass 0 it jumps back to minus half the road height. Example with hei
	 * 1920: the road is 3840 tall, so roadY runs from -1920 up to just below 0 and repeats. A
	 * centerStage outside 0 to 3 draws no road.
	 */
	private void Road(Canvas canvas){
		
		if (roadY > -roadInc) {

			roadY = -(road1.getHeight()/2);

		}
		
		if(centerStage == 0){
			// roadY is an int, so each step drops roadInc's fraction.
			canvas.drawBitmap(road1, roadX, roadY = (int) (roadY + roadInc), paint);
			canvas.drawBitmap(roadTrack1, roadX - roadTrack1.getWidth(), roadY, paint);
			canvas.drawBitmap(roadTrack2, roadX + road1.getWidth(), roadY, paint);
		}else if(centerStage == 1){
			canvas.drawBitmap(road2, roadX, roadY = (int) (roadY + roadInc), paint);
			canvas.drawBitmap(roadTrack1, roadX - roadTrack1.getWidth(), roadY, paint);
			canvas.drawBitmap(roadTrack2, roadX + road1.getWidth(), roadY, paint);
		}else if(centerStage == 2){
			canvas.drawBitmap(road3, roadX, roadY = (int) (roadY + roadInc), paint);
			canvas.drawBitmap(roadTrack1, roadX - roadTrack1.getWidth(), roadY, paint);
			canvas.drawBitmap(roadTrack2, roadX + road1.getWidth(), roadY, paint);
		}else if(centerStage == 3){
			canvas.drawBitmap(road4, roadX, roadY = (int) (roadY + roadInc), paint);
			canvas.drawBitmap(roadTrack1, roadX - roadTrack1.getWidth(), roadY, paint);
			canvas.drawBitmap(roadTrack2, roadX + road1.getWidth(), roadY, paint);
		}
		
	}
	

	/**
	 * Only sets the thread's state field to 1.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		_thread.state = 1;
	}

	/**
	 * A Java thread can be started only once, so each new surface gets a new GameThread.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		_thread = new GameThread(getHolder(), _context, new Handler(), this);
		_thread.start();

	}

	/**
	 * Sets the thread's state to 3 and blocks until the thread ends, retrying the join whenever it
	 * is interrupted.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		retry = true;
		_thread.state = 3;
		while (retry) {
			try {
				_thread.join();
				retry = false;
			} catch (InterruptedException e) {
				// we will try it again and again...
			}
		}
	}

	/**
	 * Applies one pending damage step and draws the health bar. Each step takes 10% of the full
	 * width: with healthDiff 350 that is 35 px, so ten contacts empty a full bar. When the bar is
	 * empty it asks MainActivity's ad object to load and show an ad and ends the game; doDraw then
	 * shows the menu instead of the race, so this runs once per wreck.
	 */
	private void carHealthBar(Canvas canvas) {
		if (HealthDecrease) {
			carHealthRight = carHealthRight - (healthDiff * 10 / 100);
		}

		if (carHealthRight > carHealthLeft) {

			healthBar = new RectF(carHealthLeft, carHealthTop, carHealthRight, carHealthBottom);
			canvas.drawRect(healthBar, paintHealth);

		} else {
			
			MainActivity.startAppAd.loadAd();
			
			MainActivity.startAppAd.showAd();
			gameOver = true;
			msg1 = "";
			msg2 = "Car Wrecked...";
		}
		
		// A damage request lasts only one frame.
		HealthDecrease = false;

	
	}
	
	public void drawPause(Canvas canvas){		
		
		canvas.drawBitmap(pauseButton, pauseX, pauseY,  paint);
		
	}
	
	public void drawPlay(Canvas canvas){		
		
		canvas.drawBitmap(playButton, playX, playY, null);
		
	}
	
	/**
	 * End-of-race menu. progressCarY > progressBarY means the progress car never reached the top,
	 * so restart is shown. Otherwise the race was won and next level is shown.
	 */
	public void drawMenu(Canvas canvas){		
		
		canvas.drawBitmap(pan, panX, panY, null);
		
		paint.setTextSize(6.5f*hei/100);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setFakeBoldText(true);
		paint.setShadowLayer(5, 0, 2, Color.BLACK);
		canvas.drawText("Menu", panX + pan.getWidth()/9, panY + (pan.getHeight() - pan.getHeight()/1.2f), paint);
		
		paint.setTextSize(hei*5.0f/100);
		paint.setColor(Color.RED);
		canvas.drawText(msg1, panX + pan.getWidth()/7, panY + (pan.getHeight() - pan.getHeight()/1.4f), paint);
		canvas.drawText(msg2, panX + pan.getWidth()/7, panY + (pan.getHeight() - pan.getHeight()/1.6f), paint);
		
		paint.setTextSize(3.5f*hei/100);
		paint.setColor(Color.WHITE);

		if(progressCarY > progressBarY){
			
			canvas.drawBitmap(fuelOver, panX + pan.getWidth()/2 -fuelOver.getWidth()/2, panY + (pan.getHeight() - pan.getHeight()/1.8f), null);
		}else{
			
			canvas.drawBitmap(carCrashImage, panX + pan.getWidth()/2 -carCrashImage.getWidth()/2, panY + (pan.getHeight() - pan.getHeight()/1.8f), null);
		}
		
		
		// Stats of the last race: stage number, cars shot and contacts with traffic.
		canvas.drawText("Level        : "+ (centerStage+1),
				backButtonX + backButton.getWidth()*1.2f, panY + (pan.getHeight() - pan.getHeight()/3.4f), paint);
		canvas.drawText("Cars     Hit : "+ carHit, 
				backButtonX + backButton.getWidth()*1.2f, panY + (pan.getHeight() - pan.getHeight()/4.1f), paint);
		canvas.drawText("Cars Crashed : "+  carCrash,
				backButtonX + backButton.getWidth()*1.2f, panY + (pan.getHeight() - pan.getHeight()/5.1f), paint);
		
		canvas.drawBitmap(share, shareX, shareY, null);
		if(progressCarY > progressBarY){
			canvas.drawBitmap(restart, restartX, restartY, null);
		}else{
		canvas.drawBitmap(nextLevel, nextLevX, nextLevY, null);
		}
		
	}
	
	/**
	 * Draws the fuel gauge and turns its needle by currentFuelLevel degrees, 0 at the start and
	 * 180 when empty, around a pivot near the needle's centre and just below the dial's middle.
	 */
	private void drawFuelMeter(Canvas canvas){	
		
		paintHealth.setAntiAlias(true);
		
		fuelGuageX = wid / 2 + road1.getWidth() / 2 + fuelGuage.getWidth();
		fuelGuageY = hei - (hei / 3.6f);
		
		canvas.drawBitmap(fuelGuage, fuelGuageX, fuelGuageY, paint); 
		
		fuelGuageBarY  = fuelGuageY;
		fuelGuageBarX = fuelGuageX;
		
		canvas.save();
		canvas.rotate(currentFuelLevel, fuelGuageBarX + fuelGuageBar.getWidth()/2,
				fuelGuageY + fuelGuage.getHeight()/1.8f);

		canvas.drawBitmap(fuelGuageBar, fuelGuageBarX, fuelGuageBarY, paint);

		canvas.restore();
		
	}
	
	/**
	 * Ends the game once fuel use reaches totalFuel; at level 1's 0.045 per frame a full tank
	 * lasts 4000 frames.
	 */
	public void fuelCounter(){
		
		if(currentFuelLevel >= totalFuel){
			gameOver = true;
			msg1 = "";
			msg2 = "Fuel Empty...";
		}
		
	}
	
	/**
	 * Counts distance: meter drops 2 per frame, so every fifth frame it resets to 10, distance
	 * grows by 1 and the fuel check runs.
	 */
	public void distanceCounter(){

		if((meter = meter - 2) < 1){
			meter = 10;
			distance = distance + 1;
			fuelCounter();
			
		}
		
	}
	
	/**
	 * Scrolls the nitrous bottle in its lane and grants boost when it reaches the player in the
	 * same half: 20 points, capped at 100. Collected or missed, it restarts above the screen, up
	 * to 99 px higher than its own height, in a random lane. Bottles stop appearing once barCount
	 * reaches 975 or the finish starts.
	 */
	private void drawNosRefil(Canvas canvas){
		
		if(nosTankX < mid && !stopFlag && barCount < 975){
			
			nosTankY = nosTankY + roadInc; 
			canvas.drawBitmap(nosTank, nosTankX, nosTankY, paint); 
			
			// Caught when its bottom has passed the player's top but its top has not.
			if(nosTankY + nosTank.getHeight() > carY && carX< mid
					&& nosTankY < carY){
				
				nos = nos +20;
				if(nos > 100) nos = 100;
				nosTankY = -(nosTank.getHeight() + (int) Math.floor(Math.random() * 100) % hei);

				// Lane pick: 0 puts the bottle a quarter of its width inside the left road edge, 1
				// the same distance inside the right edge; neither equals mid, so one of the two
				// branches always applies.
				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					nosTankX = wid / 2 + nosTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					nosTankX = wid / 2 + road1.getWidth() / 2
							- (nosTank.getWidth() + (nosTank.getWidth()/4));
				
			}
			
			if(nosTankY > hei){
				
				nosTankY = -(nosTank.getHeight() + (int) Math.floor(Math.random() * 100) % hei);

				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					nosTankX = wid / 2 + nosTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					nosTankX = wid / 2 + road1.getWidth() / 2
							- (nosTank.getWidth() + (nosTank.getWidth()/4));
				
			}
			
		}else if(nosTankX > mid && !stopFlag && barCount < 975){
			nosTankY = nosTankY + roadInc; 
			canvas.drawBitmap(nosTank, nosTankX, nosTankY, paint); 
			if(nosTankY + nosTank.getHeight() > carY &&  carX>mid
					&& nosTankY < carY){
				
				nos = nos +20;
				if(nos > 100) nos = 100;
				nosTankY = -(nosTank.getHeight() + (int) Math.floor(Math.random() * 100) % hei);

				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					nosTankX = wid / 2 + nosTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					nosTankX = wid / 2 + road1.getWidth() / 2
							- (nosTank.getWidth() + (nosTank.getWidth()/4));
				
				
			}
			
			if(nosTankY > hei){
				
				nosTankY = -(nosTank.getHeight() + (int) Math.floor(Math.random() * 100) % hei);

				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					nosTankX = wid / 2 + nosTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					nosTankX = wid / 2 + road1.getWidth() / 2
							- (nosTank.getWidth() + (nosTank.getWidth()/4));
				
			}
		}
		
	}
	
	/**
	 * Scrolls the fuel can while fuelStatus allows and gives back fuel when the player in the same
	 * half reaches it: currentFuelLevel drops by 4 degrees, not below 0. Every can taken or missed
	 * raises fuelCount, which drawProgressBar checks against the level's allowance.
	 */
	public void drawFuel(Canvas canvas){
		
		if(fuelStatus){
		
		if(fuelTankX < mid && !stopFlag){
			
			fuelTankY = fuelTankY + roadInc; 
			canvas.drawBitmap(fuelTank, fuelTankX, fuelTankY, paint); 
			
			if(fuelTankY + fuelTank.getHeight() > carY &&  carX< mid
					&& fuelTankY < carY){
				
				fuelCount++;
				// (int)(random * 100) is 0 to 99, so the modulo by three screens leaves it
				// unchanged: the can restarts at most 99 px above its own height.
				fuelTankY = -(fuelTank.getHeight() + (int) Math.floor(Math.random() * 100) % (hei*3));
				if(currentFuelLevel > 0 && carX<mid){
					currentFuelLevel = currentFuelLevel - 4;
					if(currentFuelLevel <= 0) {
						currentFuelLevel = 0;
					}
				}
				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					fuelTankX = wid / 2 + fuelTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					fuelTankX = wid / 2 + road1.getWidth() / 2
							- (fuelTank.getWidth() + (fuelTank.getWidth()/4));
				
			}
			
			if(fuelTankY > hei){
				
				fuelCount++;
				fuelTankY = -(fuelTank.getHeight() + (int) Math.floor(Math.random() * 100) % (hei*3));

				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					fuelTankX = wid / 2 + fuelTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					fuelTankX = wid / 2 + road1.getWidth() / 2
							- (fuelTank.getWidth() + (fuelTank.getWidth()/4));
				
			}
			
		}else if(fuelTankX > mid && !stopFlag){
			
			fuelTankY = fuelTankY + roadInc; 
			canvas.drawBitmap(fuelTank, fuelTankX, fuelTankY, paint); 
			if(fuelTankY + fuelTank.getHeight() > carY &&  carX > mid
					&& fuelTankY < carY){
				
				fuelCount++;
				fuelTankY = -(fuelTank.getHeight() + (int) Math.floor(Math.random() * 100) % (hei*3));
				if(currentFuelLevel > 0 && carX > mid){
					currentFuelLevel = currentFuelLevel - 4;
					if(currentFuelLevel <= 0) {
						currentFuelLevel = 0;
					}
				}
				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					fuelTankX = wid / 2 + fuelTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					fuelTankX = wid / 2 + road1.getWidth() / 2
							- (fuelTank.getWidth() + (fuelTank.getWidth()/4));
				
				
			}
			
			if(fuelTankY > hei){
				
				fuelCount++;
				fuelTankY = -(fuelTank.getHeight() + (int) Math.floor(Math.random() * 100) % (hei*3));

				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					fuelTankX = wid / 2 + fuelTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					fuelTankX = wid / 2 + road1.getWidth() / 2
							- (fuelTank.getWidth() + (fuelTank.getWidth()/4));
				
			}
		}
		
		}
		
	}
	
	/**
	 * Same pattern as drawFuel for the repair pickup, with a narrower catch: its bottom must lie
	 * between the player's top and middle. Each catch restores 20% of the full width, capped at
	 * the full bar, and raises healthCount.
	 */
	public void drawHealth(Canvas canvas){
		
		if(healthStatus){
		
		if(healthX < mid && !stopFlag){
			
			healthY = healthY + roadInc; 
			canvas.drawBitmap(healthTank, healthX, healthY, paint); 
			
			if(healthY + healthTank.getHeight() > carY &&  carX< mid
					&& healthY + healthTank.getHeight() < carY + car1.getHeight()/2 ){
				
				healthCount ++;
				healthY = -(healthTank.getHeight() + (int) Math.floor(Math.random() * 100) % (hei*3));
				// With healthDiff 350 that is 70 px.
				carHealthRight = carHealthRight + (healthDiff * 20 / 100);
				
				if(carHealthRight > carHealthMax) carHealthRight = carHealthMax;
				if(carHealthRight < carHealthLeft) carHealthRight = carHealthMin;
				
				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					healthX = wid / 2 + healthTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					healthX = wid / 2 + road1.getWidth() / 2
							- (healthTank.getWidth() + (healthTank.getWidth()/4));
				
			}
			
			if(healthY > hei){
				
				healthCount ++;
				healthY = -(healthTank.getHeight() + (int) Math.floor(Math.random() * 100) % (hei*3));

				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					healthX = wid / 2 + healthTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					healthX = wid / 2 + road1.getWidth() / 2
							- (healthTank.getWidth() + (healthTank.getWidth()/4));
				
			}
			
		}else if(healthX > mid && !stopFlag){
			
			healthY = healthY + roadInc; 
			canvas.drawBitmap(healthTank, healthX, healthY, paint); 
			if(healthY + healthTank.getHeight() > carY &&  carX > mid
					&& healthY + healthTank.getHeight() < carY + car1.getHeight()/2){
				
				healthCount ++;
				healthY = -(healthTank.getHeight() + (int) Math.floor(Math.random() * 100) % (hei*3));
				carHealthRight = carHealthRight + (healthDiff * 20 / 100);
				if(carHealthRight > carHealthMax) carHealthRight = carHealthMax;
				if(carHealthRight < carHealthLeft) carHealthRight = carHealthMin;
		
				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					healthX = wid / 2 + healthTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					healthX = wid / 2 + road1.getWidth() / 2
							- (healthTank.getWidth() + (healthTank.getWidth()/4));
				
			}
			
			if(healthY > hei){
				
				healthCount ++;
				healthY = -(healthTank.getHeight() + (int) Math.floor(Math.random() * 100) % (hei*3));

				int bIndex = (int) Math.floor((Math.random() * 10) % 2);
				if (bIndex == 0) {
					healthX = wid / 2 + healthTank.getWidth()/4
							- road1.getWidth() / 2;
				} else
					healthX = wid / 2 + road1.getWidth() / 2
							- (healthTank.getWidth() + (healthTank.getWidth()/4));
				
			}
		}
		
		}
		
	}
	
	/**
	 * Draws the boost bar and applies boost. The bar is redecoded each frame and cropped to 35%
	 * plus 65% times nos / 100 of its width: with a 270 px bar, nos 50 gives 182 px and nos 1
	 * gives 96. While boosting, nos drops 0.5 per frame (about 200 frames from full) and roadInc
	 * grows by 30% at levels 1 and 2 or 20% at 3 and 4; GameThread.delay is set per level either
	 * way.
	 */
	private void drawNos(Canvas canvas){

		nosBar = BitmapFactory.decodeResource(getResources(),
				R.drawable.nosbar);
		
		nosBar = getResizedBitmap(nosBar, hei/9, wid /4);
		
		nosBar = Bitmap.createBitmap(nosBar, 0, 0, 
				  (int)(nosBar.getWidth() * (35.0f + 65.0f * nos / 100.0f) / 100.0f), //creating part of the bar according to the remaining nos
				  nosBar.getHeight()); 
		if(nosStatus){
			
			canvas.drawBitmap(lightImage2, lightImageX, lightImageY, paint);
		
			if(level == 1){
				GameThread.delay = 50;
				// drawProgressBar runs earlier in the same frame and sets roadInc to the level
				// base, so each frame applies the boost once to that base.
				roadInc = roadInc + ((roadInc*30)/100);
			}else if(level == 2){
				GameThread.delay = 40;
				roadInc = roadInc + ((roadInc*30)/100);
			}else if(level == 3){
				GameThread.delay = 30;
				roadInc = roadInc + ((roadInc*20)/100);
			}else if(level == 4){
				GameThread.delay = 25; 
				roadInc = roadInc + ((roadInc*20)/100);
			}
			
			nos =  nos - 0.5f;
		
		}else{
			
			canvas.drawBitmap(lightImage1, lightImageX, lightImageY, paint);
			
			if(level == 1){
				GameThread.delay = 60;
			}else if(level == 2){
				GameThread.delay = 60;
			}else if(level == 3){
				GameThread.delay = 50;
			}else if(level == 4){
				GameThread.delay = 40;
			}
			
		}
		
		if (nos < 1)
			nos = 1;
		
		canvas.drawBitmap(nosBar, wid / 2 + road1.getWidth() / 2 + 10,
				hei - hei / 2, greenPaint);
		
	}
	
	/**
	 * During the race, draws the ammo counts with three spinning icons and handles the one falling
	 * ammo pickup of kind bulletType. The pickup is collected as soon as its bottom passes the
	 * player's top with both in the same half, which adds one to that kind's ammo up to 8;
	 * collected or missed, it gets a new lane, kind and start height.
	 */
	private void drawBulletCatch(Canvas canvas){
		
		if(!stopFlag){

		paint.setAntiAlias(true);
		paint.setTextSize(3.5f*hei/100);
		paint.setColor(Color.YELLOW);
		paint.setFakeBoldText(true);
		
		canvas.drawText(" "+ bullCount1 + "  " + bullCount2 +  "  "
				+ bullCount3, bull1.getWidth(),
                hei - hei / 5.2f, paint);
		
		/* bullet 1 */
		canvas.save();
		// Each icon adds 5 degrees, so the shared angle advances 15 per frame.
		canvas.rotate(bullAngle =  bullAngle + 5 , bull1.getWidth() *2 + bull1.getWidth()/2,
				hei - hei / 5.6f + bull1.getHeight()/2);
		canvas.drawBitmap(bull1, bull1.getWidth() *2, hei - hei / 5.6f, null);
		canvas.restore();

		/* bullet 2 */
		canvas.save();
		canvas.rotate(bullAngle =  bullAngle + 5, bull1.getWidth()*4 + bull1.getWidth()/2,
				hei - hei / 5.6f + bull1.getHeight()/2);
		canvas.drawBitmap(bull2, bull1.getWidth() *4, hei - hei / 5.6f, null);
		canvas.restore();
		
		/* bullet 3 */
		canvas.save();
		canvas.rotate(bullAngle =  bullAngle + 5, bull1.getWidth()*6 + bull1.getWidth()/2,
				hei - hei / 5.6f + bull1.getHeight()/2);
		canvas.drawBitmap(bull3, bull1.getWidth() *6, hei - hei / 5.6f, null);
		canvas.restore();
		
		if(bullAngle > 360) bullAngle = 0;

		if(bulletType == 0){
			
			if(bullY1 + bullet1.getHeight() > carY && bullX< mid
					&& carX < mid){

				bullCount1++;
				
				if(bullCount1 > 8) bullCount1 = 8;
				
				Lane = (int)Math.floor((Math.random() * 10) % 2);
				
				if(Lane == 0){
					bullX = bullX1;
				}else if(Lane == 1){ 
					bullX = bullX2;
				}
				
				bulletType = (int)Math.floor((Math.random() * 10) % 3);

				// Restarts up to 99 px higher than its own height above the screen; the modulo by
				// two screens leaves 0 to 99 unchanged.
				bullY1 = -((int) Math.floor((Math.random() * 100) % (hei*2)) + bullet1.getHeight());
			
			 }
			
			if(bullY1 + bullet1.getHeight() > carY &&  bullX > mid
					&&  carX > mid){
				
				bullCount1++;
				
				if(bullCount1 > 8) bullCount1 = 8;
				
				Lane = (int)Math.floor((Math.random() * 10) % 2);
				
				if(Lane == 0){
					bullX = bullX1;
				}else if(Lane == 1){ 
					bullX = bullX2;
				}
				
				bulletType = (int)Math.floor((Math.random() * 10) % 3);
				
				bullY1 = -((int) Math.floor((Math.random() * 100) % (hei*2)) + bullet1.getHeight());
			
				
			}
			
			
			if (bullY1 > hei) { // if bullet is out of screen

				Lane = (int)Math.floor((Math.random() * 10) % 2);
				
				if(Lane == 0){
					bullX = bullX1;
				}else if(Lane == 1){ 
					bullX = bullX2;
				}
				
				bulletType = (int)Math.floor((Math.random() * 10) % 3);
				
				bullY1 = -((int) Math.floor((Math.random() * 100) % (hei*2)) + bullet1.getHeight());
			
			}
			 
			// Only the current kind's height moves; the other two stay where they were.
			canvas.drawBitmap(bullet1, bullX, bullY1 = (bullY1 + roadInc), null);
		
		}else if(bulletType == 1){
			
			if(bullY2 + bullet2.getHeight() > carY && bullX< mid
					&&  carX < mid){
				
				bullCount2++;
				
				if(bullCount2 > 8) bullCount2 = 8;
				
				Lane = (int)Math.floor((Math.random() * 10) % 2);
				
				if(Lane == 0){
					bullX = bullX1;
				}else if(Lane == 1){ 
					bullX = bullX2;
				}
				
				bulletType = (int)Math.floor((Math.random() * 10) % 2);

				bullY2 = -((int) Math.floor((Math.random() * 100) % (hei*2)) + bullet2.getHeight());
			
				
			}
			
			if(bullY2 + bullet2.getHeight() > carY && bullX> mid
					&&  carX > mid){
				
				bullCount2++;
				
				if(bullCount2 > 8) bullCount2 = 8;
				
				Lane = (int)Math.floor((Math.random() * 10) % 2);
				
				if(Lane == 0){
					bullX = bullX1;
				}else if(Lane == 1){ 
					bullX = bullX2;
				}
				
				bulletType = (int)Math.floor((Math.random() * 10) % 2);
				
				bullY2 = -((int) Math.floor((Math.random() * 100) % (hei*2)) + bullet2.getHeight());
				
				
			} 
			
			if (bullY2 > hei) { // if bullet is out of screen
		
				Lane = (int)Math.floor((Math.random() * 10) % 3);
				
				if(Lane == 0){
					bullX = bullX1;
				}else if(Lane == 1){ 
					bullX = bullX2;
				}
				
				bulletType = (int)Math.floor((Math.random() * 10) % 3);
				
				bullY2 = -((int) Math.floor((Math.random() * 100) % (hei*2)) + bullet2.getHeight());
				
			}
			
			canvas.drawBitmap(bullet2, bullX, bullY2 = (bullY2 + roadInc), null);
		
		}else if(bulletType == 2){
			
			if(bullY3 + bullet3.getHeight() > carY && bullX< mid
					&&  carX < mid){
				 
				bullCount3++;
				
				if(bullCount3 > 8) bullCount3 = 8;
				
				Lane = (int)Math.floor((Math.random() * 10) % 2);
				
				if(Lane == 0){
					bullX = bullX1;
				}else if(Lane == 1){ 
					bullX = bullX2;
				}
				
				bulletType = (int)Math.floor((Math.random() * 10) % 3);

				bullY3 = -((int) Math.floor((Math.random() * 100) % (hei*2)) + bullet3.getHeight());
			
				
			}
			if(bullY3 + bullet3.getHeight() > carY &&  bullX> mid
					&&  carX > mid){
				 
				bullCount3++;
				
				if(bullCount3 > 8) bullCount3 = 8;
				
				Lane = (int)Math.floor((Math.random() * 10) % 2);
				
				if(Lane == 0){
					bullX = bullX1;
				}else if(Lane == 1){ 
					bullX = bullX2;
				}
				
				bulletType = (int)Math.floor((Math.random() * 10) % 3);
				
				bullY3 = -((int) Math.floor((Math.random() * 100) % (hei*2)) + bullet3.getHeight());
			
				
			} 
			
			if (bullY3 > hei) { // if bullet is out of screen

				Lane = (int)Math.floor((Math.random() * 10) % 2);
				
				if(Lane == 0){
					bullX = bullX1;
				}else if(Lane == 1){ 
					bullX = bullX2;
				}
				
				bulletType = (int)Math.floor((Math.random() * 10) % 3);
				
				bullY3 = -((int) Math.floor((Math.random() * 100) % (hei*2)) + bullet3.getHeight());
			
			}
			canvas.drawBitmap(bullet3, bullX, bullY3 = (bullY3 + roadInc), null);

		}
		
		}
		
	}
	
	 /**
	  * Returns a new bitmap one and a half times as tall: the original on top and its bottom half
	  * flipped below, fading from partly transparent to fully transparent through a gradient drawn
	  * with DST_IN. Example: a 200 by 100 image gives 200 by 150, with the reflection in rows 100
	  * to 150.
	  */
	 public Bitmap getReflection(Bitmap originalImage) {
	        // The gap we want between the reflection and the original image
		 	Bitmap reflectionImage = null;
	        int reflectionGap = 0;

	        int width = originalImage.getWidth();
	        int height = originalImage.getHeight();

	        Matrix matrix = new Matrix();
	        matrix.preScale(1, -1);

	        // Create a Bitmap with the flip matrix applied to it.
	        // We only want the bottom half of the image.
	        reflectionImage = Bitmap.createBitmap(originalImage, 0, height / 2,
	                width, height / 2, matrix, false);

	        // Create a new bitmap with same width but taller to fit reflection
	        Bitmap bitmapWithReflection = Bitmap.createBitmap(width,
	                (height / 2) + height, Bitmap.Config.ARGB_8888);

	        // Create a new Canvas with the bitmap that's big enough for
	        // the image plus gap plus reflection
	        Canvas canvas = new Canvas(bitmapWithReflection);
	        // Draw in the original image
	        canvas.drawBitmap(originalImage, 0, 0, null);
	        // Draw in the reflection
	        canvas.drawBitmap(reflectionImage, 0,height + reflectionGap, null);

	        // Create a shader that is a linear gradient that covers the reflection
	        Paint paint = new Paint();
	        // DST_IN keeps the reflection's pixels scaled by the gradient's alpha.
	        LinearGradient shader = new LinearGradient(0,
	                originalImage.getHeight(), 0,
	                bitmapWithReflection.getHeight() + reflectionGap,
	                0x40ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
	        // Set the paint to use this shader (linear gradient)
	        paint.setShader(shader);
	        // Set the Transfer mode to be porter duff and destination in
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	        // Draw a rectangle using the paint with our linear gradient
	        canvas.drawRect(0, height, width,
	                bitmapWithReflection.getHeight() + reflectionGap, paint);

	        if (originalImage != null && originalImage.isRecycled()) originalImage.recycle();
	   		if (reflectionImage != null && reflectionImage.isRecycled()) reflectionImage.recycle();

	   		return bitmapWithReflection;
	 }
	 
	 /**
	  * Draws and moves asteroid slots 0 up to totalAstro / 2 - 1, each twice: at its x and
	  * mirrored at wid - x. Each drifts sideways by a fifth of its fall speed and spins by fall
	  * speed / 1.5 in its drift direction; past the bottom it is rebuilt with a new size,
	  * position, speed, direction and image, the same way init builds it.
	  */
	 public void drawRandomAstro(Canvas canvas){
			
		 astroInc = 0;
			
		 while (astroInc < totalAstro / 2) {
					canvas.save();
					
					canvas.rotate(astroRotate[astroInc], 
							astroX[astroInc] + (float)astroBodySize[astroInc]/2, 
									astroY[astroInc] + (float)astroBodySize[astroInc]/2);
	
					canvas.drawBitmap(astroBody[astroInc], astroX[astroInc], astroY[astroInc], null);
					canvas.restore();
					

					canvas.save();
					
					canvas.rotate(astroRotate[astroInc],
										wid - astroX[astroInc] + (float)astroBodySize[astroInc]/2, 
										astroY[astroInc] + (float)astroBodySize[astroInc]/2);
	
					canvas.drawBitmap(astroBody[astroInc], 
									wid - astroX[astroInc], 
									astroY[astroInc], null);
					canvas.restore();
					
					
					
					
					// Both tests together mean x is left of centre and the left copy's right edge
					// has crossed the mirrored copy's left edge; then the drift direction flips.
					// Example with wid 1080 and size 100: x from 491 to 539.
					if (astroX[astroInc] + astroBodySize[astroInc] < (wid  - astroX[astroInc] + astroBodySize[astroInc])
							&& (astroX[astroInc] + astroBodySize[astroInc]) > (wid  - astroX[astroInc])) {
						if (astroDirectionX[astroInc] < 0) {
							astroDirectionX[astroInc] = 1;
						} else {
							astroDirectionX[astroInc] = -1;
						}
					}
					
					astroX[astroInc] += 
							astroSpeed[astroInc] / 5 * astroDirectionX[astroInc];
					
					astroY[astroInc] += astroSpeed[astroInc];
					
					if (astroDirectionX[astroInc] < 0) {
						astroRotate[astroInc] -= astroSpeed[astroInc]/1.5f;
					} else {
						astroRotate[astroInc] += astroSpeed[astroInc]/1.5f;
					}
					
					if (astroY[astroInc] > hei) {
						
						astroBodySize[astroInc] = (int) Math
								.floor(((int) (Math.random() * 1000)) % (wid / 5))
								+ wid / 25;

						astroX[astroInc] = (float) Math.floor(((int) (Math.random() * 1000))
								% (wid /2)) + 2;

						astroY[astroInc] = (-astroBodySize[astroInc]);

						if (Math.floor(((int) (Math.random() * 10)) % 4) < 2) {
							astroDirectionX[astroInc] = -1;
						} else {
							astroDirectionX[astroInc] = 1;
						}

						astroSpeed[astroInc] = hei
								/ ((float) (Math.floor(((int) (Math.random() * 10) % 8) + 1) * 20));

						astroBody[astroInc] = BitmapFactory.decodeResource(
								getResources(), astroBodyId[(int) (Math
										.floor(((int) (Math.random() * 10)) % 5))], options);

						astroBody[astroInc] = getResizedBitmap(
								astroBody[astroInc], astroBodySize[astroInc],
								astroBodySize[astroInc]);
					}

					++astroInc;
				}
	 }
	 
	    /**
	     * Builds a closed star outline of steps points in a width by width box: outer points on a
	     * circle of radius width / 2 and inner points at width / 4, halfway between in angle. With
	     * steps 5 the outer points are 72 degrees apart and each inner point sits 36 degrees after
	     * one.
	     */
	    private Path createStarBySize(float width, int steps) {
	        float halfWidth    = width/2;
	        float bigRadius   = halfWidth;
	        float radius    = halfWidth/2;
	        float degreesPerStep  = (float) Math.toRadians(360.0f/steps);
	        float halfDegreesPerStep  = degreesPerStep/2;
	        Path ret = new Path();
	        ret.setFillType(Path.FillType.EVEN_ODD);
	        float max = 6.2831853f;
	        ret.moveTo(width, halfWidth);

	        // Walks the full circle in radians, starting from the outer point already moved to.
	        for (double step = 0f; step < max; step += degreesPerStep) {
	            ret.lineTo((float) (halfWidth + bigRadius * Math.cos(step)),
	                (float) (halfWidth + bigRadius * Math.sin(step)));
	            ret.lineTo((float) (halfWidth + radius * Math.cos(halfDegreesPerStep + step)),
	                (float) (halfWidth + radius * Math.sin(halfDegreesPerStep + step)));
	        }
	        ret.close();
	        return ret;
	    }
	 
	 /**
	  * Draws one frame and advances whatever is on screen: the splash, the menu pages with their
	  * flip animations, the race or its end menu, and the tutorial hints. A page flip rotates the
	  * canvas about the bottom-right corner: the leaving page turns from 0 toward 90 degrees while
	  * the arriving page is drawn 90 degrees behind it, and whichever page sees the angle pass 90
	  * or -90 clears the flags and resets the angle.
	  */
	 public void doDraw(Canvas canvas) {

		 if(gameStart){
			 canvas.drawBitmap(bluStudioSplash, 0, 0, null);
			 drawRandomAstro(canvas);
			 
			 // The splash lasts 200 frames, then the carousel is reset to its start.
			 if((splashTime = splashTime - 0.1f) < 0){

				coverX = wid / 2.9f;
				splashTime = 20;
				gameStart = false;
			}
		 }else{

		if(!page4){
		canvas.drawBitmap(background2, 0, 0, null);
		drawRandomAstro(canvas);
		} else{
		
			canvas.drawBitmap(longGalaxy, 0, galaxyY, null);
			drawRandomAstro(canvas);
		 
			if(!stopFlag){
				// Background scrolls at a third of road speed and wraps from 0 back to two screens
				// up.
				galaxyY = galaxyY + roadInc/3;
		
				if(galaxyY > 0) galaxyY = -hei*2;
	
			}
		}
		
		if (page1) {

			canvas.save();
			
			// A forward flip turns page 1 away; a backward flip brings it back from 90 degrees.
			if(pageChanging) canvas.rotate(pageRotateDegree = pageRotateDegree + 3, wid, hei);
			if(pageBackChanging) canvas.rotate((pageRotateDegree = pageRotateDegree - 3) + 90, wid, hei);
			
			count = 0;

			canvas.drawBitmap(panel2, -(panel.getWidth()/12),
					panelY + (panel.getHeight()/2 - panel2.getHeight()/2), null);
			while (count < totalCoverImgs) {

				// Card count sits at coverX + count * (card width + wid / 15). It is the centred
				// one when that x lies between wid / 3 and wid / 2. Example with wid 1080: cards
				// are 270 wide with a 72 px gap, so 342 apart, and the window is 360 to 540;
				// coverX 372 centres card 0, coverX 30 card 1.
				if ((coverX + (coverCars[0].getWidth() * count) + (count * (wid / 15))) < wid / 2.0f
						&& (coverX + (coverCars[0].getWidth() * count) + (count * (wid / 15))) > wid / 3) {
					
					centerCar = count;

					// Takes the width from coverCars[count]; all cards share one size.
					panelX = coverX
							+ (coverCars[count].getWidth() * count)
							+ (count * (wid / 15))+coverCars[0].getWidth()/2 - panel.getWidth()/2;
					
					paint.setTextSize(panel.getWidth()/8);
					paint.setColor(Color.BLACK);
					paint.setFakeBoldText(true);
					
					canvas.drawBitmap(panel, panelX, panelY, null);

					canvas.drawText("Speed ", panelX + panel.getWidth() / 10,
							panelY + (panel.getHeight() - panel.getHeight() / 7),
							paint);

					paint.setColor(Color.RED);
					canvas.drawText("Strength ", panelX + panel.getWidth() / 10,
							panelY + (panel.getHeight() - panel.getHeight() / 19),
							paint);

					for (int i = 0; i < speedStar[count]; i++) {

						canvas.drawBitmap(star, panelX + panel.getWidth() / 10
								+ (panel.getWidth() / 8 * 3.5f) + (star.getWidth() * i),
								panelY + (panel.getHeight() - panel.getHeight() / 7)
										- star.getWidth(), null);
					}

					for (int i = 0; i < strengthStar[count]; i++) {

						canvas.drawBitmap(star, panelX + panel.getWidth() / 10
								+ (panel.getWidth() / 8 * 3.5f) + (star.getWidth() * i),
								panelY + (panel.getHeight() - panel.getHeight() / 19)
										- star.getWidth(), null);
					}

					carSelected = true;
					
				}

				canvas.drawBitmap(coverCars[count],
						(coverX + coverCars[count].getWidth() * count)
								+ (count * (wid / 15)), coverY, null);

				// After the loop it holds the x of card 9.
				endCoverX = (coverX + coverCars[count].getWidth() * count)
						+ ((wid / 15) * 9);

				++count;
			}

			// carSelected false means no card was in the window this frame.
			if(!carSelected) {
			canvas.drawBitmap(select, wid / 2 - select.getWidth()/2.0f,
					hei - hei / 12 - select.getHeight(), null);
			}else if(carSelected){
				if(centerCar == 0){
					canvas.drawBitmap(blu, wid / 2 - select.getWidth()/2.0f,
							hei - hei / 12 - select.getHeight(), null);
				}else if(centerCar == 1){
					canvas.drawBitmap(black, wid / 2 - select.getWidth()/2.0f,
							hei - hei / 12 - select.getHeight(), null);
				}else if(centerCar == 2){
					canvas.drawBitmap(red, wid / 2 - select.getWidth()/2.0f,
							hei - hei / 12 - select.getHeight(), null);
				}else if(centerCar == 3){
					canvas.drawBitmap(bonus, wid / 2 - select.getWidth()/2.0f,
							hei - hei / 12 -select.getHeight(), null);
				}else if(centerCar == 4){
					canvas.drawBitmap(redeon, wid / 2 - select.getWidth()/2.0f,
							hei - hei / 12 -select.getHeight(), null);
				}else if(centerCar == 5){
					canvas.drawBitmap(rockster, wid / 2 - select.getWidth()/2.0f,
							hei - hei / 12 -select.getHeight(), null);
				}else if(centerCar == 6){
					canvas.drawBitmap(whiter, wid / 2 - select.getWidth()/2.0f,
							hei - hei / 12 -select.getHeight(), null);
				}else if(centerCar == 7){
					canvas.drawBitmap(futura, wid / 2 - select.getWidth()/2.0f,
							hei - hei / 12 -select.getHeight(), null);
				}else if(centerCar == 8){
					canvas.drawBitmap(redeon, wid / 2 - select.getWidth()/2.0f,
							hei - hei / 12 -select.getHeight(), null);
				}else if(centerCar == 9){
					canvas.drawBitmap(redeon, wid / 2 - select.getWidth()/2.0f,
							hei - hei / 12 -select.getHeight(), null);
				}
			}
			
			canvas.drawBitmap(nextButton, nextButtonX, nextButtonY, null);
			
			carSelected = false;
			canvas.restore();
			
			// Flip finished: page 2 takes over, the carousel offset is reset for the stage cards
			// and the centred car is loaded.
			if(pageChanging && pageRotateDegree > 90){
				pageRotateDegree = 0;
				page1 = false;
				page2 = true;
				pageChanging = false;
				coverX = wid / 2.9f;
				selectedCar(centerCar);
			}

		}

				
				if (page2) {

						canvas.save();
						
						// Arriving from page 1 it trails page 1's angle by 90 degrees; leaving for
						// page 3 it turns away from 0.
						if(pageChanging){
							if(page1){
								canvas.rotate((pageRotateDegree = pageRotateDegree + 3) - 90, wid, hei);
							}else{
								canvas.rotate(pageRotateDegree = pageRotateDegree + 3 , wid, hei);
							}
						}
						
						// Going back to page 1 it turns away; coming back from page 3 it returns
						// from 90 degrees.
						if(pageBackChanging) {
							
							if(page3){
								canvas.rotate((pageRotateDegree = pageRotateDegree - 3) + 90, wid, hei);
							}else{
								canvas.rotate(pageRotateDegree = pageRotateDegree - 3 , wid, hei);
							}
							
						}	
						
						canvas.drawBitmap(background1, 0, 0, null);

					count = 0;

					canvas.drawBitmap(panel2, -(panel.getWidth()/12),
							panelY + (panel.getHeight()/2 - panel2.getHeight()/2), null);
					
					while (count < 4) {

						// Same centring window as page 1, with the card width taken from
						// coverCars[0], which has the same size as the stage cards.
						if (coverX + (coverCars[0].getWidth() * count)
								+ (count * (wid / 15)) < wid / 2.0f
								&& coverX
										+ (coverCars[0].getWidth() * count)
										+ (count * (wid / 15)) > wid / 3) {

							// The centred stage sets the matching gameLevel flag and centerStage.
							if(count == 0){
								gameLevel1 = true;
								gameLevel2 = false;
								gameLevel3 = false;
								gameLevel4 = false;
							}else if(count == 1){
								gameLevel1 = false;
								gameLevel2 = true;
								gameLevel3 = false;
								gameLevel4 = false;
							}else if(count == 2){
								gameLevel1 = false;
								gameLevel2 = false;
								gameLevel3 = true;
								gameLevel4 = false;
							}else if(count == 3){
								gameLevel1 = false;
								gameLevel2 = false;
								gameLevel3 = false;
								gameLevel4 = true;
							}
							
							centerStage = count;
							
							panelX = coverX
									+ (coverCars[count].getWidth() * count)
									+ (count * (wid / 15)) + coverCars[0].getWidth()/2 - panel.getWidth()/2;
							
							paint.setTextSize(panel.getWidth()/8);
							paint.setColor(Color.BLACK);
							paint.setFakeBoldText(true);
							
							canvas.drawBitmap(panel, panelX, panelY, null);

							canvas.drawText(centerStage+1 + " Lane Highway",
									panelX + panel.getWidth() / 10, panelY
											+ (panel.getHeight() - panel
													.getHeight() / 7),
									paint);

							stageSelected = true;

						}

						canvas.drawBitmap(coverStage[count],
								coverX + coverStage[count].getWidth()
										* count + (count * (wid / 15)), coverY,
								null);

						// After the loop it holds the x of stage card 3.
						endCoverX = coverX + coverStage[count].getWidth()
								* count + ((wid / 15) * 3);

						++count;
					}

					
					canvas.drawBitmap(nextButton, nextButtonX, nextButtonY, null);
					canvas.drawBitmap(backButton, backButtonX, backButtonY, null);
					
					canvas.restore();
					
					// !page1 keeps a flip from page 1 from being taken as a flip away from page 2.
					if(pageChanging && !page1 && pageRotateDegree > 90){
						pageRotateDegree = 0;
						page2 = false;
						page3 = true;
						pageChanging = false;
					}
					
					// Back flip to page 1 finished.
					if(pageBackChanging && !page3 && pageRotateDegree < -90){
						pageRotateDegree = 0;
						page1 = true;
						page2 = false;
						pageChanging = false;
						pageBackChanging = false;
					}
					
				}

				if (page3) {

					canvas.save();
					
					if(pageChanging){
						if(page2){
							canvas.rotate((pageRotateDegree = pageRotateDegree + 3) - 90, wid, hei);
						}else{
							canvas.rotate(pageRotateDegree = pageRotateDegree + 3 , wid, hei);
						}
					}
					
					if(pageBackChanging) {
						
						if(page4){
							canvas.rotate((pageRotateDegree = pageRotateDegree - 3) + 90, wid, hei);
						}else{
							canvas.rotate(pageRotateDegree = pageRotateDegree - 3 , wid, hei);
						}
						
					}	
					
					canvas.drawBitmap(background1, 0, 0, null);
					
					canvas.drawBitmap(startButton, nextButtonX , nextButtonY , null);
					canvas.drawBitmap(backButton, backButtonX, backButtonY , null);
					
					canvas.restore();
					
					// Start flip finished: the race page takes over.
					if(pageChanging && !page2 && pageRotateDegree > 90){
						
						pageRotateDegree = 0;
						page3 = false;
						page4 = true;
						pageChanging = false;
					
					}
					
					if(pageBackChanging && !page4 && pageRotateDegree < -90){
						
						pageRotateDegree = 0;
						page2 = true;
						page3 = false;
						pageChanging = false;
						pageBackChanging = false;
						
					}

				}
				
			/***************** Game Code ***********************************************/
			
				if(page4){
					
					// A car different from the last race's forces a reset before the first race
					// frame.
					if(oldCar != centerCar){
						gameRestart = true;
					}
					
					oldCar = centerCar;
					
					
					canvas.save();
					if(pageChanging && page3){
						canvas.rotate((pageRotateDegree = pageRotateDegree + 3) - 90, wid, hei);
					}
					if(pageBackChanging) {
						
						canvas.rotate(pageRotateDegree = pageRotateDegree - 3 , wid, hei);
					
					}							
					if(!gameOver){ 
						
					// restartGame runs before any of the race is drawn, so the new run starts from
					// its starting state.
					if(gameRestart){
						gameRestart = false;
						restartGame(canvas);
					}	
						
					// Order matters: the road, trees and pickups move by the roadInc left from the
					// previous frame, including drawNos's boost, while drawCars runs after
					// drawProgressBar has set it for the level; drawDashBoard places the dashboard
					// before drawBullets draws over it.
					Road(canvas);					
					drawTrees2(canvas);									
					drawTrees(canvas);													
					drawFuel(canvas);									
					drawNosRefil(canvas);
				    drawBulletCatch(canvas);
				    drawHealth(canvas);
					
					if(!pauseFlag) drawProgressBar(canvas);
					drawCars(canvas);
					ScoreBoard(canvas);
					drawFighterCar(canvas);
					drawDashBoard(canvas);
					drawBullets(canvas);
					speedoMeter(canvas);
					drawFireButton(canvas);
					carHealthBar(canvas);
					
					if(!pauseFlag){
					drawFuelMeter(canvas);
					distanceCounter();
					drawNos(canvas);
					drawPause(canvas);
					
					// paint is reset after each unpaused frame so the next frame starts from
					// default settings.
					paint.reset();
					}else{
						drawPlay(canvas);
						canvas.drawBitmap(backButton, backButtonX, backButtonY , null);
					}
					}else{
						drawMenu(canvas);
					}
					
					canvas.restore();
					
					// Back flip to page 3 finished.
					if(pageBackChanging && pageRotateDegree < -90){
						pageRotateDegree = 0;
						page3 = true;
						page4 = false;
						pageChanging = false;
						pageBackChanging = false;
					}
				
				}
				
				// Tutorial: the swipe-up hint slides up 2% of wid per frame, jumping back to
				// mid-screen twice, for 100 frames; then the swipe-down hint plays the same way
				// downward, only while page 2 is shown, and the tutorial ends.
				if(tutorialShowing){
					
					if(swipeUpStatus){
						canvas.drawBitmap(swipeUp, tutorialX, tutorialY, null);
						
						if((tutorialSpeed = tutorialSpeed - 0.1f) < 0 ){
							tutorialSpeed = 10;
							swipeUpStatus = false;
							tutorialY = hei/4;
						}else if(tutorialSpeed < 6 && tutorialSpeed > 5.5f){
							tutorialY = hei/2;
						}else if(tutorialSpeed < 3 && tutorialSpeed > 2.5f){
							tutorialY = hei/2;
						}else{
						tutorialY-= wid*2/100;
						}
						
					}else if(page2 && !swipeUpStatus){

						canvas.drawBitmap(swipeDown, tutorialX, tutorialY, null);
						
						if((tutorialSpeed = tutorialSpeed - 0.1f) < 0 ){
							tutorialSpeed = 10;
							swipeUpStatus = true;
							tutorialShowing = false;
							tutorialY = hei/2;
						}else if(tutorialSpeed < 6 && tutorialSpeed > 5.5f){
							tutorialY = hei/4;
						}else if(tutorialSpeed < 3 && tutorialSpeed > 2.5f){
							tutorialY = hei/4;
						}else{
						tutorialY+= wid*2/100;
						}
						
					}
					
				}
			
		 }
		}

	/**
	 * Puts a race back to its starting state: progress, pickups, health, fuel, boost, ammo,
	 * traffic and the player's position. After a win (gameChange) it moves to the next stage,
	 * wrapping from 3 to 0; otherwise it goes back to stage 0.
	 */
	private void restartGame(Canvas canvas){
		
	    barCount = 0;
	    
	    progressCarY = progressBarY + (progressBar.getHeight() - progressCar.getHeight() / 3);
	 	
		fuelCount = 0;
		healthCount = 0;
		fuelStatus = true;
		healthStatus = true;
		
		healthY = -fuelTank.getHeight();
		healthX = wid / 2 + fuelTank.getWidth()/4  - road1.getWidth()/2;
		
		carHealthLeft = wid / 2 + road1.getWidth() / 2 + 5;
		carHealthTop = hei - (hei / 3);
		carHealthRight = wid - 5;
		carHealthBottom = hei - (hei / 3) + (hei / 80);
		healthDiff = carHealthRight - carHealthLeft;
		carHealthMax = carHealthRight;
		carHealthMin = carHealthLeft;
		
		mid = wid / 2;
		
		fuelTankY =  -fuelTank.getHeight();
		fuelTankX =wid / 2 + fuelTank.getWidth()/4  - road1.getWidth()/2;

		nosTankY= -(nosTank.getHeight() + (int) Math.floor(Math.random() * 100) % hei);
		nosTankX = wid / 2 + fuelTank.getWidth()/4  - road1.getWidth()/2;

		int temp_carY = -hei;

		for (int i = 0; i < carsCount; i++) {
			cars[i] = BitmapFactory.decodeResource(getResources(), carsID[i]);
			cars[i] = getResizedBitmap(cars[i], hei / 10,
					road1.getWidth() / 3);

			cars2[i] = BitmapFactory.decodeResource(getResources(), carsID[i]);
			cars2[i] = getResizedBitmap(cars2[i], hei / 10,
					road1.getWidth() / 3);

			carY1[i] = temp_carY;

			carY2[i] = temp_carY;
			carIncY1[i] = temp_carY;
			carIncY2[i] = temp_carY;

			temp_carY += cars[i].getHeight();

			carActivate[i] = false;
			carActivate[i + carsCount] = false;

			carsHit[i] = false;
			carsHit2[i] = false;

			carX1[i] = wid / 2 - road1.getWidth() / 2 + 5;
			carX2[i] = wid / 2 + road1.getWidth() / 2
					- (cars[0].getWidth() + 5);

			resHeight[i] = hei / 10;
			reswidth[i] = road1.getWidth() / 3;
			
			carCrash2[i] = false;
			carCrash1[i] = false;

		}

		rotateXdec = wid/30;
		rotateYdec = roadInc/4;
		carXmin = wid / 2 - road1.getWidth() / 2 + 5;
		carXmax = wid / 2 + road1.getWidth() / 2 - (car1.getWidth() + 5);

		carY = hei - (car1.getHeight()*2.5f);
		carX = carXmin;
		
		// Same two seed cars as init: left slot 0 and right slot 5.
		carActivate[0] = true;
		carActivate[15] = true;
		
		carHit = 0;
		
		angleValue1 = 0;
		angleValue2 = 30;
		carCrash = 0;
		
		nos = 100f;
		currentFuelLevel = 0;
		
		bullCount1 = 0;
		bullCount2 = 0;
		bullCount3 = 0;
		BulletCount = 0;
		
		completeY = -compBar.getHeight();
		completeX = wid / 2 - road1.getWidth()/2;
		
		rightCrash = false;
		leftCrash = false;
		swipeLeft = false;
		swipeRight = false;
		nosStatus = false;
		stopFlag = false;
		stop = false;
		
		if(gameChange){
			centerStage = centerStage + 1;
			centerStage = centerStage%4;
			gameChange = false;
		}else{ 
			centerStage = 0;
		}

	 }

	

	/**
	 * Menu backgrounds and the splash image, decoded in init.
	 */
	Bitmap background1, background2, bluStudioSplash;
	
	/**
	 * Button shown on the end menu after a win, placed where restart is.
	 */
	public Bitmap nextLevel = null;

	float nextLevX,nextLevY,nextLevHeight,nextLevWidth;
	
	/**
	 * Spacing unit for the control buttons, (wid / 5 / 5) * 1.2, set in init.
	 */
	public static float buttonSpace;

	/**
	 * Steering wheel position, set by drawFireButton.
	 */
	float wheelX,wheelY;

	Bitmap nosButton;

	private Bitmap wheelButton;

}
