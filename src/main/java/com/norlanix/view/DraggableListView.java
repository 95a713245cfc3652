/*
 * A ListView in which a long row can be dragged by a handle view inside it and dropped either on
 * another row, to reorder, or on a delete button, to remove it. A down touch on the handle calls
 * startDrag, which shows a floating TextView through the WindowManager and slides the delete
 * button in. Move events go to onDrag, which moves that view, tracks the row under the finger and
 * scrolls near the edges. The up event goes to onDrop, which calls DropListener. initArgs or the
 * setters must run before any touch, since the handle id, button and listeners are used without
 * checks.
 */
package com.norlanix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanix.nBJ.R;

/**
 * 拖拽ListView
 */
public class DraggableListView extends ListView
{
	/**
	 * Callbacks for the end of a drag: drop receives the source and target adapter positions;
	 * doDelete receives the source position once the user confirms deletion.
	 */
	public interface DropListener
	{
		void drop(int from, int to);
		boolean doDelete(int position);
	}

	public interface ErrorListener {
		public void handlerError(Exception e,String msg);
	}

	Context context;
	/**
	 * Row where the drag began; dragPosition is the last valid row seen under the finger during
	 * the drag.
	 */
	int dragSrcPosition;
	private int dragPosition;
	/**
	 * Distance in pixels from the top of the touched row to the touch point, so the floating view
	 * keeps the same offset from the finger.
	 */
	private int dragPoint;
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	private TextView dragTextView;
	private int itemDroggableViewId;
	private int drogableTextViewBgDrawId;
	private ImageButton droggable;

	// ----删除按钮区域坐标----
	private int droggalbMinX = 0;
	private int droggableMaxX = 0;
	private int droggalbeMinY = 0;
	private int droggableMaxY = 0;
	public int windowWidth = 0;// 接收屏幕的宽度

	/**
	 * Vertical limits inside the list; a drag above upScrollBounce or below downScrollBounce
	 * scrolls the list.
	 */
	private int upScrollBounce;
	private int downScrollBounce;
	private int scaledTouchSlop;

	DropListener mDropListener;

	private ErrorListener errorListener;

	AlertDialog dialog = null;

	/**
	 * Layout-inflation constructor; it caches the window manager, screen width and touch slop used
	 * by the drag code.
	 */
	public DraggableListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowWidth = windowManager.getDefaultDisplay().getWidth();

		scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public DraggableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initArgs(DropListener mDropListener,
			ErrorListener errorListener, ImageButton droggable,
			int drogableTextViewBgDrawId, int itemDroggableViewId) {
		this.mDropListener = mDropListener;
		this.errorListener = errorListener;
		this.droggable = droggable;
		this.drogableTextViewBgDrawId = drogableTextViewBgDrawId;
		this.itemDroggableViewId = itemDroggableViewId;
	}

	/**
	 * Takes raw screen coordinates.
	 */
	public void onDrag(int x, int y) {
		if (dragTextView != null) {
			windowParams.alpha = 0.8f;
			// The window uses RIGHT gravity, so x is the distance from the right screen edge: on a
			// 1080-pixel-wide screen a finger at x=900 gives 180.
			windowParams.x = windowWidth - x;
			windowParams.y = y - dragPoint;
			windowManager.updateViewLayout(dragTextView, windowParams);
		}

		int[] onScreen = new int[2];
		getLocationOnScreen(onScreen);
		// Subtracts the list's screen top so y is in list coordinates for pointToPosition and the
		// scroll limits.
		y -= onScreen[1]; // 以下用列表内的坐标
		// Between rows pointToPosition returns INVALID_POSITION; the previous target row is kept.
		int tempPosition = pointToPosition(0, y);
		if (tempPosition != INVALID_POSITION) {
			dragPosition = tempPosition;
		}

		// The dragged-over row is moved down 8 pixels per move event above the upper limit, which
		// scrolls the list up, and up 8 pixels below the lower limit.
		int scrollValue = 0;
		if (y < upScrollBounce) {
			scrollValue = 8;
		} else if (y > downScrollBounce) {
			scrollValue = -8;
		}

		if (scrollValue != 0) {
			try {
				View v = getChildAt(dragPosition - getFirstVisiblePosition());
				setSelectionFromTop(dragPosition, v.getTop() + scrollValue);
			} catch (Exception e) {
				errorListener.handlerError(e, "操作出现异常，请重试");
			}
		}

	}

	/**
	 * A release inside the delete-button bounds from the last move event asks for confirmation;
	 * anywhere else it reports a reorder. Either way the button slides out and is hidden.
	 */
	public void onDrop(int x, int y) {
		if (x >= droggalbMinX && x <= droggableMaxX && y >= droggalbeMinY
				&& y <= droggableMaxY) {
			dialog = new AlertDialog.Builder(context).setTitle("提示")
					.setMessage("确定要删除吗?")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DraggableListView.this.dialog.dismiss();
						}
					})
					.setNeutralButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							mDropListener.doDelete(dragSrcPosition);
							dialog.dismiss();
						}
					}).show();
			// The floating view is removed at once, with the drop animation, while the dialog
			// waits for an answer.
			stopDrag(true);
		} else {
			stopDrag(false);
			mDropListener.drop(dragSrcPosition, dragPosition);
		}
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.bottom_out);
		droggable.startAnimation(anim);
		droggable.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean b = true;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			dragSrcPosition = dragPosition = pointToPosition(x, y);
			if (dragPosition == INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}

			ViewGroup itemView = (ViewGroup) getChildAt(dragPosition
					- getFirstVisiblePosition());
			// itemView.getTop() is relative to the list, as is y.
			dragPoint = y - itemView.getTop();
			View dragger = itemView.findViewById(itemDroggableViewId);
			// A drag starts only when the row has the handle view and the touch is at most 20
			// pixels left of its left edge or anywhere to its right.
			if (dragger != null && x > dragger.getLeft() - 20) {
				// For example, with a 900-pixel list, a touch at y=100 and a slop of 16,
				// upScrollBounce is min(84, 300) = 84 and downScrollBounce is max(116, 600) = 600.
				upScrollBounce = Math.min(y - scaledTouchSlop, getHeight() / 3);
				downScrollBounce = Math.max(y + scaledTouchSlop,
						getHeight() * 2 / 3);

				// ----start——draging----
				Log.i("test", getAdapter().toString());
				// 从item的toString()中取出content字段作为拖动显示的文字
				String text = getAdapter().getItem(dragSrcPosition).toString();
				// The drag text is the part of the item's toString() after "content=" up to the
				// next comma: "Item{id=3, content=Milk, done=false}" gives "Milk".
				int begin = text.indexOf("content=");
				int end = text.indexOf(",", begin);
				String content = text.substring(begin + 8, end);

				startDrag(content, (int) ev.getRawX(), (int) ev.getRawY());

			}
			b = false;

		} else {
			b = super.onInterceptTouchEvent(ev);
		}
		return b;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only handles events while a drag is active.
		if (dragTextView != null && dragPosition != INVALID_POSITION) {
			int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_UP:
				onDrop((int) ev.getRawX(), (int) (ev.getRawY()));
				break;
			case MotionEvent.ACTION_MOVE:
				int x = (int) ev.getRawX();
				int y = (int) ev.getRawY();
				onDrag((int) ev.getRawX(), (int) ev.getRawY());
				// Delete-zone bounds are refreshed on every move, so the button's selected state
				// shows whether a release would delete.
				droggalbMinX = droggable.getLeft();
				droggableMaxX = droggalbMinX + droggable.getWidth();
				droggalbeMinY = droggable.getTop();
				droggableMaxY = droggable.getBottom() + droggable.getHeight();
				if (x >= droggalbMinX && x <= droggableMaxX
						&& y >= droggalbeMinY && y <= droggableMaxY) {
					droggable.setSelected(true);
				} else {
					droggable.setSelected(false);
				}
				break;
			}
			return true;
		}

		return super.onTouchEvent(ev);
	}

	public void setDrogableTextViewBgDrawId(int drogableTextViewBgDrawId) {
		this.drogableTextViewBgDrawId = drogableTextViewBgDrawId;
	}

	public void setDroggable(ImageButton droggable) {
		this.droggable = droggable;
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	public void setItemDroggableViewId(int itemDroggableViewId) {
		this.itemDroggableViewId = itemDroggableViewId;
	}

	public void startDrag(String content, int x, int y) {
		// Removes any floating view left from an earlier drag before adding a new one.
		stopDrag(false);
		droggable.setVisibility(VISIBLE);
		Animation anim = AnimationUtils
				.loadAnimation(context, R.anim.bottom_in);
		anim.setFillAfter(true);
		droggable.startAnimation(anim);
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.RIGHT | Gravity.TOP;
		windowParams.x = windowWidth - x;
		windowParams.y = y - dragPoint;

		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The floating view takes neither focus nor touches, so events keep going to this list.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;

		dragTextView = new TextView(context);
		dragTextView.setText(content);
		dragTextView.setGravity(Gravity.CENTER);
		dragTextView.setBackgroundResource(drogableTextViewBgDrawId);
		dragTextView.setLayoutParams(new AbsListView.LayoutParams(-2, -2));
		windowManager.addView(dragTextView, windowParams);
	}

	/**
	 * Removes the floating view from the window; if none is shown, nothing happens.
	 */
	public void stopDrag(boolean withDropAnim) {
		if (dragTextView != null) {
			if (withDropAnim) {
				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.attachment_delete);
				anim.setFillAfter(true);
				dragTextView.startAnimation(anim);
			}
			windowManager.removeView(dragTextView);
			dragTextView = null;
		}
	}
}
