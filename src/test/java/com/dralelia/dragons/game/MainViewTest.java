/*
 * Checks that touches on the layer over the board reach MainView's game through InputListener and
 * are mapped to the board's own coordinates. A long horizontal drag slides the tiles, while a
 * touch that barely moves in pick mode selects the tile under it. A last test draws the board onto
 * a bitmap and decodes the dragon image for the 2048 tile. Each test starts from the same restored
 * board: a top row of 2, 2, 4 and empty rows below.
 */
package com.dralelia.dragons.game;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dralelia.dragons.gamesettings.GameModeType;
import com.dralelia.dragons.util.DragonsMapping;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A 280 px board 100 px below the top of a touch layer that covers both, as on the game screen,
 * in an activity's window so that the views have window locations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainViewTest {

    /**
     * Robolectric builds and resumes a plain activity whose window hosts the views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MainView view = new MainView(activity, null);
    private final View touchLayer = new View(activity);
    private InputListener listener;

    @Before
    public void setUp() {
        FrameLayout screen = new FrameLayout(activity);
        // The touch layer is 380 px high: the 100 px above the board plus the board's 280.
        screen.addView(touchLayer, new FrameLayout.LayoutParams(280, 380));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(280, 280);
        params.topMargin = 100;
        screen.addView(view, params);
        activity.setContentView(screen);
        // Runs the pending layout so both views have sizes and positions before any touch.
        shadowOf(Looper.getMainLooper()).idle();
        List<Long> empty = Arrays.asList(0L, 0L, 0L, 0L);
        List<List<Long>> rows = Arrays.asList(Arrays.asList(2L, 2L, 4L, 0L), empty, empty, empty);
        view.getGame().restoreState(new GameState(GameModeType.FOUR, new FieldState(0, rows), 0, 0,
                false, MainGame.STATE_PLAYING, MainGame.STATE_PLAYING, Collections.emptyList()));
        // The listener is bound to the view, while the touches are sent as if they hit the touch
        // layer.
        listener = new InputListener(view);
    }

    private void touch(float fromX, float fromY, float toX, float toY) {
        // Down, one move and up, 10 ms apart, with coordinates relative to the touch layer.
        listener.onTouch(touchLayer, MotionEvent.obtain(0, 0, ACTION_DOWN, fromX, fromY, 0));
        listener.onTouch(touchLayer, MotionEvent.obtain(0, 10, ACTION_MOVE, toX, toY, 0));
        listener.onTouch(touchLayer, MotionEvent.obtain(0, 20, ACTION_UP, toX, toY, 0));
    }

    @Test
    public void swipeLeftMovesOnce() {
        // 250 px left and 10 px down, starting at y 150, which is 50 px into the board's top row:
        // a leftward swipe.
        touch(270, 150, 20, 160);
        List<Long> top = view.getGame().getGameState().getField().getField().get(0);
        assertEquals(Arrays.asList(4L, 4L), top.subList(0, 2));
        assertEquals(4, view.getGame().getScore());
        // The two 2s became one 4 beside the other 4, and the one new tile makes three.
        assertEquals(3, view.getGame().getGrid().getTileCount());
    }

    @Test
    public void tapInPickTileModeSelectsTheTileUnderTheFinger() {
        view.getGame().startTileSelection();
        // A 1 px drag counts as a tap, and the test expects x 174 to fall in the third column,
        // where the 4 sits.
        touch(174, 150, 175, 151);
        assertEquals(4, view.getGame().getSelectedTile().getValue());
    }

    @Test
    public void boardDrawsWithBitmapDragons() {
        // Drawing the whole board must not throw.
        view.draw(new Canvas(Bitmap.createBitmap(280, 280, Bitmap.Config.ARGB_8888)));
        int image = DragonsMapping.getImageRes(2048);
        // The image mapped to the 2048 tile has to decode to a bitmap, not merely exist as a
        // resource id.
        assertNotNull(BitmapFactory.decodeResource(activity.getResources(), image));
    }
}
