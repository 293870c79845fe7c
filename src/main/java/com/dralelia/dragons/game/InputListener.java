package com.dralelia.dragons.game;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns touches on a view laid over the MainView (or on the MainView itself) into the game's
 * input: one swipe is one move, and in pick-tile mode a tap selects the tile under the finger.
 */
public class InputListener implements View.OnTouchListener {

    private final MainView view;
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean handled;

    public InputListener(MainView view) {
        this.view = view;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                handled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                handled = handled || swipe(event);
                break;
            case MotionEvent.ACTION_UP:
                if (!handled && !swipe(event)
                        && Math.hypot(event.getX() - startX, event.getY() - startY) < touchSlop) {
                    tap(v, event);
                    v.performClick();
                }
                handled = true;
                break;
            default:
                handled = true;
        }
        return true;
    }

    /** Moves the game once the finger has travelled a third of a cell (at least twice the slop). */
    private boolean swipe(MotionEvent event) {
        MainGame game = view.getGame();
        float dx = event.getX() - startX;
        float dy = event.getY() - startY;
        if (game.isPickTileMode() || Math.max(Math.abs(dx), Math.abs(dy))
                < Math.max(2f * touchSlop, view.getCellSize() / 3)) {
            return false;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            game.move(dx > 0 ? MainGame.RIGHT : MainGame.LEFT);
        } else {
            game.move(dy > 0 ? MainGame.DOWN : MainGame.UP);
        }
        return true;
    }

    /** Selects the cell under the tap, taking the offset between the touched view and the board. */
    private void tap(View v, MotionEvent event) {
        MainGame game = view.getGame();
        if (!game.isPickTileMode()) {
            return;
        }
        int[] from = new int[2];
        int[] to = new int[2];
        v.getLocationInWindow(from);
        view.getLocationInWindow(to);
        Cell cell = view.cellAt(event.getX() + from[0] - to[0], event.getY() + from[1] - to[1]);
        if (cell != null) {
            game.selectTile(cell.getX(), cell.getY());
        }
    }
}
