package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Pocket;
import com.game.carrom.repo.CarromConstants;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.screen.CarromGraphics;
import com.game.carrom.util.Util;

/**
 * Runs the physics for one shot. It moves coins in fixed steps, pockets them, resolves collisions
 * and repaints until all coins stop or the state is paused.
 */
public class MoveCoinHandler extends AbstractCarromState implements CarromConstants {

    /**
     * Read once, when the handler is constructed.
     */
    private float minVel = dimension.getValue(ComponentType.MIN_VEL);
    /**
     * A coin counts as pocketed when its centre is within the pocket radius minus 2.
     */
    private float dPocket = dimension.getValue(ComponentType.RADIUS_POCKET) - 2;

    private void moveCoins(Coin[] allCoins) {
        for (int k = 0; k < allCoins.length; k++) {
            Coin c = allCoins[k];
            if (!c.isPocketed()) {
                // update position
                c.xCen += c.xVel * TIME_INTERVAL;
                c.yCen += c.yVel * TIME_INTERVAL;
                // slow down the ball
                c.xVel = Math.abs(c.xVel) < minVel ? 0 : c.xVel * DECCL;
                c.yVel = Math.abs(c.yVel) < minVel ? 0 : c.yVel * DECCL;
            }
        }
    }

    /**
     * Check if the input coins is pocketed in pockets
     *
     * @param coin input coin to be checked
     * @return true if the coin is pocketed at any of the pockets
     */
    public boolean coinPocketed(Coin coin) {
        Pocket[] pockets = PlayBoard.instance.getPockets();
        for (int i = 0; i < pockets.length; i++) {
            boolean intersects = Util.intersects(coin.xCen, coin.yCen, pockets[i].xCen, pockets[i].yCen, dPocket);
            if (intersects) {
                // addCoin has a side effect, so this is reached only once per coin because
                // pocketed coins are skipped before the call.
                pockets[i].addCoin(coin);
                return true;
            }
        }
        return false;
    }

    public void handleMove() throws InterruptedException {

        Coin[] allCoins = CoinPool.instance.getAllCoins();

        boolean allCoinStopped = false;

        // A pause exits mid-shot with coins still moving.
        while (!allCoinStopped && !paused) {

            // move all moving coins
            moveCoins(allCoins);
            // handle coin collision and check if ith coin is pocketed
            for (int i = 0; i < allCoins.length; i++) {
                Coin ball_1 = allCoins[i];
                if (ball_1.isPocketed()) {
                    continue;
                }
                // If the ball is pocketed, then set pocket attribute
                // and add this ball to the coins of the current move
                if (coinPocketed(ball_1)) {
                    allCoins[i].setPocketed(true);
                    // add the ball to CurrentMoveCoins so that
                    // analyse move will consider to it
                    CurrentMoveCoins.instance.addPocketedCoin(ball_1);
                } else {
                    // handle collision with playboard
                    PlayBoard.instance.handleCollisionWithBoard(ball_1);

                    // handle collision with other balls
                    for (int j = 0; j < allCoins.length; j++) {
                        Coin ball_2 = allCoins[j];
                        // Every pair is visited twice, as (i, j) and (j, i), and handleCollision's
                        // approach check makes the second visit a no-op. Coins pocketed earlier in
                        // this frame take no part.
                        if (!ball_2.isPocketed() &&
                                i != j &&
                                Util.intersects(ball_1, ball_2, ball_1.rad + ball_2.rad)) {
                            handleCollision(ball_1, ball_2);
                        }
                    }
                }
            }
            CarromGraphics.instance.paintPlayboard();
            // check if all the coins have stopped
            allCoinStopped = allStopped(allCoins);
        }
    }

    private void handleCollision(Coin a, Coin b) {
        // gather vars
        float xNormal = a.xCen - b.xCen;
        float yNormal = a.yCen - b.yCen;

        float xRelVel = a.xVel - b.xVel;
        float yRelVel = a.yVel - b.yVel;

        // Relative velocity along the unnormalised centre line. A negative value means the coins
        // are approaching.
        float v_ab = xRelVel * xNormal + yRelVel * yNormal;

        // don't resolve collision if the objects are moving away from each other
        if (v_ab < 0) {
            float m_ab = 1 / a.mass + 1 / b.mass;

            // 1.7 is 1 plus a restitution of 0.7, and dividing by the squared normal length stands
            // in for normalising. Afterwards v_ab becomes −0.7·v_ab, which is positive, so the
            // mirror visit skips. Coincident centres give v_ab = 0 and never reach this division.
            float I = 1.7F * v_ab / ((xNormal * xNormal + yNormal * yNormal) * m_ab);

            // update the velocity vectors
            a.xVel -= I * xNormal / a.mass;
            a.yVel -= I * yNormal / a.mass;

            b.xVel += I * xNormal / b.mass;
            b.yVel += I * yNormal / b.mass;
        }
    }

    /**
     * Check if all the coins are stopped
     *
     * @param coins all coins
     * @return true if all the coins are stopped otherwise false
     */
    private boolean allStopped(Coin[] coins) {
        for (int i = 0; i < coins.length; i++) {
            // no need to consider pocketed coin
            Coin c = coins[i];
            // The exact zero test works because moveCoins snaps slow axes to 0.
            if (!c.isPocketed() && (c.xVel != 0 || c.yVel != 0)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public CarromState handle() throws InterruptedException {
        // handle move
        handleMove();
        // A paused move is not analysed; NEXT_MOVE is returned instead.
        return paused ? CarromStateList.NEXT_MOVE : CarromStateList.ANALYSE_MOVE;
    }
}
