package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.repo.CarromConstants;
import com.game.carrom.repo.GlobalConfig;

/**
 * Reached when a queen from an earlier move awaits its cover and this move pocketed neither the
 * striker nor the queen.
 */
public class QueenCoverAwaitedHandler extends AbstractCarromState implements CarromConstants {

    @Override
    public CarromState handle() throws InterruptedException {

        // Counts are read before updatePlayerScore resets CurrentMoveCoins, because the turn check
        // below depends on them.
        int blackCount = CurrentMoveCoins.instance.getCount(CoinType.BLACK);
        int whiteCount = CurrentMoveCoins.instance.getCount(CoinType.WHITE);

        if((whiteCount == 0) && (blackCount == 0)){
            // if no coins are pocketed in this move,
            // then place queen back on free space of board
            placeCoinOnBoard(CoinPool.instance.getQueen());
        } else {
            // queen cover is provided, the first pocketed coin covers the queen
            // NOTE : even if more than one coins are pocketed,
            // only the first one is used as cover
            // and rest is handled by the sequence

            Coin queenCover = CurrentMoveCoins.instance.getFirst();
            // The first coin covers the queen whichever player owns it, and the queen then goes to
            // that coin's owner.
            updateQueen(queenCover);
        }

        // update scores as usual
        updatePlayerScore();

        // if the current player pocketed none of its own coins, change the player
        if ((PlayerPool.instance.currPlayer().getCoinToGet() == CoinType.BLACK && blackCount == 0 ) ||
            (PlayerPool.instance.currPlayer().getCoinToGet() == CoinType.WHITE && whiteCount == 0)) {
            // The turn passes only when the current player pocketed none of their own coins.
            PlayerPool.instance.changePlayer();
        }

        GlobalConfig.instance.setQueenCoverAwaited(false);

        return CarromStateList.PLACE_STRIKER;
    }
}
