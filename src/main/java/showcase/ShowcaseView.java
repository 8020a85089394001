/*
 * Draws a full-screen coaching overlay on an activity. The overlay is a coloured layer, either
 * full or a quarter-arc wedge, with a glowing hole cut around a target view, plus an optional
 * indicator drawable and inflated layouts placed relative to that hole. Callers build it with
 * create, chain setters and add layouts, then call show, which attaches the view to the window's
 * decor view once the target has a size. Each onDraw recomputes the target's centre and radius and
 * repaints the layer, indicator and layouts from those shared fields. Touches are matched against
 * cached rectangles of the added layouts' children, which fire listeners registered by view id or
 * dismiss the overlay.
 */
package showcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both the overlay view and its own touch listener; show registers this instance as the listener
 * on itself.
 */
public class ShowcaseView extends View implements View.OnTouchListener {

	public int shapeColor;
	public int glowColor;
	public Drawable indicator;
	public float glowWidth = 10;
	public float padding = 12;
	public int indicatorGravity;
	public float offsetX = 0;
	public float offsetY = 0;
	public Activity activity;
	public float centerX;
	public float centerY;
	public float radius;
	public Canvas bitmapCanvas;

	/**
	 * Any value other than 1 gives a circular cut-out.
	 */
	public int shapeType = 0;
	/**
	 * Any value other than 3 fills the whole bitmap with the shape colour.
	 */
	public int showcaseType = 2;

	public Paint clearPaint;
	public Paint glowPaint;
	public Paint shapePaint;

	/**
	 * Parallel to gravities: index i of one list always pairs with index i of the other, because
	 * both add methods append to both lists.
	 */
	public List<View> views = new ArrayList<View>();
	public List<Integer> gravities = new ArrayList<Integer>();

	/**
	 * Cache of on-screen child bounds keyed to view id, filled on the first touch while empty and
	 * cleared by dismiss. Rect keys compare by their coordinates.
	 */
	public HashMap<Rect, Integer> idRects = new HashMap<Rect, Integer>();
	public HashMap<Integer, OnClickListener> clickListeners = new HashMap<Integer, OnClickListener>();

	public int arcPosition;

	public boolean dismissOnTouch;

	public ShowcaseView(Context context) {
		super(context);
	}

	public void show() {
		// The paints are created here but configured in setShowcase on every draw, so drawing
		// relies on show having run first.
		clearPaint = new Paint();
		glowPaint = new Paint();
		shapePaint = new Paint();

		if (target != null) {
			// A target that has not been laid out yet has no size to cut around, so attaching
			// waits for the next global layout pass.
			if (target.getWidth() == 0 || target.getHeight() == 0) {
				target.getViewTreeObserver().addOnGlobalLayoutListener(
						(new ViewTreeObserver.OnGlobalLayoutListener() {
							@SuppressWarnings("deprecation")
							@Override
							public void onGlobalLayout() {
								invalidate();
								attachShowcase(ShowcaseView.this);
								// The listener removes itself so the overlay is attached only
								// once, on the first layout pass.
								getTarget(ShowcaseView.this)
										.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
							}

						}));
			} else {
				invalidate();
				attachToWindow();
			}
		}
		setOnTouchListener(this);
	}

	/**
	 * Renders into an offscreen bitmap, so the CLEAR paint erases only overlay pixels and not the
	 * activity beneath. The finished bitmap is then composited onto the real canvas.
	 */
	private void setShowcase(Canvas canvas) {

		updateCenter();

		Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(),
				canvas.getHeight(), Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);

		shapePaint.setColor(shapeColor);
		shapePaint.setAntiAlias(true);

		clearPaint.setColor(getResources().getColor(
				android.R.color.transparent));
		// CLEAR makes every pixel this paint covers fully transparent, whatever its colour is.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		clearPaint.setAntiAlias(true);

		glowPaint.setColor(glowColor);
		glowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
		glowPaint.setAntiAlias(true);

		// Quarter arc overlay for showcase type 3, otherwise a full overlay
		if (showcaseType == 3) {
			final RectF shapeRect = new RectF();
			// In Android, arc angles run clockwise from three o'clock, and the oval extends 100px
			// past the edges. For example, case 5 centres the oval on the top-left corner with
			// semi-axes of width+100 and height, sweeping from 0 to 90 degrees. That fills the
			// wedge below and to the right of that corner.
			switch (arcPosition) {
			case 4:
				shapeRect.set(-100, -bitmapCanvas.getHeight(),
						2 * bitmapCanvas.getWidth() + 100,
						bitmapCanvas.getHeight());
				bitmapCanvas.drawArc(shapeRect, 90, 90, true, shapePaint);
				break;
			case 5:
				shapeRect.set(-bitmapCanvas.getWidth() - 100,
						-bitmapCanvas.getHeight(), bitmapCanvas.getWidth() + 100
								, bitmapCanvas.getHeight());
				bitmapCanvas.drawArc(shapeRect, 360, 90, true, shapePaint);
				break;
			case 7:
				shapeRect.set(-bitmapCanvas.getWidth() - 100,
						0,
						bitmapCanvas.getWidth() + 100
						, 2 * bitmapCanvas.getHeight());
				bitmapCanvas.drawArc(shapeRect, 270, 90, true, shapePaint);
				break;
			case 6:
				shapeRect.set(-100, 0, 2 * bitmapCanvas.getWidth() + 100,
						2 * bitmapCanvas.getHeight());
				bitmapCanvas.drawArc(shapeRect, 180, 90, true, shapePaint);
				break;
			default:
				shapeRect.set(-100, -bitmapCanvas.getHeight(),
						2 * bitmapCanvas.getWidth() + 100,
						bitmapCanvas.getHeight());
				bitmapCanvas.drawArc(shapeRect, 90, 90, true, shapePaint);
				break;
			}
		} else {
			bitmapCanvas.drawRect(0, 0, bitmapCanvas.getWidth(),
					bitmapCanvas.getHeight(), shapePaint);
		}

		// Rectangular cut-out for shape type 1, circular cut-out otherwise
		if (shapeType == 1) {
			final Rect shapeRect = new Rect();
			final Rect glowRect = new Rect();
			target.getGlobalVisibleRect(shapeRect);
			target.getGlobalVisibleRect(glowRect);
			// Float compound assignment to int fields truncates, so fractional padding is rounded
			// toward zero.
			shapeRect.top -= padding;
			shapeRect.left -= padding;
			shapeRect.right += padding;
			shapeRect.bottom += padding;

			glowRect.top -= (padding + glowWidth);
			glowRect.left -= (padding + glowWidth);
			glowRect.right += (padding + glowWidth);
			glowRect.bottom += (padding + glowWidth);

			bitmapCanvas.drawRect(glowRect, glowPaint);

			bitmapCanvas.drawRect(shapeRect, clearPaint);
		} else {
			bitmapCanvas.drawCircle(centerX, centerY + 0, radius + glowWidth,
					glowPaint);
			bitmapCanvas
					.drawCircle(centerX, centerY + 0, radius + 0, clearPaint);
		}
		canvas.drawBitmap(bitmap, 0, 0, new Paint());

	}

	/**
	 * Set the showcase type; 3 draws a quarter arc
	 */
	public ShowcaseView setShowcaseType(int scwType) {
		showcaseType = scwType;
		return this;
	}

	/**
	 * Set the quarter arc position, used when the showcase type is 3
	 * 
	 * @param arcPos
	 *            arc position
	 */
	public ShowcaseView setArcPosition(int arcPos) {
		arcPosition = arcPos;
		return this;
	}

	/**
	 * Set the cut-out shape; 1 is rectangular, anything else circular
	 */
	public ShowcaseView setShapeType(int shapeType) {
		this.shapeType = shapeType;
		return this;
	}

	public View target;

	public ShowcaseView setTarget(View target) {
		this.target = target;
		return this;
	}

	public static void attachShowcase(ShowcaseView showcaseView) {
		showcaseView.attachToWindow();
	}

	public static View getTarget(ShowcaseView showcaseView) {
		return showcaseView.target;
	}

	/**
	 * Despite the local names, the sizes are the target's measured size. Integer division happens
	 * before the result is stored. For example, a 120x48 target at (40,300) gives a centre of
	 * (100,324) and a radius of 120*7/12 = 70.
	 */
	public final void updateCenter() {
		final int screenWidth = target.getMeasuredWidth();
		final int screenHeight = target.getMeasuredHeight();
		final int[] positionXY = new int[] { 0, 0 };

		target.getLocationInWindow(positionXY);

		centerX = positionXY[0] + (screenWidth / 2);
		centerY = positionXY[1] + (screenHeight / 2);
		if (screenWidth > screenHeight) {
			radius = (screenWidth * 7 / 12);
		} else
			radius = (screenHeight * 7 / 12);
	}

	/**
	 * Requires activity to be set, as create does.
	 */
	public final void attachToWindow() {
		((ViewGroup) activity.getWindow().getDecorView()).addView(this);
	}

	/**
	 * Clearing idRects makes the next touch rebuild the rectangle cache if layouts are added
	 * again.
	 */
	public void dismiss() {
		views.clear();
		gravities.clear();
		clickListeners.clear();
		idRects.clear();
		dismissOnTouch = false;
		((ViewGroup) activity.getWindow().getDecorView()).removeView(this);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Without a target, nothing custom is drawn. The overlay order is layer, then indicator,
		// then layouts on top.
		if (target != null) {
			setShowcase(canvas);
			drawIndicator(canvas);
			drawLayouts(canvas);
		}
		super.onDraw(canvas);
	}

	/**
	 * Set color of the circle glow
	 */
	public ShowcaseView setGlowColor(int color) {
		this.glowColor = color;
		return this;
	}

	/**
	 * Set color of the shape fill
	 */
	public ShowcaseView setShapeColor(int color) {
		this.shapeColor = color;
		return this;
	}

	/**
	 * Set width of the circle glow
	 */
	public ShowcaseView setGlowWidth(float width) {
		this.glowWidth = width;
		return this;
	}

	/**
	 * A ViewGroup adds itself before each child's subtree, so group G with leaves A and B yields
	 * [G, A, G, B]. A group with no children yields an empty list. Any other view yields just
	 * itself.
	 */
	public final ArrayList<View> collectViews(View v) {
		ArrayList<View> views = new ArrayList<View>();
		if (!(v instanceof ViewGroup)) {
			views.add(v);
			return views;
		} else {
			ViewGroup vGroup = (ViewGroup) v;
			ArrayList<View> viewArrayLst = new ArrayList<View>();

			for (int i = 0; i < vGroup.getChildCount(); i++) {
				View child = vGroup.getChildAt(i);
				ArrayList<View> childViews = new ArrayList<View>();
				childViews.add(v);
				childViews.addAll(collectViews(child));
				viewArrayLst.addAll(childViews);
			}
			return viewArrayLst;
		}
	}

	public void addClickListener(int id, OnClickListener clickListener) {
		clickListeners.put(id, clickListener);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only children with a positive id are recorded, since listeners are looked up by id.
		if (idRects.isEmpty()) {
			for (View view : views) {
				ArrayList<View> viewLayouts = collectViews(view);
				for (View child : viewLayouts) {
					Rect rect = new Rect();
					rect.set(getAbsoluteLeft(child), getAbsoluteTop(child),
							getAbsoluteLeft(child) + child.getMeasuredWidth(),
							getAbsoluteTop(child) + child.getMeasuredHeight());
					if (child.getId() > 0) {
						idRects.put(rect, child.getId());
					}
				}
			}
		}

		// Event coordinates are local to this view, which fills the decor view. The check stops at
		// the first containing rect that has a listener. With overlapping rects, the winner
		// follows HashMap iteration order, which is unspecified. The listener receives this
		// overlay, not the child that was hit.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float x = event.getX();
			float y = event.getY();

			Object[] rects = idRects.keySet().toArray();
			for (int i = 0; i < idRects.size(); i++) {
				Rect rect = (Rect) rects[i];
				if (rect.contains((int) x, (int) y)) {
					int viewId = idRects.get(rect);
					if (clickListeners.get(viewId) != null) {
						clickListeners.get(viewId).onClick(v);
						return true;
					}
				}
			}
			if (dismissOnTouch) {
				dismiss();
				return true;
			}
		}
		// Returning false on other actions leaves the event to the view's normal handling.
		return false;
	}

	public static ShowcaseView create(Activity activity) {
		ShowcaseView showcaseView = new ShowcaseView(activity);
		showcaseView.activity = activity;
		showcaseView.setClickable(true);
		return showcaseView;
	}

	/**
	 * Inflates with no parent and measures exactly at the display size. NO_GRAVITY makes
	 * drawLayouts lay the view out at its measured size.
	 */
	public ShowcaseView addLayout(int layoutID) {
		View inner = LayoutInflater.from(activity)
				.inflate(layoutID, null);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// bounds used to measure the view
		Rect bounds = new Rect();
		bounds.set(0, 0, metrics.widthPixels, metrics.heightPixels);
		int widthSpec = MeasureSpec.makeMeasureSpec(bounds.width(),
				MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(bounds.height(),
				MeasureSpec.EXACTLY);

		inner.measure(widthSpec, heightSpec);
		views.add(inner);
		gravities.add(Gravity.NO_GRAVITY);
		return this;
	}

	/**
	 * The LinearLayout wrapper centres the inflated content inside whatever box drawLayouts gives
	 * it. The RIGHT and LEFT cases read the wrapper's first child, which this method guarantees.
	 */
	public ShowcaseView addLayoutWithGravity(int layoutID, int layoutGravity) {
		View inner = LayoutInflater.from(activity)
				.inflate(layoutID, null);
		LinearLayout wrapper = new LinearLayout(activity);
		wrapper.addView(inner);
		wrapper.setGravity(Gravity.CENTER);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// bounds used to measure the view
		Rect bounds = new Rect();
		bounds.set(0, 0, metrics.widthPixels, metrics.heightPixels);
		int widthSpec = MeasureSpec.makeMeasureSpec(bounds.width(),
				MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(bounds.height(),
				MeasureSpec.EXACTLY);

		wrapper.measure(widthSpec, heightSpec);
		views.add(wrapper);
		gravities.add(layoutGravity);
		return this;
	}

	public int extraSpace = 0;

	/**
	 * Each view is laid out at the origin, and only its right and bottom are computed, so the size
	 * of the box moves the centred content. For TOP, the box centre works out to centerY -
	 * 2*(radius+extraSpace). For example, with height 1920, centerY 1200, radius 70 and extraSpace
	 * 0, the offset is 100, the bottom is 2120 and the centre is 1060.
	 */
	public final void drawLayouts(Canvas canvas) {
		if (views.size() != 0) {
			for (int i = 0; i < views.size(); i++) {
				final float halfHeight = (views.get(i).getMeasuredHeight() / 2);
				final float halfWidth = (views.get(i).getMeasuredWidth() / 2);
				switch (gravities.get(i)) {
				// The right edge becomes 2*centerX + 4*(radius+extraSpace) + childWidth, which
				// puts the centred child's left edge at centerX + 2*(radius+extraSpace).
				case Gravity.RIGHT:
					float viewOffsetx = halfWidth - centerX
							- (radius + extraSpace) * 2;
					float viewOffsety = (centerY - halfHeight);
					float childHeight = ((ViewGroup) views.get(i))
							.getChildAt(0).getMeasuredHeight();
					float childWidth = ((ViewGroup) views.get(i)).getChildAt(0)
							.getMeasuredWidth();
					views.get(i).layout(
							0,
							0,
							(int) (views.get(i).getMeasuredWidth() - viewOffsetx
									* 2 + childWidth),
							(int) (views.get(i).getMeasuredHeight()
									- childHeight + viewOffsety));
					break;
				case Gravity.LEFT:
					viewOffsety = (centerY - halfHeight);
					childHeight = ((ViewGroup) views.get(i)).getChildAt(0)
							.getMeasuredHeight();
					views.get(i).layout(
							0,
							0,
							(int) (centerX - radius * 2 - extraSpace * 2),
							(int) (views.get(i).getMeasuredHeight()
									- childHeight + viewOffsety * 2));
					break;
				case Gravity.TOP:
					viewOffsety = (centerY - halfHeight
							- (radius + extraSpace) * 2);
					views.get(i).layout(
							0,
							0,
							views.get(i).getMeasuredWidth(),
							(int) (views.get(i).getMeasuredHeight() + viewOffsety
									* 2));
					break;
				// The bottom becomes 2*centerY + 4*(radius+extraSpace), which centres the content
				// 2*(radius+extraSpace) below the target centre.
				case Gravity.BOTTOM:
					viewOffsety = (halfHeight - centerY
							- (radius + extraSpace) * 2);
					views.get(i).layout(
							0,
							0,
							views.get(i).getMeasuredWidth(),
							(int) (views.get(i).getMeasuredHeight() - viewOffsety
									* 2));
					break;
				default:
					views.get(i).layout(0, 0, views.get(i).getMeasuredWidth(),
							views.get(i).getMeasuredHeight());
				}
				views.get(i).draw(canvas);
			}
		}
	}

	/**
	 * The indicator is sized by its minimum width and height and placed just outside the glow ring
	 * with a 10px gap. For example, RIGHT with centerX 100, radius 70, glowWidth 10, offsetX 0 and
	 * width 48 gives a left of 190 and a right of 238. Other gravities keep the drawable's
	 * existing bounds.
	 */
	public final void drawIndicator(Canvas canvas) {
		if (indicator != null) {
			switch (indicatorGravity) {
			case Gravity.RIGHT:
				indicator.setBounds(
						(int) (centerX + offsetX + radius + glowWidth + 10),
						(int) (centerY + offsetY - indicator
								.getMinimumHeight()),
						(int) (centerX
								+ offsetX
								+ radius
								+ indicator.getMinimumWidth() + glowWidth + 10),
						(int) (centerY + offsetY));
				break;
			case Gravity.LEFT:
				indicator.setBounds((int) (centerX + offsetX - radius
						- indicator.getMinimumWidth() - glowWidth - 10),
						(int) (centerY + offsetY - indicator.getMinimumHeight()),
						(int) (centerX + offsetX - radius - glowWidth - 10),
						(int) (centerY + offsetY));
				break;
			case Gravity.TOP:

				indicator
						.setBounds((int) (centerX + offsetX - indicator
								.getMinimumWidth()),
								(int) (centerY + offsetY - radius
										- indicator.getMinimumHeight()
										- glowWidth - 10),
								(int) (centerX + offsetX),
								(int) (centerY + offsetY - radius - glowWidth - 10));
				break;
			case Gravity.BOTTOM:
				indicator.setBounds((int) (centerX + offsetX
						- indicator.getMinimumWidth()),
						(int) (centerY + offsetY + radius + glowWidth + 10),
						(int) (centerX + offsetX),
						(int) (centerY + offsetY + radius
								+ indicator.getMinimumHeight() + glowWidth + 10));
				break;

			default:
				break;
			}
			indicator.draw(canvas);
		}
	}

	/**
	 * The recursion adds each ancestor's top, stopping when the parent is the root view or when a
	 * null parent contributes 0.
	 */
	public final int getAbsoluteTop(View view) {
		if (view == null)
			return 0;
		if (view.getParent() == view.getRootView())
			return view.getTop();
		return view.getTop() + getAbsoluteTop((View) view.getParent());
	}

	/**
	 * Mirrors getAbsoluteTop, summing left offsets up the parent chain.
	 */
	public final int getAbsoluteLeft(View view) {
		if (view == null)
			return 0;
		if (view.getParent() == view.getRootView())
			return view.getLeft();
		return view.getLeft() + getAbsoluteLeft((View) view.getParent());
	}

}
