/*
 * Decides the next state once the coins have stopped: CurrentMoveCoins first analyses the latest
 * move, then the first matching case is returned.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.repo.CarromConstants;
import com.game.carrom.repo.GlobalConfig;

public class AnalyseMoveHandler extends AbstractCarromState implements CarromConstants {

    @Override
    public CarromState handle() throws InterruptedException {
        // analyze the move and update the currentMoveCoins
        CurrentMoveCoins.instance.analyseLatestMove();

        // The checks run in a fixed order, so an emptied colour ends the game even when the
        // striker or queen was also pocketed; a foul outranks the queen, and a pocketed queen
        // outranks an awaited cover.
        if (CoinPool.instance.getRemainingCoin(CoinType.BLACK) == 0 ||
                CoinPool.instance.getRemainingCoin(CoinType.WHITE) == 0) {
            // game complete
            return CarromStateList.GAME_COMPLETE;
        } else if (CurrentMoveCoins.instance.isStrikerPocketed()) {
            return CarromStateList.FOUL;
        } else if (CurrentMoveCoins.instance.isQueenPocketed()) {
            return CarromStateList.QUEEN_HANDLER;
        } else if (GlobalConfig.instance.isQueenCoverAwaited()) {
            return CarromStateList.QUEEN_COVER_AWAITED_HANDLER;
        } else {
            return CarromStateList.POCKETED_COIN_HANDLER;
        }
    }
}
