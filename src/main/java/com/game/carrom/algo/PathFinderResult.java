/*
 * Keeps the shortest striker paths found during one search, as a singleton that PathFinderAlgo
 * resets before each search, fills through storePath and reads through retrievePath. Slots stay in
 * ascending pathLength order. Empty slots carry a sentinel length of three inner-board widths, and
 * only the first maxPathCount slots take part.
 */
package com.game.carrom.algo;

import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;

public class PathFinderResult {

    /**
     * Shared by every PathFinderAlgo instance, so searches must not interleave.
     */
    public static PathFinderResult instance = new PathFinderResult();
    final int DEF_MAX_PATH_COUNT = 12;
    /**
     * Set by reset to the opponent's remaining coins plus 3; the loops read slots 0 to
     * maxPathCount - 1, so the count has to stay within the 12 slots.
     */
    int maxPathCount = DEF_MAX_PATH_COUNT;
    final Result[] results = new Result[DEF_MAX_PATH_COUNT];
    /**
     * tmp carries the entry being inserted; swapHelper is scratch space for swap.
     */
    final Result tmp = new Result();
    final Result swapHelper = new Result();

    public class Result {
        public float x, y, vx, vy;
        public boolean initialized = false;
        /**
         * Any stored path shorter than this sentinel displaces an empty slot.
         */
        public float pathLength = 3 * BoardDimension.instance.getDestRect(ComponentType.PLAY_BOARD_INNER).width();

        public void copyFrom(Result result) {
            set(result.x, result.y, result.vx, result.vy, result.pathLength);
        }

        public void set(float x, float y, float vx, float vy, float pathLength) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.pathLength = pathLength;
            this.initialized = true;
        }

        public void reset() {
            pathLength = 3 * BoardDimension.instance.getDestRect(ComponentType.PLAY_BOARD_INNER).width();
            initialized = false;
        }
    }

    private PathFinderResult() {
        for (int i = 0; i < DEF_MAX_PATH_COUNT; i++) {
            results[i] = new Result();
        }
    }

    /**
     * Inserts by carrying tmp down the slots: each kept slot longer than tmp trades places with
     * it. With lengths [5, 8, sentinel], storing 6 gives [5, 6, 8] and the sentinel falls out; a
     * path no shorter than every kept slot is dropped.
     */
    public void storePath(float x, float y, float vx, float vy, float pathLength) {
        tmp.set(x, y, vx, vy, pathLength);

        for (int i = 0; i < maxPathCount; i++) {
            if(tmp.pathLength < results[i].pathLength) {
                swap(results[i], tmp);
            }
        }
    }

    public void reset(CoinType opponentCoinType) {
        maxPathCount = CoinPool.instance.getRemainingCoin(opponentCoinType) + 3;

        for (int i = 0; i < results.length; i++) {
            results[i].reset();
        }
        tmp.reset();
        swapHelper.reset();
    }

    /**
     * Filled slots sit first because of the sorted insert, so the random index lands on one of
     * them; with one path the index is 0, and with none the result is null.
     */
    public Result retrievePath() {
        int pathsFound = 0;
        for (int i = 0; i < maxPathCount; i++) {
            if(results[i].initialized) {
                pathsFound++;
            }
        }

        if(pathsFound > 0) {
            int index = (int) ((pathsFound - 1) * Math.random());
            return results[index];
        }
        return null;
    }

    /**
     * Swaps by copying fields, so the Result objects stay in their array positions; each copy
     * marks the receiving entry initialized.
     */
    private void swap(Result src, Result dest) {
        swapHelper.copyFrom(dest);
        dest.copyFrom(src);
        src.copyFrom(swapHelper);
    }
}
