package com.game.carrom.screen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.game.carrom.repo.BoardDimensionConstants;
import com.game.carrom.repo.DefTitleDimension;
import com.game.carrom.util.Util;
import com.naiem.frankers.karambol.R;

/**
 * Title menu view. It lays out and draws its own bitmaps and handles its own touches, so it is
 * also its own touch listener.
 */
public class TitleScreen extends View implements View.OnTouchListener,DefTitleDimension{
	//Size of Game Title: Width: 400, Height: 200
	private int wTitle = 400, hTitle = 200;
	//Size of Button: Width: 200, Height: 70
	private int wButton = 200, hButton = 70;
	//Size of player count circle
	private int radPlayerCount = 20;
	//Vertical margin of player count
	private int yMarginCount = 15;
	//Horizontal margin of 2 player count button
	private int xMarginCountTwo = 110;
	//Horizontal margin of 4 player count button
	private int xMarginCountFour = 155;
	//Default number of Player
	int defNumOfPlayers = 2;
	//Default name of Player
	final String[] defPlayerNames = {"PLAYER 1","PLAYER 2","PLAYER 3","PLAYER 4"};
	//Default type of Player: "AUTO" or "MANUAL"
	final String[] defPlayerTypes = {"MANUAL","AUTO","MANUAL","AUTO"};
	//Position of title and button
	private float xGameTitle,yGameTitle, xButton, yPlayButton, yPlayerCountButton, ySettingsButton, yInfoButton;
	//Position of player count
	private float xPlayerCountTwoCircle, xPlayerCountFourCircle, yPlayerCountCircle;
	//Is Play Button is touched
	private boolean playButtonPressed = false;
	//Is Settings Button is touched
	private boolean settingsButtonPressed = false;
	//Is Info Button is touched
	private boolean infoButtonPressed = false;
	//The player count that is touched
	private boolean playerCountFourPressed = false;
	/**
	 * Bitmaps are scaled once in the constructor to the sizes set by initSize, so drawing never
	 * rescales them.
	 */
	private Bitmap background, gameTitle, playButtonUp, playerCountTwoButton, playerCountFourButton, settingsButtonUp, infoButtonUp, buttonDown;
	/**
	 * Time of the last ACTION_DOWN in milliseconds, read on ACTION_UP to reject long presses.
	 */
	private long pressedTime;
	//Button Object
	Button button;
	
	/**
	 * Constructor of TitleScreen Class
	 * @param context Activity context
	 */
    public TitleScreen(Context context) {
        super(context);

        //get screen metrics
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int wScreen = dm.widthPixels;
        int hScreen = dm.heightPixels;
        
        // initSize must run first, because the coordinates are built from the scaled sizes and not
        // the 480x800 defaults.
        initSize(wScreen, hScreen);
		initCoordinates(wScreen, hScreen);
        //load Images
        background = loadImage(R.drawable.background, wScreen, hScreen);
        gameTitle = loadImage(R.drawable.title, wTitle, hTitle);
        playButtonUp = loadImage(R.drawable.play_up, wButton, hButton);
        playerCountTwoButton = loadImage(R.drawable.players_2, wButton, hButton);
        playerCountFourButton = loadImage(R.drawable.players_4, wButton, hButton);
        settingsButtonUp = loadImage(R.drawable.settings_up, wButton, hButton);
        infoButtonUp = loadImage(R.drawable.info_up, wButton, hButton);

        buttonDown = loadImage(R.drawable.button_down, wButton, hButton);

		initCoordinates(wScreen, hScreen);       
        setOnTouchListener(this);
        setFocusable(true);
    }
    
    /**
     * To load an image and scale it
     * @param imageId Resource ID of image
     * @param wImage Width of image after scaling
     * @param hImage Height of image after scaling
     * @return Scaled image
     */
    private Bitmap loadImage(int imageId, float wImage, float hImage){
    	Bitmap image = BitmapFactory.decodeResource(getContext().getResources(), imageId);
        // The casts truncate, so a scaled size of 168.9 becomes 168 pixels.
        return  Bitmap.createScaledBitmap(image, (int)wImage, (int)hImage, true);
    }

	/**
	 * To set the size of images
	 * @param wScreen Width of screen
	 * @param hScreen Height of screen
	 */
	void initSize(float wScreen, float hScreen){
        
        //the default sizes are based on a 480x800 screen
        Log.d(this.getClass().getName(),"wScreen"+wScreen);
        Log.d(this.getClass().getName(),"hScreen"+hScreen);
        // For a 1080x1920 screen, xScale is 2.25 and yScale is 2.4. That gives a title of 900x480
        // and buttons of 450x168.
        float xScale = wScreen/BoardDimensionConstants.DEF_W_SCREEN;
        float yScale = hScreen/BoardDimensionConstants.DEF_H_SCREEN;
        wTitle = (int)(xScale * 400.0F);
		hTitle = (int)(yScale * 200.0F);
		wButton = (int)(xScale * 200.0F);
		hButton = (int)(yScale * 70.0F);
		radPlayerCount = (int)(yScale * 20.0F);
		yMarginCount = (int)(yScale * 15.0F);
		xMarginCountTwo = (int)(xScale * 110.0F);
		xMarginCountFour = (int)(xScale * 155.0F);
	}
	
	/**
	 * To set the location of buttons
	 * @param wScreen Width of screen
	 * @param hScreen Height of screen
	 */
	void initCoordinates(int wScreen, int hScreen){
        // Integer division, since all operands are ints. With 1920 height, 480 title and 168
        // buttons, the interval is (1920-1152)/7 = 109. Six intervals are placed above and between
        // items, and the seventh plus the remainder is left below.
        float interval = (hScreen - (hTitle + (4 * hButton))) / 7;
		
        xGameTitle = (wScreen - wTitle) / 2;
        yGameTitle = interval;
        xButton = (wScreen - wButton) / 2;
        // Two intervals separate the title from the Play button, but only one separates each
        // button below.
        yPlayButton = yGameTitle + hTitle + (2 * interval);
        yPlayerCountButton = yPlayButton + hButton + interval;
        ySettingsButton = yPlayerCountButton + hButton + interval;
        yInfoButton = ySettingsButton + hButton + interval;

		// Each margin runs from the button's left edge to the circle's left edge, so the centre
		// adds the radius. At 480x800 the circle centres are 140+110+20 = 270 and 140+155+20 =
		// 315.
		xPlayerCountTwoCircle = xButton + xMarginCountTwo + radPlayerCount;
		xPlayerCountFourCircle = xButton + xMarginCountFour + radPlayerCount;
		yPlayerCountCircle = yPlayerCountButton + yMarginCount + radPlayerCount;
	}
	
    /**
     * Handling Event happen on Touch
     * dealing action is change over time on each action, this showing what it is doing when action is pressed and release with touch event
     */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
	      // This is not masked, so multi-touch pointer events match neither case. Only the redraw
	      // runs for them.
	      int eventaction = event.getAction();
	      //Get pressed time, if clicking length is bigger than 1s we need to cancel tapping event 
	      switch (eventaction ) {
	      case MotionEvent.ACTION_DOWN:
	    	  pressedTime = System.currentTimeMillis();
	    	  onButtonPressed(event);
	        
	         break; 
	      //When touch action is released
	      case MotionEvent.ACTION_UP:
	    	  long currTime = System.currentTimeMillis();
	    	  //Not tapping too long? handle Tapping Event
	    	  if(currTime - pressedTime < 1000l){
	    		  onClickedEvent(event);
	    	  }//Or just ignore it
	          // Highlights clear on every release, even one ignored as too long. The player count
	          // choice stays as it is.
	          playButtonPressed = false;
	          settingsButtonPressed = false;
	          infoButtonPressed = false;
	         break;  
	          
	      }
	      invalidate(); 
		  // Returning true keeps later events of the gesture coming to this view, including the
		  // ACTION_UP that triggers clicks.
		  return true;
	}

	
	/**
	 * To check which button is clicked, do suitable action
	 * @param event Touch event
	 */
	private void onClickedEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// Edges are excluded by the strict comparisons. A click only acts on the button under the
		// release point, not the press point.
		if (x > xButton && y > yPlayButton && x < xButton + wButton && y < yPlayButton + hButton) {
			startGame();
		} else if (Util.intersects(x, y, xPlayerCountTwoCircle, yPlayerCountCircle, radPlayerCount)) {
			playerCountFourPressed = false;
			defNumOfPlayers = 2;
		} else if (Util.intersects(x, y, xPlayerCountFourCircle, yPlayerCountCircle, radPlayerCount)) {
			playerCountFourPressed = true;
			defNumOfPlayers = 4;
		} else if (x > xButton && y > ySettingsButton && x < xButton + wButton && y < ySettingsButton + hButton) {
			showPopUp(defNumOfPlayers);
		} else if (x > xButton && y > yInfoButton && x < xButton + wButton && y < yInfoButton + hButton) {
			showRules();
		}
	}

	/**
	 * When the button is pressed, change the value
	 * @param event Touched event
	 */
	private void onButtonPressed(MotionEvent event){
		float x = event.getX();
		float y = event.getY();

		// Only Play, Settings and Info get a pressed highlight. A press on the player count row
		// changes nothing here.
		if (x > xButton && y > yPlayButton && x < xButton + wButton && y < yPlayButton + hButton) {
			playButtonPressed = true;
		} else if (x > xButton && y > ySettingsButton && x < xButton + wButton && y < ySettingsButton + hButton) {
			settingsButtonPressed = true;
		} else if (x > xButton && y > yInfoButton && x < xButton + wButton && y < yInfoButton + hButton) {
			infoButtonPressed = true;
		}
	}
	
	/**
	 * start game and initiate parameters: number of players, players' name, player type
	 */
	private void startGame(){
		Intent gameIntent = new Intent(getContext(), GameActivity.class);
		// The extra keys come from string resources, so GameActivity must read them with the same
		// resources. All four names and types are sent even for two players.
		gameIntent.putExtra(getResources().getString(R.string.num_of_players), defNumOfPlayers);
		gameIntent.putExtra(getResources().getString(R.string.player_names), defPlayerNames);
		gameIntent.putExtra(getResources().getString(R.string.player_types), defPlayerTypes);
		getContext().startActivity(gameIntent);
	}
	
	/**
	 * show game rules
	 */
	private void showRules(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		final InfoDialog infoDialog = new InfoDialog(getContext() );

		// Set the rules view for the dialog
		builder.setView(infoDialog);
		// Add action buttons
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Show the settings dialog and store the chosen player names and types
	 * @param playerCount
	 */
	private void showPopUp(final int playerCount){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final SettingDialog settingDialog;
        // The dialog receives the current arrays, so it opens with earlier choices.
        settingDialog = new SettingDialog(getContext(), playerCount, defPlayerNames, defPlayerTypes);
        
        // Set the settings view for the dialog
        builder.setView(settingDialog );
        // Add action buttons
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                	   // The copy is in place because the arrays are final. This only works if the
                	   // dialog returns at most four entries, or the index goes out of range.
                	   // Cancel leaves the previous values.
                	   String[] names = settingDialog.getNames();
                	   for(int i=0; i<names.length; i++){
                		   defPlayerNames[i] = names[i];
                	   } 
                	   String[] playerTypes = settingDialog.getPlayerTypes();
                	   for(int i=0; i<playerTypes.length; i++){
                		   defPlayerTypes[i] = playerTypes[i];
                	   } 
                   }
               })
               .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {

                   }
               });  

        AlertDialog dialog = builder.create();
        dialog.show();
	}
	
	/*
	 * Draw the screen with buttons (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The background is drawn first since every later bitmap is painted over it.
		canvas.drawBitmap(background, 0, 0, null);
		canvas.drawBitmap(gameTitle, xGameTitle, yGameTitle, null);
		if(playButtonPressed){
			canvas.drawBitmap(buttonDown, xButton, yPlayButton, null);
		}else{
			canvas.drawBitmap(playButtonUp, xButton, yPlayButton, null);
		}
		
		// Which player count image is shown depends on the last circle tapped, not on a live
		// press.
		if(playerCountFourPressed){
			canvas.drawBitmap(playerCountFourButton, xButton, yPlayerCountButton, null);
		}else{
			canvas.drawBitmap(playerCountTwoButton, xButton, yPlayerCountButton, null);
		}

		if(settingsButtonPressed){
			canvas.drawBitmap(buttonDown, xButton, ySettingsButton, null);
		}else{
			canvas.drawBitmap(settingsButtonUp, xButton, ySettingsButton, null);
		}
		
		if(infoButtonPressed){
			canvas.drawBitmap(buttonDown, xButton, yInfoButton, null);
		}else{
			canvas.drawBitmap(infoButtonUp, xButton, yInfoButton, null);
		}

	}
	
	


}
