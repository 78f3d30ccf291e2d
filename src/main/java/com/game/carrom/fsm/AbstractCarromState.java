package com.game.carrom.fsm;

import android.view.MotionEvent;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.util.Util;

/**
 * Base for all FSM states: a pause flag, no-op touch handlers and the coin and score helpers
 * shared by the handlers.
 */
public abstract class AbstractCarromState extends CarromBase implements CarromState {

    /**
     * Written by the UI thread through FSM.pauseGame and read by the game thread inside handle(),
     * hence volatile.
     */
    protected volatile boolean paused = false;

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void reset() {
        // Cleared on reset so a new game never starts with a state left paused.
        paused = false;
    }

    @Override
    public void onPressedEvent(MotionEvent event) {
    }

    @Override
    public void onReleasedEvent(MotionEvent event) {
    }

    @Override
    public void onDraggedEvent(MotionEvent event) {
    }

    /**
     * Place the coin to free space on board
     *
     * @param coin Coin to be placed
     */
    protected void placeCoinOnBoard(Coin coin) {
        float xOrg = BoardDimension.instance.getCentre().x;
        float yOrg = BoardDimension.instance.getCentre().y;
        float x = xOrg;
        float y = yOrg;

        // search outwards from the centre for a place where the coin can be placed
        int r = 1;
        // Tries the centre first, then rings of growing radius around it, until canCoinBePlacedAt
        // accepts (x, y).
        while (!canCoinBePlacedAt(coin, x, y)) {
            // The angle step is π/(4r), so each ring of radius r has 8r angles, and each is tested.
            for (double angle = 0; angle < 2 * Math.PI; angle += Math.PI / (4 * r)) {
                x = xOrg + (float) (r * Math.cos(angle));
                y = yOrg + (float) (r * Math.sin(angle));
                if (canCoinBePlacedAt(coin, x, y)) break;
            }
            r++;
        }

        // set the attributes
        coin.setAttribute(x, y, 0, 0);
        // A placed coin is back in play, so it is unpocketed and counted again in the pool.
        coin.setPocketed(false);
        // increase its count
        CoinPool.instance.countUp(coin.coinType);
    }

    /**
     * Check if the coin can be placed at given position
     *
     * @param coin coin
     * @param x    x-center where coin can be placed
     * @param y    y-center where coin can be placed
     * @return true if coin can be placed so that it is not intersecting any other coin
     */
    protected boolean canCoinBePlacedAt(Coin coin, float x, float y) {
        Coin[] allCoins = CoinPool.instance.getAllCoins();
        // the coin at index 0 is not checked
        for (int i = 1; i < allCoins.length; i++) {
            // Only unpocketed coins other than the one being placed block the spot.
            if (!allCoins[i].equals(coin) &&
                    !allCoins[i].isPocketed() &&
                    Util.intersects(allCoins[i], x, y, allCoins[i].rad * 2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Add trapped coins to the player score and reset current move coins & reset playboard
     */
    protected void updatePlayerScore() {
        // Every trapped coin must match some player's getCoinToGet(), because getPlayer's result
        // is used without a null check.
        for (Coin coin : CurrentMoveCoins.instance.getPocketedCoins()) {
            getPlayer(coin.coinType).addCoinToScore(coin);
        }
        // reset CurrentMoveCoins and playboard
        CurrentMoveCoins.instance.reset();
        // These resets close the move, so callers must read CurrentMoveCoins counts before calling
        // this.
        PlayBoard.instance.reset();
    }

    /**
     * Gets the handle of that player to which input coin belongs
     *
     * @param coinType type of the coin
     * @return the handle of that player to which input coin belongs, or null if none
     */
    protected Player getPlayer(CoinType coinType) {
        // Only the current and previous players are considered, and null is returned when neither
        // collects coinType.
        Player currPlayer = PlayerPool.instance.currPlayer();
        Player prevPlayer = PlayerPool.instance.prevPlayer();

        if (currPlayer.getCoinToGet() == coinType) {
            return currPlayer;
        } else if (prevPlayer.getCoinToGet() == coinType) {
            return prevPlayer;
        }
        return null;
    }

    /**
     * Gives the queen and its cover to the cover's owner and drops both from CurrentMoveCoins, so
     * a later updatePlayerScore does not score them again. The cover's type must belong to a
     * player.
     */
    protected void updateQueen(Coin cover) {
        // get the queen coin
        Coin queen = CoinPool.instance.getQueen();
        // give queen to the player to which the cover belongs
        getPlayer(cover.coinType).addCoinToScore(queen);
        // give cover to this player
        getPlayer(cover.coinType).addCoinToScore(cover);
        // remove queen from CurrentMoveCoins
        CurrentMoveCoins.instance.removeCoin(queen);
        // remove cover from CurrentMoveCoins
        CurrentMoveCoins.instance.removeCoin(cover);
    }
}
