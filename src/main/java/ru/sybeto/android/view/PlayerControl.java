/*
 * Draws a circular seek control: a 244-degree arc open at the top, with "min" and "max" labels at
 * its ends and a bitmap thumb on the arc. init turns the view size into the center, radius and
 * label positions; onMeasure calls it once a size exists, and invalidate keeps retrying it until
 * then. Touches near the ring are projected onto the circle, clamped to the arc and passed to
 * setAngle, which derives progress. setProgress and setProgressForce map progress back to an angle
 * and a thumb point. Listeners hear pointer down and up, and onDragStart then onProgressChange for
 * each change made through setProgress or setAngle.
 */
package ru.sybeto.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ru.sybeto.android.R;

public class PlayerControl extends View {

	public interface OnSeekChangeListener {
		public void onProgressChange(PlayerControl view, int newProgress);
		public void onDragStart();
		public void onPointerDown();
		public void onPointerUp();
	}

	private OnSeekChangeListener mListener;
	private static Canvas canvas;

	//cx, cy는 정원의 중심
	private float cx, cy;

	//반지름
	private float outerRadius;

	//최대의 너비와 높이를 얻어내기 위해 만든 변수
	private int width, height;

	//progress는 프로그레스 전체에 대한 Seek바의 현재 각
	//mProgressPrecent 는 %기준으로 한 progree
	//maxProgress 시크가 가질 수 있는 최대 progress
	private int progress, progressPercent, maxProgress = 15;
	/**
	 * Canvas angle of the thumb in degrees, 0 at the right and growing clockwise; the arc covers
	 * 0..212 and 328..359, and 212 is progress 0.
	 */
	private int angle = 0;
	private int startAngle = 0;
	private int barWidth = 8;
	private Context mContext;

	//바의 절대위치
	private float dx, dy;

	//참조
	private float markPointX, markPointY,mTextY, mTextMinX, mTextMaxX;
	//모서리
	private float left, right, top,bottom;

	private float startPointX, startPointY;
	private int markWidth, markHeight;

	/**
	 * The arc runs clockwise from START_ANGLE through the bottom to END_ANGLE, 32 + 212 = 244
	 * degrees (SWEEP_ANGLE). ANGLE_DIFF = (244 - 180) / 2 = 32, how far each end sits above the
	 * horizontal diameter.
	 */
	private static final int START_ANGLE = 328;
	private static final int END_ANGLE = 212;
	private static final int SWEEP_ANGLE = (360 - START_ANGLE) + END_ANGLE;
	private static final int ANGLE_DIFF = (SWEEP_ANGLE - 180) / 2;

	private float adjustmentFactor = 100;

	private boolean IS_PRESSED = false;
	/**
	 * Set by setAngle around its setProgress call so the exact touch angle survives. Otherwise
	 * setProgress would recompute the angle from the rounded progress, snapping the thumb to 16
	 * spots at maxProgress 15.
	 */
	private boolean CALLED_FROM_ANGLE = false;

	private Bitmap  progressMark;

	/**
	 * All zeros until init sees a non-zero radius; invalidate treats that as not yet laid out.
	 */
	private RectF rect = new RectF();

	private Paint
			circleColor = new Paint(),
			circleRing = new Paint(),
			textFont = new Paint();

	public float getAdjustmentFactor() {
		return adjustmentFactor;
	}

	public void setAdjustmentFactor(float adjustmentFactor) {
		this.adjustmentFactor = adjustmentFactor;
	}

	@Override
	public void invalidate() {
		// Bounds are not known yet: retry layout calculation until the view has a size
		if (rect.right == rect.left || rect.right < 0 || rect.left < 0) {
			init();
			if (rect.right == rect.left || rect.right < 0 || rect.left < 0) {
				// Each retry repeats the check, so the polling stops once init yields a usable
				// rect.
				postDelayed(new Runnable() {
					@Override
					public void run() {
						invalidate();
					}
				}, 100);
			}
		}
		super.invalidate();
	}

	public PlayerControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		barWidth = getResources().getDimensionPixelSize(R.dimen.control_width);
		textFont.setColor(Color.WHITE);
		textFont.setTextSize(getResources().getDimensionPixelSize(R.dimen.minmax_size));

		circleColor.setColor(getResources().getColor(R.color.red_transparent));
		circleRing.setColor(getResources().getColor(R.color.white_transparent));

		circleColor.setAntiAlias(true);
		circleRing.setAntiAlias(true);
		textFont.setDither(true);
		textFont.setAntiAlias(true);

		circleColor.setStrokeWidth(barWidth);
		circleRing.setStrokeWidth(barWidth);

		circleColor.setStyle(Paint.Style.STROKE);
		circleRing.setStyle(Paint.Style.STROKE);

		// Starting at END_ANGLE puts the thumb at the min end, matching progress 0.
		angle = END_ANGLE;

		this.mContext = context;
		initDrawable();
	}

	public PlayerControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		barWidth = getResources().getDimensionPixelSize(R.dimen.control_width);
		textFont.setColor(Color.WHITE);
		textFont.setTextSize(getResources().getDimensionPixelSize(R.dimen.minmax_size));

		circleColor.setColor(getResources().getColor(R.color.red_transparent));
		circleRing.setColor(getResources().getColor(R.color.white_transparent));

		circleColor.setAntiAlias(true);
		circleRing.setAntiAlias(true);
		textFont.setDither(true);
		textFont.setAntiAlias(true);

		circleColor.setStrokeWidth(barWidth);
		circleRing.setStrokeWidth(barWidth);

		circleColor.setStyle(Paint.Style.STROKE);
		circleRing.setStyle(Paint.Style.STROKE);

		angle = END_ANGLE;

		this.mContext = context;
		initDrawable();
	}

	public PlayerControl(Context context) {
		super(context);

		barWidth = getResources().getDimensionPixelSize(R.dimen.control_width);
		textFont.setColor(Color.WHITE);
		textFont.setTextSize(getResources().getDimensionPixelSize(R.dimen.minmax_size));

		circleColor.setColor(getResources().getColor(R.color.red_transparent));
		circleRing.setColor(getResources().getColor(R.color.white_transparent));

		circleColor.setAntiAlias(true);
		circleRing.setAntiAlias(true);
		textFont.setDither(true);
		textFont.setAntiAlias(true);

		circleColor.setStrokeWidth(barWidth);
		circleRing.setStrokeWidth(barWidth);

		circleColor.setStyle(Paint.Style.STROKE);
		circleRing.setStyle(Paint.Style.STROKE);

		angle = END_ANGLE;

		this.mContext = context;
		initDrawable();
	}

	public void initDrawable() {
		// The size is cached because init reserves markWidth and markHeight of room around the arc
		// for the thumb.
		progressMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.scrubber);
		markHeight = progressMark.getHeight();
		markWidth = progressMark.getWidth();
	}

	public void releaseDrawable() {
		if (progressMark != null && !progressMark.isRecycled()) {
			progressMark.recycle();
		}
		markHeight = 0;
		markWidth = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Square view: height follows the width spec
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// Width and height come from the previous layout, so they are zero on the first measure
		// and init is left to invalidate.
		if (getWidth() != 0 && getHeight() != 0) {
			init();
		}
	}

	public void init() {
		// Pixel width of the word "max", used as room for the labels: twice across and three times
		// down.
		int textSize = (int) textFont.measureText("max");
		width = getWidth() - markWidth - 2*textSize;
		height = getHeight() - markHeight - 3*textSize;

		int min = width > height ? height : width;

		// Integer division here drops half pixels. Example: a 400x400 view, a 40x40 thumb and
		// textSize 30 give width 300, height 270, cx 200 and outerRadius 135.
		cx = width/2 + markWidth/2 + textSize; // 중점
		outerRadius = min/2;
		// Dividing by 1/sin multiplies by sin(32°), about 0.53. With r 135 and markHeight 40, cy =
		// 135 - 71.5 + 40, about 103.5, and the arc ends sit near y 31.9.
		cy = (float) (outerRadius - (outerRadius/(1/Math.sin(Math.toRadians(ANGLE_DIFF)))) + markHeight); //중점

		left = cx - outerRadius;
		right = cx + outerRadius;
		top = cy - outerRadius;
		bottom = cy + outerRadius;

		startPointX = cx - outerRadius;
		startPointY = cy;

		float offset = getResources().getDimension(R.dimen.minmax_offset);

		mTextMinX = getMinX() - offset - textFont.measureText("min");
		mTextMaxX = getMaxX() + offset;
		mTextY = textFont.getTextSize() / 2.0f + getMaxY();

		markPointX = getMinX();
		markPointY = getMaxY();

		/**
		 * RectF 상의 0도는 원의 오른쪽 모서리 위치와 대응
		 */
		if (left != right) {
			rect.set(left, top, right, bottom);
		}

		markPointX = (float) (cx + outerRadius * Math.cos(Math.toRadians(angle)));
		markPointY = (float) (cy + outerRadius * Math.sin(Math.toRadians(angle)));
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		dx = getXFromAngle();
		dy = getYFromAngle();

		// Example: angle 90 gives getModAngle 122, so the ring runs from 328 clockwise to 90 and
		// the fill from 90 to 212, 122 degrees each.
		canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE - getModAngle(), false, circleRing); // Ring
		canvas.drawArc(rect, angle, getModAngle(), false, circleColor); // color
		canvas.drawText("min", mTextMinX, mTextY, textFont);
		canvas.drawText("max", mTextMaxX, mTextY, textFont);
		drawMarkerAtProgress(canvas);
		super.onDraw(canvas);
	}

	public void drawMarkerAtProgress(Canvas canvas) {
		canvas.drawBitmap(progressMark, dx, dy, null);
	}

	//*** getter , setter ***//
	public float getXFromAngle() {
		int w = progressMark.getWidth();
		return (markPointX - (w / 2));
	}

	public float getYFromAngle() {
		int w = progressMark.getHeight();
		return (markPointY - (w / 2));
	}

	public int getAngle() {
		return angle;
	}

	public void setAngle(int angle) {
		this.angle = angle;

		// Example: angle 90 gives modAngle 122 and donePercent 50. With maxProgress 15 that is
		// progress 7.5, rounded to 8.
		float donePercent = ( getModAngle() / (float) SWEEP_ANGLE) * 100.0f;
		float progress = (donePercent / 100.0f) * getMaxProgress();

		setProgressPercent(Math.round(donePercent));

		CALLED_FROM_ANGLE = true;
		setProgress(Math.round(progress));
		// Reset here too, since setProgress clears the flag only when the progress changed.
		CALLED_FROM_ANGLE = false;
	}

	public OnSeekChangeListener getSeekBarChangeListener() {
		return mListener;
	}

	public void setSeekBarChangeListener(OnSeekChangeListener mListener) {
		this.mListener = mListener;
	}

	public int getBarWidth() {
		return barWidth;
	}

	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		if (this.progress != progress) {
			if (mListener != null) {
				mListener.onDragStart();
			}

			this.progress = progress;

			if (!CALLED_FROM_ANGLE) {
				int newPercent = (int) (((float) this.progress / maxProgress) * 100.0f);
				// Percent is truncated first. Example: progress 8 of 15 gives 53, and 53% of 244
				// truncates to 129, so the angle is 83; progress 15 gives 212 - 244 = -32, wrapped
				// to 328.
				int newAngle = END_ANGLE - (int) ((newPercent / 100.0) * SWEEP_ANGLE);
				if (newAngle < 0)
					newAngle += 360;
				angle = newAngle;
				markPointX = (float) (cx + outerRadius * Math.cos(Math.toRadians(newAngle)));
				markPointY = (float) (cy + outerRadius * Math.sin(Math.toRadians(newAngle)));
				setProgressPercent(newPercent);
				invalidate();
			}

			if (mListener != null) {
				mListener.onProgressChange(this, getProgress());
			}

			CALLED_FROM_ANGLE = false;
		}
	}

	/**
	 * Unlike setProgress, always applies the value and never calls the listener.
	 */
	public void setProgressForce(int progress) {
		this.progress = progress;

		int newPercent = (int) (((float) progress / maxProgress) * 100.0f);
		int newAngle;
		// Percent is an int, so 87 and above take this branch, which keeps the angle non-negative:
		// 100 gives about 360 - 32 = 328 and 90 gives about 352.
		if (newPercent >= 86.88525f) {
			newAngle = (int) (360 - ((13.114754f - (100 - newPercent)) * SWEEP_ANGLE / 100));
		} else {
			newAngle = END_ANGLE - (int) ((newPercent / 100.0) * SWEEP_ANGLE);
		}
		angle = newAngle;

		setProgressPercent(newPercent);

		markPointX = (float) (cx + outerRadius * Math.cos(Math.toRadians(newAngle)));
		markPointY = (float) (cy + outerRadius * Math.sin(Math.toRadians(newAngle)));

		CALLED_FROM_ANGLE = false;

		invalidate();
	}

	public int getProgressPercent() {
		return progressPercent;
	}

	public void setProgressPercent(int progressPercent) {
		this.progressPercent = progressPercent;
	}

	public void setRingBackgroundColor(int color) {
		circleRing.setColor(color);
	}

	public void setProgressColor(int color) {
		circleColor.setColor(color);
	}

	//*** getter, setter 끝 ***//

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		boolean up = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mListener != null) {
					mListener.onPointerDown();
				}
				moved(x, y, up);
				break;
			case MotionEvent.ACTION_MOVE:
				moved(x, y, up);
				break;
			case MotionEvent.ACTION_UP:
				if (mListener != null) {
					mListener.onPointerUp();
				}
				// With up set, moved only runs its else branch, so lifting the finger redraws
				// without moving the thumb.
				up = true;
				moved(x, y, up);
				break;
		}
		return true;
	}

	private void moved(float x, float y, boolean up) {
		float distance = (float) Math.sqrt(Math.pow((x - cx), 2) + Math.pow(y - cy, 2));
		// Accepts the ring band widened by adjustmentFactor on both sides, and only below the arc
		// ends. With r 135, barWidth 8 and the default 100, distances from 27 to 235 are allowed.
		if (distance < (outerRadius + adjustmentFactor) && distance > (outerRadius - barWidth - adjustmentFactor) && y > getMaxY() && !up) {
			IS_PRESSED = true;

			// atan2(dx, cy - y) is the clockwise angle from straight up; minus 90° it becomes a
			// canvas angle, which projects the touch onto the circle. A touch straight to the
			// right gives 0, the circle's right edge.
			markPointX = (float) (cx + outerRadius * Math.cos(Math.atan2(x - cx, cy - y) - (Math.PI / 2)));
			markPointY = (float) (cy + outerRadius * Math.sin(Math.atan2(x - cx, cy - y) - (Math.PI / 2)));

			// A touch below the ends but above the center can still project into the gap; the
			// thumb is then pinned to the end on the touched side.
			if (markPointY < getMaxY()) {
				markPointY = getMaxY();
				if (x < cx)
					markPointX = getMinX();
				else
					markPointX = getMaxX();
			}

			// Same angle in degrees, wrapped to 0..360 and shifted by 90: a touch below the center
			// gives 180 - 90 = 90, and one to the left gives 180.
			float degrees = (float) ((float) (Math.toDegrees(Math.atan2(x - cx, cy - y)) + 360.0) % 360.0);
			degrees = (float) (degrees - 90.0);
			if (degrees < 0)
				degrees = (float) (degrees + 360.0);

			// Gap angles snap to an end: 240 on the left half becomes 212 (min), and 300 on the
			// right half above the center becomes 328 (max).
			if (markPointX < cx && degrees > END_ANGLE)
				degrees = END_ANGLE;
			else if (markPointX > cx && degrees < START_ANGLE && markPointY < cy) {
				degrees = START_ANGLE;
			}
			setAngle(Math.round(degrees));
			invalidate();
		} else {
			IS_PRESSED = false;
			invalidate();
		}
	}

	//*** convinent getters ***//
	private float getMaxY() {
		// Y of both arc ends, r·sin(32°) above the center; getMinX and getMaxX place them
		// r·cos(32°), about 0.85r, to either side.
		return (float) (cy - (outerRadius / (1 / Math.sin(Math.toRadians(ANGLE_DIFF)))));
	}

	private float getMinX() {
		return (float) (cx - (outerRadius / (1 / Math.cos(Math.toRadians(ANGLE_DIFF)))));
	}

	private float getMaxX() {
		return (float) (cx + (outerRadius / (1 / Math.cos(Math.toRadians(ANGLE_DIFF)))));
	}

	private int getModAngle() {
		// Degrees swept from the min end to the thumb: 212 gives 0, 90 gives 122, 0 gives 212 and
		// 328 gives 244.
		return (angle <= END_ANGLE) ? (END_ANGLE - angle) : 360 + END_ANGLE - angle;
	}
}
