package com.game.carrom.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.fsm.FSM;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.util.ImageCache;
import com.game.carrom.util.XMLResourceParser;
import com.naiem.frankers.karambol.R;

public class GameScreen extends SurfaceView implements SurfaceHolder.Callback {
	private boolean hasSettingsChanged;

	public GameScreen(Context context, Bundle extras) {
		super(context);

		// register our interest in hearing about changes to our surface
		getHolder().addCallback(this);

		// to read the preferences
		XMLResourceParser.instance.initialize(context);
		XMLResourceParser.instance.loadPref();

		// to setup the coordinates
		BoardDimension.instance.setSize(context);

		// to init the images
		ImageCache.instance.setContext(context);
		
		// init the graphics
		CarromGraphics.instance.setSurfaceHolder(getHolder());

		// set up the event handlers
		TouchEventHandler eventHandler = new TouchEventHandler();
		setOnTouchListener(eventHandler);

		setFocusable(true);
		setKeepScreenOn(true);

		// The player pool is rebuilt only when the extras differ from it. Otherwise the existing
		// pool is kept so the running game can resume.
		hasSettingsChanged = hasSettingsChanged(extras);
		if (hasSettingsChanged) {
			// extras must hold num_of_players as an Integer, because unboxing a missing value
			// throws.
			int numOfPlayers = (Integer) extras.get(getResources().getString(
					R.string.num_of_players));
			String[] playerNames = (String[]) extras.get(getResources()
					.getString(R.string.player_names));
			String[] playerTypes = (String[]) extras.get(getResources()
					.getString(R.string.player_types));

			//init the playerpool
			PlayerPool.instance.init(numOfPlayers, playerNames, playerTypes);
		}

	}

	/**
	 * Builds each player's type and name the way they would look once set up, then compares count
	 * first and then each player in turn. A blank or missing type counts as MANUAL. A blank name
	 * becomes "PLAYER n" with n starting at 1, and any other name is upper-cased.
	 */
	private boolean hasSettingsChanged(Bundle extras) {
		int numOfPlayersNew = (Integer) extras.get(getResources().getString(
				R.string.num_of_players));
		String[] playerNamesNew = (String[]) extras.get(getResources()
				.getString(R.string.player_names));
		String[] playerTypesNew = (String[]) extras.get(getResources()
				.getString(R.string.player_types));

		boolean changed = false;
		int numOfPlayersCurr = PlayerPool.instance.getNumOfPlayers();
		if (numOfPlayersNew != numOfPlayersCurr) {
			changed = true;
		} else {
			Player[] allPlayersCurr = PlayerPool.instance.getAllPlayers();
			// An empty pool has nothing to keep, so it always counts as changed.
			if (allPlayersCurr == null || allPlayersCurr.length == 0) {
				changed = true;
			} else {
				String nameNew ;
				String nameCurr ;
				PlayerType playerTypeNew;
				PlayerType playerTypeCurr ;
				// Any non-null name or type array must hold at least numOfPlayersNew entries. A
				// type that is not a PlayerType constant makes valueOf throw.
				for (int ii = 0; ii < numOfPlayersNew; ii++) {
					playerTypeNew = (playerTypesNew == null
							|| playerTypesNew[ii] == null || playerTypesNew[ii]
							.equals("")) ? PlayerType.MANUAL : PlayerType
							.valueOf(playerTypesNew[ii]);
					playerTypeCurr = allPlayersCurr[ii].getPlayerType();

					if (playerTypeNew != playerTypeCurr) {
						changed = true;
						break;
					}
					nameNew = (playerNamesNew == null
							|| playerNamesNew[ii] == null || playerNamesNew[ii]
							.equals("")) ? "PLAYER " + (ii + 1) // default
							: playerNamesNew[ii].toUpperCase(); // convert to
																// Upper case
					nameCurr = allPlayersCurr[ii].getPlayerName();
					if (!nameNew.equals(nameCurr)) {
						changed = true;
						break;
					}
				}

			}// if
		}// if
		return changed;
	}

	// Callback invoked when the surface dimensions change.
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Do nothing
	}

	// Callback invoked when the Surface has been created and is ready to be
	// used.
	public void surfaceCreated(SurfaceHolder holder) {
		// The game resumes when the settings are unchanged, or this screen has already started a
		// game for them, and the FSM still has a state. Otherwise a new game starts.
		if (!hasSettingsChanged && FSM.instance.getCurrentState() != null) {
			FSM.instance.resumeGame();
		} else {
			FSM.instance.newGame();
			hasSettingsChanged = false;
		}
	}

	// Callback invoked when the Surface has been destroyed and must no longer
	// be touched. WARNING: after this method returns, the Surface/Canvas must
	// never be touched again!
	public void surfaceDestroyed(SurfaceHolder holder) {
		// do nothing
	}

}
