/*
 * Chooses where the player's striker goes and how fast by working backwards from a shot that moves
 * a coin. getStrikerPosForCurrentMove first tries pocket shots for candidate coins that have a
 * clear line to a pocket. If none is found, it tries plain hits that push a coin away from the
 * player, and failing that it takes any legal spot with a random velocity. For each coin and
 * target point, findStrikerForCoinAndPocket puts the striker against the coin and sweeps shot
 * directions, and handleBackCollision replays each one in reverse, rebounding off the board, until
 * the striker lands in the player's area. Those endpoints go into the shared PathFinderResult
 * singleton, which ranks them by total path length. One mutable virtualStriker is reused by every
 * step, so each routine overwrites its position and velocity, and the returned Coin is that same
 * object.
 */
package com.game.carrom.algo;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.Pocket;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.CarromConstants;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.Util;

public class PathFinderAlgo implements PathFinder, CarromConstants {

    /**
     * Step between tried shot directions; together with hittingAngleRange the sweep makes
     * ceil(range / LEVEL_2) tries per coin and target point.
     */
    private double deltaHittingAngle = LEVEL_2;
    /**
     * Sweep span of a full turn minus 20 degrees, about 6.109 radians.
     */
    private double hittingAngleRange = 2 * Math.PI - Math.toRadians(20);

    private final Player player;
    private final Coin[] coins;
    /**
     * Cap on coin travel plus reversed striker travel, three inner-board widths;
     * PathFinderResult.Result starts its empty slots at the same length.
     */
    private final float maxPathLength;
    private Pocket[] pockets;
    private final float rCoin;
    private final float mCoin;
    private float minVel;
    private float maxVel;
    /**
     * Scratch striker with the real striker's radius and mass, repositioned by every search step
     * and finally handed back to callers.
     */
    private final Coin virtualStriker;

    public PathFinderAlgo(Player player) {
        this.player = player;
        this.coins = CoinPool.instance.getAllCoins();

        this.maxPathLength = 3 * BoardDimension.instance.getDestRect(ComponentType.PLAY_BOARD_INNER).width();
        this.pockets = PlayBoard.instance.getPockets();
        this.rCoin = BoardDimension.instance.getValue(ComponentType.R_COIN);
        this.mCoin = BoardDimension.instance.getValue(ComponentType.M_COIN);
        this.minVel = BoardDimension.instance.getValue(ComponentType.MIN_VEL);
        this.maxVel = BoardDimension.instance.getValue(ComponentType.MAX_VEL);
        this.virtualStriker = new Coin(BoardDimension.instance.getValue(ComponentType.R_STRIKER), BoardDimension.instance.getValue(ComponentType.M_STRIKER), CoinType.STRIKER);
    }

    /**
     * Puts the scratch striker back on the player's centre before a search;
     * findStrikerForCoinAndPocket sets a new position and velocity before any trace reads them.
     */
    private void reset() {
        virtualStriker.xCen = player.getXCen();
        virtualStriker.yCen = player.getYCen();
        virtualStriker.xVel = maxVel / 2;
        virtualStriker.yVel = maxVel / 2;
    }

    @Override
    public Coin getStrikerPosForBreak() {
        virtualStriker.xCen = player.getXCen();
        virtualStriker.yCen = player.getYCen();

        float slope = (float) Util.slope(BoardDimension.instance.getCentre().x, BoardDimension.instance.getCentre().y, virtualStriker.xCen, virtualStriker.yCen);
        // Any speed in [minVel, maxVel), so the striker never stops before it starts.
        float vel = generateRandomVelocity();
        virtualStriker.xVel = (float) (vel * Math.cos(slope));
        virtualStriker.yVel = (float) (vel * Math.sin(slope));

        virtualStriker.setAttribute(virtualStriker.xCen, virtualStriker.yCen, -virtualStriker.xVel, -virtualStriker.yVel);

        return virtualStriker;
    }

    private float generateRandomVelocity() {
        return minVel + (float)(Math.random() * (maxVel - minVel));
    }

    /**
     * Gathers pocket shots and returns one ranked path, or null when no trace reached the player's
     * area. With one own coin left and the queen already pocketed, only the player's own type is
     * tried. Otherwise the queen is tried first and then the own type, and both feed the same
     * ranked list.
     */
    private PathFinderResult.Result calculateBestPath() {
        reset();

        int beginIndex;
        int numOfCoins;

        // Must run before any bestHit call, because it empties the slots and sets how many are
        // kept from the opponent's (previous player's) remaining coins.
        PathFinderResult.instance.reset(PlayerPool.instance.prevPlayer().getCoinToGet());
        CoinType coinType = PlayerPool.instance.currPlayer().getCoinToGet();

        //With one own coin left and the queen still on the board, go for the queen only
        if(CoinPool.instance.getRemainingCoin(coinType) == 1 && !CoinPool.instance.getQueen().isPocketed()) {
            beginIndex = CoinType.QUEEN.beginIndex;
            numOfCoins = CoinType.QUEEN.count;
            bestHit(beginIndex, numOfCoins);
        }
        else if(CoinPool.instance.getRemainingCoin(coinType) == 1 && CoinPool.instance.getQueen().isPocketed()) {
            beginIndex = coinType.beginIndex;
            numOfCoins = coinType.count;
            bestHit(beginIndex, numOfCoins);
        }
        else {
            beginIndex = CoinType.QUEEN.beginIndex;
            numOfCoins = CoinType.QUEEN.count;
            bestHit(beginIndex, numOfCoins);

            beginIndex = coinType.beginIndex;
            numOfCoins = coinType.count;
            bestHit(beginIndex, numOfCoins);
        }

        return PathFinderResult.instance.retrievePath();
    }

    /**
     * Uses the same choice of candidate coins as calculateBestPath, but each coin is only struck
     * straight away from the player, with no test for a clear line to a pocket.
     */
    private PathFinderResult.Result calculateDirectPath() {
        reset();

        int beginIndex;
        int numOfCoins;

        PathFinderResult.instance.reset(PlayerPool.instance.prevPlayer().getCoinToGet());
        CoinType coinType = PlayerPool.instance.currPlayer().getCoinToGet();

        //With one own coin left and the queen still on the board, go for the queen only
        if(CoinPool.instance.getRemainingCoin(coinType) == 1 && !CoinPool.instance.getQueen().isPocketed()) {
            beginIndex = CoinType.QUEEN.beginIndex;
            numOfCoins = CoinType.QUEEN.count;
            directHit(beginIndex, numOfCoins);
        }
        else if(CoinPool.instance.getRemainingCoin(coinType) == 1 && CoinPool.instance.getQueen().isPocketed()) {
            beginIndex = coinType.beginIndex;
            numOfCoins = coinType.count;
            directHit(beginIndex, numOfCoins);
        }
        else {
            beginIndex = CoinType.QUEEN.beginIndex;
            numOfCoins = CoinType.QUEEN.count;
            directHit(beginIndex, numOfCoins);

            beginIndex = coinType.beginIndex;
            numOfCoins = coinType.count;
            directHit(beginIndex, numOfCoins);
        }

        return PathFinderResult.instance.retrievePath();
    }

    @Override
    public Coin getStrikerPosForCurrentMove() {
        PathFinderResult.Result path = calculateBestPath();
        // No reversed trace of a pocket shot reached the player's area, so try direct hits
        // instead.
        if(path == null) {
            path = calculateDirectPath();
        }

        // Neither search stored a path: try spots at a growing distance from the player's centre
        // until canStrikerBePlacedAt accepts one.
        if(path == null) {
            float xCen = player.getXCen();
            float yCen = player.getYCen();

            float x = xCen;
            float y = yCen;
            float radius = 1;
            while(!canStrikerBePlacedAt(x, y)) {
                for (double angle = 0; angle < 2 * Math.PI; angle += Math.PI / 4 * radius) {
                    x = xCen + (float) (radius * Math.cos(angle));
                    y = yCen + (float) (radius * Math.sin(angle));
                }
                radius++;
            }

            // Each component lies in [minVel, minVel + maxVel), so it can exceed maxVel and be
            // scaled down below.
            float vx = minVel + (float)(Math.random() * maxVel);
            float vy = minVel + (float)(Math.random() * maxVel);

            virtualStriker.setAttribute(x, y, vx, vy);
        }
        else {
            // Stored velocities come from the reversed trace; the negation further down turns them
            // into the forward shot.
            virtualStriker.setAttribute(path.x, path.y, path.vx, path.vy);
        }

        //Scale down to the maximum velocity while keeping the direction
        if(Math.abs(virtualStriker.xVel) > maxVel || Math.abs(virtualStriker.yVel) > maxVel) {
            adjustVelocities();
        }

        // Flips the traced velocity back into the forward direction of the shot.
        virtualStriker.setAttribute(virtualStriker.xCen, virtualStriker.yCen, -virtualStriker.xVel, -virtualStriker.yVel);

        return virtualStriker;
    }

    /**
     * As a side effect, moves the scratch striker to (x, y) and zeroes its velocity.
     */
    protected boolean canStrikerBePlacedAt(float x, float y) {
        virtualStriker.setAttribute(x, y, 0, 0);
        return player.isStrikerInsidePlayerD(virtualStriker);
    }

    /**
     * Visits the coins of one type from a random start and wraps around; for a count of 9 and k =
     * 4 the offsets run 4..8 and then 0..3. The aim point lies one contact distance past the coin,
     * on the line from the player, so the striker ends up on the player's side touching the coin.
     */
    private void directHit(int beginIndex, int numOfCoins) {
        int k = (int)(numOfCoins * Math.random());
        for (int i = 0; i < numOfCoins; i++) {
            int index = beginIndex + (k + i)%numOfCoins;

            if(coins[index].isPocketed()) {
                continue;
            }

            float slope = (float) Util.slope(player.getXCen(), player.getYCen(), coins[index].xCen, coins[index].yCen);

            //Aim point just beyond the coin, on the line from the player
            float pocketx = coins[index].xCen + (float) ((rCoin + virtualStriker.rad) * Math.cos(slope));
            float pockety = coins[index].yCen + (float) ((rCoin + virtualStriker.rad) * Math.sin(slope));
            findStrikerForCoinAndPocket(coins[index], pocketx, pockety);
        }
    }

    /**
     * Scales both components by one factor so the larger magnitude becomes maxVel, keeping signs
     * and ratio; with maxVel 20, (40, -10) becomes (20, -5).
     */
    protected void adjustVelocities() {
        float absCompStr_vx = Math.abs(virtualStriker.xVel);
        float absCompStr_vy = Math.abs(virtualStriker.yVel);

        float sign_x = Math.signum(virtualStriker.xVel);
        float sign_y = Math.signum(virtualStriker.yVel);

        if(absCompStr_vx > maxVel && absCompStr_vy < maxVel) {
            absCompStr_vy = maxVel * absCompStr_vy / absCompStr_vx;
            absCompStr_vx = maxVel;
        }
        else if(absCompStr_vy > maxVel && absCompStr_vx < maxVel) {
            absCompStr_vx = maxVel * absCompStr_vx / absCompStr_vy;
            absCompStr_vy = maxVel;
        }
        else if(absCompStr_vy > maxVel && absCompStr_vx > maxVel) {
            if(absCompStr_vy > absCompStr_vx) {
                absCompStr_vx = maxVel * absCompStr_vx / absCompStr_vy;
                absCompStr_vy = maxVel;
            }
            else if(absCompStr_vx > absCompStr_vy){
                absCompStr_vy = maxVel * absCompStr_vy / absCompStr_vx;
                absCompStr_vx = maxVel;
            }
        }

        virtualStriker.xVel = sign_x * absCompStr_vx;
        virtualStriker.yVel = sign_y * absCompStr_vy;
    }

    /**
     * Uses the same random, wrapping visit order as directHit; every pocket with an unobstructed
     * straight line from the coin gets a full striker search, so one coin can add several paths.
     */
    private void bestHit(int beginIndex, int numOfCoins) {
        int k = (int)(numOfCoins * Math.random());
        for (int i = 0; i < numOfCoins; i++) {
            int index = beginIndex + (k + i)%numOfCoins;

            if(coins[index].isPocketed()) {
                continue;
            }

            //Check for every pocket
            for (int j = 0; j < pockets.length; j++) {
                if(pathExistBetweenCoinAndPocket(coins[index], pockets[j].xCen, pockets[j].yCen)) {
                    findStrikerForCoinAndPocket(coins[index], pockets[j].xCen, pockets[j].yCen);
                }
            }
        }
    }

    /*
     * Check if shortest path exists between coin and pocket
     * Shortest path is just a straight line between coin and pocket
     */
    private boolean pathExistBetweenCoinAndPocket(Coin targetCoin, float xPocket, float yPocket) {
        // Pocketed coins and the target itself are skipped; a single blocking coin rejects the
        // pocket.
        for (int i = 1; i < coins.length; i++) {
            if(coins[i].isPocketed() || coins[i].equals(targetCoin)) {
                continue;
            }

            if(coinBetweenCoinAndPoint(coins[i], targetCoin, xPocket, yPocket)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if end lies between mid and some x,y
     */
    private boolean coinBetweenCoinAndPoint(Coin endCoin, Coin midCoin, float x, float y) {

        // angIntr is the angle at (x, y) between the directions to the two coins, so perpendicular
        // is endCoin's distance from the line through midCoin and (x, y), and parallel is its
        // distance along that line. Example: target 100 from the point, other coin 50 along the
        // line and 5 off it, radii 10: 5 < 21 and 50 < 120, so it blocks.
        double slope1 = Util.slope(endCoin.xCen, endCoin.yCen, x, y);
        double slope2 = Util.slope(midCoin.xCen, midCoin.yCen, x, y);
        double angIntr = Math.abs(slope1-slope2);

        float d1 = Util.dist(endCoin, x, y);
        float d2 = Util.dist(midCoin, x, y);

        float perpendicular = (float) Math.abs(d1 * Math.sin(angIntr));
        float parallel = (float) Math.abs(d1 * Math.cos(angIntr));

        // parallel is measured from the point, so a coin slightly beyond midCoin (up to d2 plus
        // two radii) also counts as in the way.
        if(perpendicular < endCoin.rad + midCoin.rad + 1/*error*/ && parallel < 2*midCoin.rad + d2) {
            return true;
        }
        return false;
    }

    /**
     * Puts the striker against the coin on the side away from the target point, works out the
     * approach speed needed to send the coin there, then traces each tried direction back toward
     * the player. Nothing is stored if the contact spot lies outside the board area accepted by
     * PlayBoard.containsCoin.
     */
    private void findStrikerForCoinAndPocket(Coin targetCoin, float pocketX, float pocketY) {
        float slope = (float) Util.slope(targetCoin.xCen, targetCoin.yCen, pocketX, pocketY);

        // Equal coordinates give 0/0 = NaN, which the int cast turns into 0, so that axis gets no
        // coin velocity.
        int signx = (int) ((pocketX - targetCoin.xCen) / Math.abs(pocketX - targetCoin.xCen));
        int signy = (int) ((pocketY - targetCoin.yCen) / Math.abs(pocketY - targetCoin.yCen));

        // Sum of the inverse masses of coin and striker, used to turn the needed impulse into an
        // approach speed.
        float m_ab = 1.0f/mCoin + 1.0f/virtualStriker.mass;

        //Coin velocity needed along each axis to reach the pocket
        float coin_vx = signx * updVel(minVel + 15, Math.abs(targetCoin.xCen - pocketX));
        float coin_vy = signy * updVel(minVel + 15, Math.abs(targetCoin.yCen - pocketY));

        float norm = (float) Math.pow(rCoin + virtualStriker.rad, 2);
        float jx = coin_vx * mCoin;
        float jy = coin_vy * mCoin;
        // sqrt(|J|² / (rCoin + rad)²) is the impulse magnitude divided by the contact distance;
        // v_ab multiplies norm back in.
        float impulse = (float) Math.sqrt((Math.pow(jx, 2) + Math.pow(jy, 2))/norm);

        // Vector of length rCoin + rad from the coin centre toward the target point; subtracting
        // it places the striker touching the coin on the far side.
        float xNormal = (float) ((rCoin + virtualStriker.rad) * Math.cos(slope));
        float yNormal = (float) ((rCoin + virtualStriker.rad) * Math.sin(slope));

        float str_x = targetCoin.xCen - xNormal;
        float str_y = targetCoin.yCen - yNormal;

        if(PlayBoard.instance.containsCoin(str_x, str_y, virtualStriker.rad)) {
            //Striker can be placed in legal region within the board
            float v_ab = impulse * norm * m_ab / 1.7f;

            float coinPocketDist = Util.dist(targetCoin, pocketX, pocketY);
            // For each direction slope + deviation, str_vx and str_vy satisfy str_vx * xNormal +
            // str_vy * yNormal = v_ab, so every tried direction has the same approach component
            // along the contact normal.
            for(float deviation = 0; deviation < hittingAngleRange; deviation += deltaHittingAngle){
                float str_vx = (float) (v_ab/(xNormal + yNormal*Math.tan(slope + deviation)));
                float str_vy = (float) (str_vx * Math.tan(slope + deviation));

                // Negated so handleBackCollision can step forward in time while the striker in
                // fact retraces its path away from the contact point.
                virtualStriker.setAttribute(str_x, str_y, -str_vx, -str_vy);
                handleBackCollision(coinPocketDist);
            }
        }
    }

    /**
     * Starts from the coin-to-pocket distance, so a stored pathLength is coin travel plus reversed
     * striker travel. A trace ends without storing if the striker passes over a pocket or the
     * total reaches maxPathLength. It is stored when the striker sits inside the player's area
     * clear of every coin, and the stored velocity is still the reversed one.
     */
    private void handleBackCollision(float distFromPocket) {
        //Trace the striker backwards until it reaches the player's area or the path gets too long
        while(distFromPocket < maxPathLength) {
            float xTemp = virtualStriker.xCen;
            float yTemp = virtualStriker.yCen;

            // ACCEL is 1/DECCL, so each reversed step of TIME_INTERVAL undoes a DECCL speed factor.
            virtualStriker.xVel = virtualStriker.xVel * ACCEL;
            virtualStriker.yVel = virtualStriker.yVel * ACCEL;
            virtualStriker.xCen = virtualStriker.xCen + virtualStriker.xVel * TIME_INTERVAL;
            virtualStriker.yCen = virtualStriker.yCen + virtualStriker.yVel * TIME_INTERVAL;

            distFromPocket += Util.dist(xTemp, yTemp, virtualStriker.xCen, virtualStriker.yCen);
            // Checked before the placement test, so a spot over a pocket is never stored.
            if(isVirtualStrikerPocketed()) {
                break;
            }
            if(player.isStrikerInsidePlayerD(virtualStriker) && isValidPositionForVirtualStriker()){
                PathFinderResult.instance.storePath(virtualStriker.xCen, virtualStriker.yCen, virtualStriker.xVel, virtualStriker.yVel, distFromPocket);
                break;
            }
            // Lets back-traces include rebounds off the inner board edges.
            handleCollisionWithBoard();
        }
    }

    /**
     * Bounds are a square one inner-board width wide around the centre, inset by the striker
     * radius. On a hit, the step and the speed growth are undone. Then the normal component flips
     * and is divided by COEFF_REST (0.7), so an xVel of 7 becomes -10.
     */
    private void handleCollisionWithBoard() {
        float halfSide = BoardDimension.instance.getDestRect(ComponentType.PLAY_BOARD_INNER).width()/2f;
        if(virtualStriker.xCen <= BoardDimension.instance.getCentre().x - halfSide + virtualStriker.rad ||
                virtualStriker.xCen >= BoardDimension.instance.getCentre().x + halfSide - virtualStriker.rad) {
            virtualStriker.xCen = virtualStriker.xCen - virtualStriker.xVel * TIME_INTERVAL;
            virtualStriker.yCen = virtualStriker.yCen - virtualStriker.yVel * TIME_INTERVAL;
            virtualStriker.xVel = virtualStriker.xVel/ACCEL;
            virtualStriker.yVel = virtualStriker.yVel/ACCEL;
            virtualStriker.xVel = -(virtualStriker.xVel/COEFF_REST);
        }
        // Tested independently of the x check, so a step into a corner flips both components.
        if(virtualStriker.yCen <= BoardDimension.instance.getCentre().y - halfSide + virtualStriker.rad ||
                virtualStriker.yCen >= BoardDimension.instance.getCentre().y + halfSide - virtualStriker.rad) {
            virtualStriker.xCen = virtualStriker.xCen - virtualStriker.xVel * TIME_INTERVAL;
            virtualStriker.yCen = virtualStriker.yCen - virtualStriker.yVel * TIME_INTERVAL;
            virtualStriker.xVel = virtualStriker.xVel/ACCEL;
            virtualStriker.yVel = virtualStriker.yVel/ACCEL;
            virtualStriker.yVel = -(virtualStriker.yVel/COEFF_REST);
        }
    }

    /**
     * Returns the smallest speed v·1.0101^n such that n steps, each covering 0.01 of the current
     * speed and shrinking it by 1.0101, cover at least d and still end at v. The geometric sum
     * gives 1.0101^n ≥ 1 + 0.0101·d/(0.01·v). Example: v 20, d 100 gives 6.05, n = 180, result
     * about 122; d 0 returns v.
     */
    private float updVel(float v, float d) {
        double logA = Math.log(1 + 0.0101f * d/(0.01f * v));
        double logB = Math.log(1.0101f);
        double steps = Math.ceil(logA/logB);
        return (float) (Math.pow(1.0101f, steps) * v);
    }

    /**
     * Rejects a spot where the striker would overlap an unpocketed coin, tested with
     * Util.intersects at the sum of the radii.
     */
    private boolean isValidPositionForVirtualStriker() {
        for (int i = 1; i < coins.length; i++) {
            if(coins[i].isPocketed()) {
                continue;
            }

            if(Util.intersects(coins[i], virtualStriker, coins[i].rad + virtualStriker.rad)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Treats the striker as pocketed when Util.intersects finds a pocket centre within its radius
     * minus 2.
     */
    private boolean isVirtualStrikerPocketed() {
        for (int i = 0; i < pockets.length; i++) {
            if(Util.intersects(virtualStriker, pockets[i].xCen, pockets[i].yCen, virtualStriker.rad - 2)) {
                return true;
            }
        }
        return false;
    }
}
