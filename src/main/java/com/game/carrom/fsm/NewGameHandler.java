/*
 * Starts a game by resetting the shared score boards, move record, status board, coin pool, player
 * pool and playboard, then painting everything. It then picks the first state from the type of the
 * current player. An automatic player gets its break shot loaded onto the striker and goes
 * straight to the next move. A manual player is sent on to place the striker.
 */
package com.game.carrom.fsm;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.domain.ScoreBoard;
import com.game.carrom.domain.StatusBoard;
import com.game.carrom.screen.CarromGraphics;
import com.game.carrom.screen.DisplayableStatus;

public class NewGameHandler extends AbstractCarromState {

    @Override
    public CarromState handle() throws InterruptedException {
        // reset boards and other objects
        ScoreBoard.firstScoreBoard.reset();
        ScoreBoard.secondScoreBoard.reset();
        CurrentMoveCoins.instance.reset();
        StatusBoard.instance.reset();
        CoinPool.instance.reset();
        PlayerPool.instance.reset();
        PlayBoard.instance.reset();

        // paint all the objects
        CarromGraphics.instance.paintAll();

        CarromState state;
        // start the FSM
        if(PlayerPool.instance.currPlayer().getPlayerType() == PlayerType.AUTO) {
            // for break place striker at its position for break
            Player currentPlayer = PlayerPool.instance.currPlayer();
            // This runs after PlayerPool.reset, so the break belongs to whichever player that
            // reset makes current.
            Coin strikerPositionForBreak = currentPlayer.getStrikerPositionForBreak();
            // The velocity is copied along with the position, so the striker leaves this state
            // with the break shot already set. The pocketed flag is cleared so the move code
            // treats the striker as on the board.
            CoinPool.instance.getStriker().setAttribute(strikerPositionForBreak.getxCen(), strikerPositionForBreak.getyCen(), strikerPositionForBreak.getxVel(), strikerPositionForBreak.getyVel());
            CoinPool.instance.getStriker().setPocketed(false);
            DisplayableStatus.instance.showCurrentPlayer();
            StatusBoard.instance.updateNextPlayer();
            CarromGraphics.instance.paintPlayboard();

            // This branch also shows the player and paints, because the automatic path skips the
            // striker placing state.
            state = CarromStateList.NEXT_MOVE;
        } else {
            state = CarromStateList.PLACE_STRIKER;
        }
        return state;
    }
}
