package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.screen.DisplayableStatus;

/**
 * Final state. It picks the winner from the remaining coin counts, settles the last move, and
 * returns null to end the game thread.
 */
public class GameCompleteHandler extends AbstractCarromState {

    @Override
    public CarromState handle() throws InterruptedException {
        // Stays null when both sides are cleared and the move's last coin matches neither player's
        // type.
        String winner = null;

        Player currPlayer = PlayerPool.instance.currPlayer();
        Player prevPlayer = PlayerPool.instance.prevPlayer();

        CoinType currCoin = currPlayer.getCoinToGet();
        CoinType prevCoin = prevPlayer.getCoinToGet();

        // The winner is decided before scores update. When both sides are cleared, the type of the
        // move's last coin decides.
        if (CoinPool.instance.getRemainingCoin(currCoin) != 0 &&
                CoinPool.instance.getRemainingCoin(prevCoin) == 0) {
            winner = prevPlayer.getScoreBoardName();
        } else if (CoinPool.instance.getRemainingCoin(currCoin) == 0 &&
                CoinPool.instance.getRemainingCoin(prevCoin) != 0) {
            // The current player cleared their coins first, so the previous player wins if the
            // queen is unpocketed or was the last coin pocketed in this move.
            boolean queenPocketed = CoinPool.instance.getQueen().isPocketed();
            boolean queenPocketedInCurrentMove = CurrentMoveCoins.instance.isQueenPocketed();
            if(!queenPocketed){
                // previous player wins
                winner = prevPlayer.getScoreBoardName();
            } else if (queenPocketedInCurrentMove && CurrentMoveCoins.instance.getLast() == CoinPool.instance.getQueen()) {
                // queen pocketed last in this move: previous player wins
                winner = prevPlayer.getScoreBoardName();
            } else {
                // otherwise current player wins
                winner = currPlayer.getScoreBoardName();
            }
        } else if (CoinPool.instance.getRemainingCoin(currCoin) == 0 &&
                CoinPool.instance.getRemainingCoin(prevCoin) == 0) {
            // decide by the type of the last coin pocketed in this move
            if (CurrentMoveCoins.instance.getLast().coinType == currCoin) {
                // previous player wins
                winner = prevPlayer.getScoreBoardName();
            } else if (CurrentMoveCoins.instance.getLast().coinType == prevCoin) {
                // current player wins
                winner = currPlayer.getScoreBoardName();
            }
        }

        // A queen pocketed in this final move goes to the cover's owner. Without a cover it is
        // only dropped from the move, and no cover is awaited.
        if (CurrentMoveCoins.instance.isQueenPocketed()) {
            // check if queen cover is there
            Coin cover = CurrentMoveCoins.instance.getQueenCover();

            if (cover != null) {
                updateQueen(cover);
            } else {
                // could not be covered. remove queen from CurrentMoveCoins
                Coin queen = CoinPool.instance.getQueen();
                CurrentMoveCoins.instance.removeCoin(queen);
            }
        }

        // The striker is dropped so updatePlayerScore sees only coins owned by a player.
        if(CurrentMoveCoins.instance.isStrikerPocketed()){
            // remove striker as played for this move
            Coin striker = CoinPool.instance.getStriker();
            CurrentMoveCoins.instance.removeCoin(striker);
        }

        // update scores as usual
        updatePlayerScore();

        DisplayableStatus.instance.showWinner(winner);

        // Null ends GameThread's loop.
        return null;
    }
}
