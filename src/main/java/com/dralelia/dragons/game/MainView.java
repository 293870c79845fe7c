package com.dralelia.dragons.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.dralelia.dragons.gamesettings.GameModeType;
import com.dralelia.dragons.util.DragonsMapping;

/**
 * Draws the game's board, centred and square, with each tile as the dragon of its value. In
 * pick-tile mode the other tiles are dimmed and the selected one is outlined.
 */
public class MainView extends View {

    private static final int BOARD_COLOR = Color.rgb(62, 47, 91);
    private static final int CELL_COLOR = Color.argb(60, 255, 255, 255);
    private static final int SELECTION_COLOR = Color.rgb(255, 213, 79);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final SparseArray<Drawable> dragons = new SparseArray<>();
    private MainGame game;
    private float boardLeft;
    private float boardTop;
    private float cellSize;
    private float gap;

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGameSize(GameModeType.FOUR);
    }

    public MainGame getGame() {
        return game;
    }

    /** Starts a new game on a board of the mode's size. */
    public void setGameSize(GameModeType gameModeType) {
        game = new MainGame(gameModeType);
        game.onChange = this::invalidate;
        updateGeometry(getWidth(), getHeight());
        invalidate();
    }

    /** A side that is not fixed takes the shorter side's length, or the other's when unbounded. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int side = width == 0 || height == 0 ? Math.max(width, height) : Math.min(width, height);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGeometry(w, h);
    }

    /** Each cell is seven gaps wide, with a gap around and between the cells. */
    private void updateGeometry(int width, int height) {
        int size = game.getGrid().getSize();
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        float side = Math.min(innerWidth, innerHeight);
        gap = side / (size * 8 + 1);
        cellSize = gap * 7;
        boardLeft = getPaddingLeft() + (innerWidth - side) / 2;
        boardTop = getPaddingTop() + (innerHeight - side) / 2;
    }

    float getCellSize() {
        return cellSize;
    }

    /** The cell under a point in this view's coordinates, or null off the board. */
    Cell cellAt(float x, float y) {
        int size = game.getGrid().getSize();
        if (cellSize <= 0) {
            return null;
        }
        int column = (int) Math.floor((x - boardLeft - gap / 2) / (cellSize + gap));
        int row = (int) Math.floor((y - boardTop - gap / 2) / (cellSize + gap));
        return column < 0 || row < 0 || column >= size || row >= size ? null : new Cell(column, row);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = game.getGrid().getSize();
        float side = size * (cellSize + gap) + gap;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BOARD_COLOR);
        rect.set(boardLeft, boardTop, boardLeft + side, boardTop + side);
        canvas.drawRoundRect(rect, gap, gap, paint);
        Tile selected = game.getSelectedTile();
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                float left = boardLeft + gap + x * (cellSize + gap);
                float top = boardTop + gap + y * (cellSize + gap);
                rect.set(left, top, left + cellSize, top + cellSize);
                paint.setColor(CELL_COLOR);
                canvas.drawRoundRect(rect, gap, gap, paint);
                Tile tile = game.getGrid().get(x, y);
                if (tile == null) {
                    continue;
                }
                Drawable dragon = dragon(tile.getValue());
                dragon.setBounds((int) left, (int) top, (int) (left + cellSize), (int) (top + cellSize));
                dragon.setAlpha(game.isPickTileMode() && tile != selected ? 120 : 255);
                dragon.draw(canvas);
                if (tile == selected) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(gap / 2);
                    paint.setColor(SELECTION_COLOR);
                    canvas.drawRoundRect(rect, gap, gap, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
        }
    }

    private Drawable dragon(int value) {
        Drawable drawable = dragons.get(value);
        if (drawable == null) {
            drawable = getContext().getDrawable(DragonsMapping.getByValue(value)).mutate();
            dragons.put(value, drawable);
        }
        return drawable;
    }
}
