/*
 * Checks under Robolectric that a DraggableListView sitting 100 pixels below the top of the screen
 * reports a drag from row 0 to row 2 to its DropListener. The screen is a vertical layout holding
 * a 100-pixel spacer, the list and a hidden delete button. The list gets five 50-pixel rows whose
 * TextView carries the handle id. Raw touch events then go through the window's decor view, and
 * the test reads the positions that drop received.
 */
package com.norlanix.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.norlanix.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class DraggableListViewTest {
  /**
   * Height in pixels of each row and of the delete area.
   */
  static final int ROW = 50;
  /**
   * Height of the spacer above the list, so the list's top should land at y = 100.
   */
  static final int LIST_TOP = 100;

  @Test
  public void draggingARowOntoAnotherReordersThemWithTheListBelowTheTopOfTheScreen() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LinearLayout screen = new LinearLayout(activity);
    screen.setOrientation(LinearLayout.VERTICAL);
    screen.addView(new View(activity), new LinearLayout.LayoutParams(-1, LIST_TOP));
    DraggableListView list = new DraggableListView(activity, null);
    screen.addView(list, new LinearLayout.LayoutParams(-1, 6 * ROW));
    ImageButton deleteArea = new ImageButton(activity);
    deleteArea.setVisibility(View.GONE);
    screen.addView(deleteArea, new LinearLayout.LayoutParams(-1, ROW));
    activity.setContentView(screen);

    // The same id goes on every row's TextView and to initArgs, which marks the text as the row's
    // drag handle.
    final int dragger = View.generateViewId();
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < 5; i++) rows.add("{content=row" + i + ", id=" + i + "}");
    list.setAdapter(new ArrayAdapter<String>(activity, 0, rows) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(activity);
        TextView text = new TextView(activity);
        text.setId(dragger);
        text.setText(getItem(position));
        row.addView(text, new LinearLayout.LayoutParams(-1, ROW));
        return row;
      }
    });
    // Starts at -1 so that a drop that is never reported fails both assertions.
    final int[] dropped = {-1, -1};
    list.initArgs(new DraggableListView.DropListener() {
      public void drop(int from, int to) {
        dropped[0] = from;
        dropped[1] = to;
      }

      public boolean doDelete(int position) {
        return false;
      }
    }, null, deleteArea, 0, dragger);
    // Runs the pending layout, so the list has its size and position before they are read.
    shadowOf(Looper.getMainLooper()).idle();
    int[] listOnScreen = new int[2];
    list.getLocationOnScreen(listOnScreen);
    // Guards the premise: the touch positions below are offset from this top.
    assertEquals(LIST_TOP, listOnScreen[1]);

    // drag row 0 by its handle onto row 2 and let go there, away from the delete area
    touch(activity, MotionEvent.ACTION_DOWN, listOnScreen[1] + ROW / 2);
    // 100 + 2 * 50 + 25 = 225 is the middle of row 2; the down event was at 125, the middle of row
    // 0.
    touch(activity, MotionEvent.ACTION_MOVE, listOnScreen[1] + 2 * ROW + ROW / 2);
    touch(activity, MotionEvent.ACTION_UP, listOnScreen[1] + 2 * ROW + ROW / 2);
    assertEquals(0, dropped[0]);
    assertEquals(2, dropped[1]);
  }

  private static void touch(Activity activity, int action, int screenY) {
    long now = SystemClock.uptimeMillis();
    // x = 20 falls inside the full-width row text. The event goes to the decor view, so y is in
    // window coordinates, which the check on the list's position lets the test treat as screen y.
    activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, screenY, 0));
    // Idles after each event so that anything the list posts in reply runs before the next event.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
