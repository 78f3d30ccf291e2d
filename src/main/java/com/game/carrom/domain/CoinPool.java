/*
 * Singleton that holds every piece in a fixed 20-slot array addressed through CoinType begin
 * indexes, plus running counts of black and white coins left. The constructor builds the coins at
 * (0,0), so reset must run to lay them out in the starting rosette and restore both counts to 9.
 * countDown and countUp change the counts and ignore the queen and striker. A layout change
 * reloads images only, leaving positions untouched.
 */
package com.game.carrom.domain;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.screen.SettingButton;
import com.game.carrom.util.LayoutChangeEvent;
import com.game.carrom.util.LayoutChangeListener;

public class CoinPool extends CarromBase implements LayoutChangeListener{

	public static final CoinPool instance = new CoinPool();
	/**
	 * reset and onLayoutChangeEvent dereference every slot, so the CoinType begin indexes and
	 * counts must fill all 20.
	 */
	private final Coin[]  allCoins = new Coin[20];
	private int remainingBlackCoin = 9;
	private int remainingWhiteCoin = 9;
	
	private CoinPool(){
		initCoins();		
		SettingButton.instance.registerSizeChangeListener(this);
	}
	
	public void reset(){	
		setPositions();
		for(Coin coin : allCoins)
			coin.setPocketed(false);		
		this.remainingBlackCoin = 9;
		this.remainingWhiteCoin = 9;
	}
	
	public Coin getQueen(){		
		return allCoins[CoinType.QUEEN.beginIndex];
	}
	 
	public Coin[] getAllCoins(){
		return allCoins;
	}
	
	public Coin getStriker(){
		return allCoins[CoinType.STRIKER.beginIndex];
	}
	
	/**
	 * Any type other than WHITE returns the black count, queen and striker included.
	 */
	public int getRemainingCoin(CoinType coinType){
		return ((coinType == CoinType.WHITE) ? remainingWhiteCoin : remainingBlackCoin);
	}
	
	public void countDown(CoinType coinType){
		if(coinType == CoinType.WHITE){
			--remainingWhiteCoin;
		}else if(coinType == CoinType.BLACK){
			--remainingBlackCoin;
		}
	}
	
	public void countUp(CoinType coinType){
		if(coinType == CoinType.WHITE){
			++remainingWhiteCoin;
		}else if(coinType == CoinType.BLACK){
			++remainingBlackCoin;
		}
	}
	
	private void initCoins(){
		allCoins[CoinType.STRIKER.beginIndex] = new Coin(
				CoinType.STRIKER.beginIndex, 
				dimension.getValue(ComponentType.R_STRIKER), 
				dimension.getValue(ComponentType.M_STRIKER),
				CoinType.STRIKER);
		
		allCoins[CoinType.QUEEN.beginIndex] = new Coin(
				CoinType.QUEEN.beginIndex, 
				dimension.getValue(ComponentType.R_COIN), 
				dimension.getValue(ComponentType.M_COIN),
				CoinType.QUEEN);

		for(int i = CoinType.WHITE.beginIndex; 
				i <  CoinType.WHITE.beginIndex + CoinType.WHITE.count; i++){
			allCoins[i] = new Coin(i,
					        dimension.getValue(ComponentType.R_COIN), 
						    dimension.getValue(ComponentType.M_COIN),
						    CoinType.WHITE);
		}
		
		for(int i = CoinType.BLACK.beginIndex; 
				i <  CoinType.BLACK.beginIndex + CoinType.BLACK.count; i++){
			allCoins[i] = new Coin(i,
					dimension.getValue(ComponentType.R_COIN), 
				    dimension.getValue(ComponentType.M_COIN),
				    CoinType.BLACK);
		}	
	}
	
	/**
	 * w and b start at slots 2 and 11 and advance independently. The inner ring advances each by 3
	 * and the outer ring by 6, so whites fill 2–10 and blacks fill 11–19.
	 */
	private void setPositions(){
		
        final float xOrg = dimension.getCentre().x, yOrg = dimension.getCentre().y;		
		final float rCoin = dimension.getValue(ComponentType.R_COIN);
		// Added to every ring radius; a positive value would spread the rings apart instead of
		// leaving the coins touching.
		final int errorMargin = 0;
		int w = 2, b = 11;
		
		// A random rotation of 0–90 degrees applied to the whole pattern on each reset.
		final double defl = 90 * Math.random();
		
        // position inner ring coins
		float ringRadius = (2 * rCoin) + errorMargin; 
		// Radius 2r places the six inner coins touching the queen at the centre, alternating white
		// (even k) and black (odd k).
		for(int k = 0 ; k < 6; k++){
			double theta  = (k * 60) + defl;
			final double angle   = Math.toRadians(theta);
			final float xCoin = xOrg + (float)(ringRadius * Math.cos(angle));
			final float yCoin = yOrg + (float)(ringRadius * Math.sin(angle));
			
			if(k%2 == 0){
				allCoins[w].setAttribute(xCoin, yCoin, 0, 0);
				w++;
			}else{
				allCoins[b].setAttribute(xCoin, yCoin, 0, 0);
				b++;
			}
		}
		
		// position outer ring coins
		ringRadius = (4 * dimension.getValue(ComponentType.R_COIN)) + errorMargin;
		// Even j places a black at radius 4r on the inner-ring angles. Odd j places a white at
		// 2√3·r, 30° between them. Example with r=1 at 30°: the white sits at (3, √3), exactly 2
		// from the inner coin at (2,0) and from the black at (4,0), so all touch.
		for(int j = 0; j < 12; j++){
			double theta  = (j * 30) + defl;
			final double angle  = Math.toRadians(theta);
			
			if(j%2 == 0){
				final float xCoin = xOrg + (float)(ringRadius * Math.cos(angle));
				final float yCoin = yOrg + (float)(ringRadius * Math.sin(angle));
				allCoins[b].setAttribute(xCoin, yCoin, 0, 0);
			    b++;
			}else{				
				final double gapRadius = 2 * Math.sqrt(3) * dimension.getValue(ComponentType.R_COIN) + errorMargin;
				final float xCoin = xOrg + (float)(gapRadius * Math.cos(angle));
				final float yCoin = yOrg + (float)(gapRadius * Math.sin(angle));
				allCoins[w].setAttribute(xCoin, yCoin, 0, 0);
				w++;
			}
		}
		// position queen
		allCoins[CoinType.QUEEN.beginIndex].setAttribute(xOrg, yOrg, 0, 0);
		
		// position striker
		allCoins[CoinType.STRIKER.beginIndex].setAttribute(xOrg, 8*rCoin + yOrg, 0, 0);
	}

	/**
	 * Only the images are refreshed; positions and velocities stay as they were.
	 */
	@Override
	public void onLayoutChangeEvent(LayoutChangeEvent event) {
		for(Coin coin : allCoins){
			coin.setImage();
		}		
	}
}
