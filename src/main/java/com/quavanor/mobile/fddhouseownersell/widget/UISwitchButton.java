/*
 * On/off switch built on CheckBox but keeping its own checked field, drawn as a track bitmap with
 * a square thumb bitmap over it. init reads the track size, scales four bitmaps to it and sets the
 * thumb's travel. A touch either drags the thumb or counts as a tap, and on release a
 * frame-by-frame animation, driven by messages sent to handler, slides the thumb to an end.
 * Reaching an end posts the new checked state; setChecked then snaps the thumb, swaps the track
 * image and notifies both listeners.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.ResourceIds;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

/**
 * 切换开关按钮
 *
 */
public class UISwitchButton extends CheckBox {

    /**
     * Message code for animation frames sent to handler, with the frame's runnable in obj.
     */
    private static final int ANIMATION_MESSAGE = 1000;
    /**
     * time between two frames in the animation
     */
    public static final int FRAME_DELAY_MS = 1000 / 60;

    // views dimensions
    private float trackWidth;
    private float trackHeight;
    private float thumbWidth;
    // thumb coordinate
    private float thumbMinX;
    private float thumbMaxX;
    /**
     * Thumb's left edge, kept within thumbMinX..thumbMaxX.
     */
    private float thumbX;
    // touch positioning
    private float dragStartX;
    // drawing tools
    private Paint paint;

    private RectF bounds;

    private float downY;
    private float downX;
    /**
     * Longest touch, in ms, that still counts as a tap.
     */
    private int tapTimeout;
    private int touchSlop;
    // whether we sent state change event to listener
    private boolean notifying;
    // state that will be set on touch up (valid while dragging)
    private boolean willBeChecked;

    private PerformClickRunnable clickRunnable;
    private OnCheckedChangeListener checkedChangeListener;
    /**
     * Second, package-visible listener, notified after the public one on each change.
     */
    private OnCheckedChangeListener widgetCheckedChangeListener;

    private boolean animating;
    /**
     * Thumb position during animation, copied to thumbX each frame.
     */
    private float animationX;
    /**
     * Signed distance per 3000 ms of animation; the sign gives the direction.
     */
    private float animationStep;

    // drawable that contains track image
    private Bitmap checkedTrackBitmap;
    private Bitmap uncheckedTrackBitmap;
    private Bitmap thumbNormalBitmap;
    private Bitmap thumbPressedBitmap;
    private Bitmap thumbBitmap;
    private Bitmap trackBitmap;

    private final int enabledAlpha = 255;

    /**
     * Layer alpha used in onDraw: 255 when enabled, 85 when disabled.
     */
    private int alpha = enabledAlpha;

    public UISwitchButton(Context context) {
        this(context, null);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public UISwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        handler = new AnimationHandler(this);

        init(context, attrs);
    }

    private Handler handler;

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(0xffffffff);
        Resources resources = context.getResources();
        // Index 0 of the styleable is read as the track width and index 1 as the height; each is 0
        // when unset.
        TypedArray a = context.obtainStyledAttributes(attrs,
                ResourceIds.Styleables.SwitchButton);
        int trackWidth = a.getDimensionPixelSize(0, 0);
        int trackHeight = a.getDimensionPixelSize(1, 0);
        a.recycle();

        // The track is fitted to a 1.64 aspect by shrinking the longer side: 200×100 becomes
        // 164×100, and 100×100 becomes 100×60. If either size is missing, the defaults 82×50 are
        // used as given.
        if (trackWidth > 0 && trackHeight > 0) {
            if ((float) trackWidth / trackHeight > 1.64F) {
                trackWidth = (int) (trackHeight * 1.64F);
            } else if ((float) trackWidth / trackHeight < 1.64F) {
                trackHeight = (int) (trackWidth / 1.64F);
            }
        } else {
            trackWidth = DEFAULT_WIDTH;
            trackHeight = DEFAULT_HEIGHT;
        }
        // A tap must end within the pressed-state duration plus the tap timeout, measured from the
        // down event.
        tapTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        checkedTrackBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.switch_btn_bg_orange);
        uncheckedTrackBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.switch_btn_bg_white);
        thumbNormalBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.switch_btn_normal);
        thumbPressedBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.switch_btn_pressed);

        checkedTrackBitmap = Bitmap.createScaledBitmap(checkedTrackBitmap, trackWidth, trackHeight, true);
        uncheckedTrackBitmap = Bitmap.createScaledBitmap(uncheckedTrackBitmap, trackWidth, trackHeight, true);
        // Thumbs are scaled square to the track height, so the thumb is as tall as the track.
        thumbNormalBitmap = Bitmap.createScaledBitmap(thumbNormalBitmap, trackHeight, trackHeight, true);
        thumbPressedBitmap = Bitmap.createScaledBitmap(thumbPressedBitmap, trackHeight, trackHeight, true);

        thumbBitmap = thumbNormalBitmap;
        // The superclass constructor has already applied the layout's checked state here.
        trackBitmap = checked ? checkedTrackBitmap : uncheckedTrackBitmap;

        // Sizes are taken from the scaled bitmap; onMeasure and bounds use them.
        this.trackWidth = checkedTrackBitmap.getWidth();
        this.trackHeight = checkedTrackBitmap.getHeight();

        thumbWidth = thumbNormalBitmap.getWidth();
        // thumb range
        thumbMinX = 0;
        // The thumb travels from the left edge until its right edge meets the track's end: a 164
        // track and a 100 thumb give 0..64.
        thumbMaxX = this.trackWidth - thumbWidth;

        thumbX = checked ? thumbMaxX : thumbMinX;

        // 350 dp converted to whole pixels, e.g. 700 at density 2.
        animationDistancePx = (int) (ANIMATION_DISTANCE_DP
                * resources.getDisplayMetrics().density + 0.5f);

        bounds = new RectF(0, 0, this.trackWidth, this.trackHeight);

    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled switch draws at a third of full alpha.
        alpha = enabled ? enabledAlpha : enabledAlpha / 3;
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        // Reads this class's own field, not CheckBox's state.
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Posts a SwitchCheckRunnable carrying the target state to run after 10 ms, rather than
     * changing state inside the animation step.
     */
    private void setCheckedDelayed(final boolean checked) {
        postDelayed(new SwitchCheckRunnable(this, checked), 10);
    }

    @Override
    public void setChecked(boolean checked) {
        // Calls with the current value do nothing and notify nobody.
        if (this.checked != checked) {
            this.checked = checked;

            thumbX = checked ? thumbMaxX : thumbMinX;
            trackBitmap = checked ? checkedTrackBitmap : uncheckedTrackBitmap;

            invalidate();

            // notifying blocks nested notification: if a listener calls setChecked, the state and
            // drawing still change, but the listeners are not called again for that nested change.
            if (!notifying) {
                notifying = true;

                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, this.checked);
                }
                if (widgetCheckedChangeListener != null) {
                    widgetCheckedChangeListener.onCheckedChanged(this, this.checked);
                }

                notifying = false;
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        widgetCheckedChangeListener = listener;
    }

    private boolean checked;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch does not consume touches, so events go to the parent.
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Distances from the last down point; on ACTION_DOWN they are left over from the previous
        // gesture and go unused.
        float dx = Math.abs(x - downX);
        float dy = Math.abs(y - downY);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                ViewParent parent = getParent();
                // Stops a scrolling parent from taking over the drag.
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);

                downX = x;
                downY = y;

                thumbBitmap = thumbPressedBitmap;

                // Drags start from the thumb's rest position for the current state.
                dragStartX = checked ? thumbMaxX : thumbMinX;

                break;
            }

            case MotionEvent.ACTION_UP: {
                thumbBitmap = thumbNormalBitmap;

                float eventTime = event.getEventTime() - event.getDownTime();
                // Short, still touches are taps and go through performClick, posted to the message
                // queue or called directly if post returns false.
                if (dy < touchSlop && dx < touchSlop && eventTime < tapTimeout) {
                    if (clickRunnable == null)
                        clickRunnable = new PerformClickRunnable();
                    if (!post(clickRunnable))
                        performClick();

                    break;
                }

                // Otherwise the thumb animates toward the side chosen by the last ACTION_MOVE.
                startAnimation(willBeChecked);

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float eventTime = event.getEventTime() - event.getDownTime();

                // The thumb follows the finger from where it started: checked, with thumbMaxX 64,
                // a move 30 to the left gives 34.
                thumbX = dragStartX + event.getX() - downX;
                if (thumbX >= thumbMaxX) {
                    thumbX = thumbMaxX;
                }
                if (thumbX <= thumbMinX) {
                    thumbX = thumbMinX;
                }

                // Checked once the thumb's centre passes the track's centre: a 164 track and a 100
                // thumb give a threshold of 32.
                willBeChecked = thumbX > (trackWidth / 2.0f - thumbWidth / 2.0f);
                break;
            }
        }

        invalidate();

        // Always true here, since a disabled switch returns earlier.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // A click starts the slide to the other side instead of changing state at once; the state
        // flips when the animation reaches an end. The CheckBox implementation is not called.
        startAnimation(!checked);
        return true;
    }

    private class PerformClickRunnable implements Runnable {
        @Override
        public void run() {
            performClick();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layer is clipped to the track and carries alpha, so a disabled switch fades track
        // and thumb together.
        canvas.saveLayerAlpha(bounds, alpha, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        canvas.drawBitmap(trackBitmap, 0, 0, paint);
        canvas.drawBitmap(thumbBitmap, thumbX, 0, paint);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size is fixed to the track bitmap, whatever the parent offers.
        setMeasuredDimension((int) trackWidth, (int) trackHeight);
    }

    private float animationDistancePx;
    private final float ANIMATION_DISTANCE_DP = 350.0f;
    private final int DEFAULT_WIDTH = 82;
    private final int DEFAULT_HEIGHT = 50;

    /**
     * Each run advances one frame and queues itself again, until stepAnimation clears animating at
     * an end.
     */
    private final class AnimationRunnable implements Runnable {
        @Override
        public void run() {
            if (UISwitchButton.this.animating) {
                UISwitchButton.this.stepAnimation();
                UISwitchButton.this.postAnimation(this);
            }
        }
    }


    private void startAnimation(boolean targetState) {
        animating = true;
        animationStep = targetState ? animationDistancePx
                : -animationDistancePx;
        animationX = thumbX;

        // The first frame runs synchronously on the calling thread; later frames arrive through
        // handler.
        new AnimationRunnable().run();
    }

    private void stopAnimation() {
        animating = false;
    }

    private void stepAnimation() {
        // Per frame the thumb moves animationStep × 16 / 3000: 700 px gives about 3.73 px, so a 64
        // px travel takes 18 frames.
        animationX += animationStep * FRAME_DELAY_MS / 3000.0f;

        // Reaching either end stops the animation, pins the thumb there and posts the matching
        // state.
        if (animationX <= thumbMinX) {
            stopAnimation();
            animationX = thumbMinX;
            setCheckedDelayed(false);
        } else if (animationX >= thumbMaxX) {
            stopAnimation();
            animationX = thumbMaxX;
            setCheckedDelayed(true);
        }

        thumbX = animationX;

        invalidate();
    }

    public void postAnimation(Runnable runnable) {
        Message message = new Message();
        message.what = ANIMATION_MESSAGE;
        message.obj = runnable;
        // Each frame is delayed by FRAME_DELAY_MS, 16 ms after integer division.
        handler.sendMessageDelayed(message, FRAME_DELAY_MS);
    }

}
