/*
 * Vertical index bar that splits its height into equal cells, one per letter. onDraw paints each
 * letter centred in its cell and colours the chosen one, and dispatchTouchEvent turns the touch's
 * y into a cell index. The field chosen links the two: it is -1 while no letter is pressed, is set
 * when a touch enters a new cell, and goes back to -1 when the touch ends or the letters are
 * replaced.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 字母索引条：竖排显示字母，按下或滑过某个字母时通知监听者，并在 setTextView 给出的
 * TextView 中放大显示该字母。
 */
public class SideBar extends View {

    public interface LetterChangeListener {
        void onLetterChanged(String letter);
    }

    private static final String[] DEFAULT_LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Starts with the default letters, which the constructor copies in. setLetters replaces this
     * with a new ArrayList built from the caller's collection, so later changes to that collection
     * do not show here.
     */
    private List<String> letters = new ArrayList<String>();
    private LetterChangeListener listener;
    private TextView letterView;
    /**
     * Index into letters of the highlighted letter, or -1 when none is highlighted.
     */
    private int chosen = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        for (String letter : DEFAULT_LETTERS) {
            letters.add(letter);
        }
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The letters shown, top to bottom, in the collection's order.
     */
    public void setLetters(Collection<String> letters) {
        this.letters = new ArrayList<String>(letters);
        // An old index could point past the end of a shorter list, so the choice is dropped.
        chosen = -1;
        invalidate();
    }

    public void setTextView(TextView letterView) {
        this.letterView = letterView;
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        int width = getWidth();
        // Float division lets the cells fill the whole height: 27 letters in 540 px give 20 px
        // each.
        float cellHeight = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            paint.setColor(i == chosen ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
            float x = (width - paint.measureText(letter)) / 2;
            // Takes the middle of cell i and shifts it so the vertical middle of the text sits
            // there, which is the same baseline sum used for centring text.
            float y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // An empty bar still consumes the touch but changes nothing.
        if (letters.isEmpty()) {
            return true;
        }
        // Uses the same split as onDraw: y 250 on a 540 px bar with 27 letters gives 12.5,
        // truncated to 12. The cast truncates toward zero, so y -10 gives -0.5 and becomes 0,
        // while y -30 gives -1.5, becomes -1 and is rejected below.
        int index = (int) (event.getY() / getHeight() * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (letterView != null) {
                    letterView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Only a move into a different cell notifies, so dragging within one letter fires
                // the listener once. Indexes past the top or bottom are ignored, and the last
                // letter stays chosen.
                if (index != chosen && index >= 0 && index < letters.size()) {
                    chosen = index;
                    String letter = letters.get(index);
                    if (listener != null) {
                        listener.onLetterChanged(letter);
                    }
                    if (letterView != null) {
                        letterView.setText(letter);
                        letterView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // super is never called, so any onTouchEvent or OnTouchListener on this view is not
        // reached; returning true keeps the whole gesture here.
        return true;
    }
}
