/*
 * Drives MessageActivity under Robolectric against the backend helpers. Each test seeds users and
 * notices, logs in, builds the screen and then polls with SocialSteps.waitFor until the
 * asynchronous load has filled the adapter. Rows are found by value through row(), so no test
 * depends on row order. Each view is rendered again with adapter.getView after an action, so the
 * assertions see the state after that action.
 */
package com.norlanix.nBJ.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.norlanix.activity.action.ActionDetailActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.friend.SocialSteps;
import com.norlanix.nBJ.message.adapter.MessageAdapter;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;

@RunWith(AppTestRunner.class)
public class MessageActivityTest {

	/**
	 * Returns the index of the first row in activity.messages whose value under
	 * MessageAdapter.keys[index] equals value. A null value throws NullPointerException, and no
	 * match fails the test with an AssertionError.
	 */
	private static int row(MessageActivity activity, int index, String value) {
		for (int i = 0; i < activity.messages.size(); i++) {
			if (value.equals(((HashMap) activity.messages.get(i)).get(MessageAdapter.keys[index]))) return i;
		}
		throw new AssertionError("no row with " + value);
	}

	@Test
	public void dealsWithFriendRequestsOpensEventsAndDeletes() throws Exception {
		String me = SocialSteps.user("me", "1", 1);
		String bob = SocialSteps.user("bob", "1", 1);
		String carol = SocialSteps.user("carol", "2", 1);
		backend.Friends.request(bob, me);
		backend.Friends.request(carol, me);
		// Keeps the notice id the backend returns; the event row is found later by comparing this
		// id, as a string, with the row's keys[0] value.
		int event = backend.Notices.add(me, "event", "", "邀请您参加活动", "{\"event_id\":7}");
		SocialSteps.login(me, 1);

		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		// Three rows are expected: the two friend requests plus the event notice.
		SocialSteps.waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 3);
		int bobRow = row(activity, 5, bob);
		View view = activity.adapter.getView(bobRow, null, activity.listView);
		assertEquals("bob 请求加您为好友", ((TextView) view.findViewById(R.id.textview_message)).getText().toString());
		String time = ((TextView) view.findViewById(R.id.textview_time_message)).getText().toString();
		// matches() must match the whole text, so the pattern lists each form that a freshly
		// created request may show.
		assertTrue(time, time.matches("现在|\\d+分钟前|1小时前")); // from create_time, just now

		view.findViewById(R.id.btn_agree).performClick();
		SocialSteps.waitFor(() -> "同意添加好友操作成功".equals(SocialSteps.lastToast()));
		// Rendered again so the check reads the row after the agree click, not the view built
		// before it.
		assertEquals(View.GONE, activity.adapter.getView(bobRow, null, activity.listView)
				.findViewById(R.id.btn_agree).getVisibility());
		assertTrue(backend.Friends.areFriends(me, bob));
		assertEquals("me 同意了您的好友请求", backend.Notices.of(bob).get(0).getString("content"));

		int carolRow = row(activity, 5, carol);
		activity.adapter.getView(carolRow, null, activity.listView).findViewById(R.id.btn_refuse).performClick();
		SocialSteps.waitFor(() -> "拒绝添加好友操作成功".equals(SocialSteps.lastToast()));
		assertFalse(backend.Friends.areFriends(me, carol));

		int eventRow = row(activity, 0, event + "");
		// A click on the row itself, not on a button, starts the detail screen with the notice's
		// event_id (7) as actionid.
		activity.adapter.getView(eventRow, null, activity.listView).performClick();
		Intent opened = SocialSteps.lastStarted(activity);
		assertEquals(ActionDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("7", opened.getStringExtra("actionid"));

		// swipe the friend request to the left, then delete it
		View swiped = activity.adapter.getView(bobRow, null, activity.listView);
		// A press at x=100 and then a move to x=50 is a 50-pixel drag to the left, after which the
		// row's keys[10] value is "1".
		swiped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		swiped.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 10, 0));
		assertEquals("1", ((HashMap) activity.messages.get(bobRow)).get(MessageAdapter.keys[10]));
		// Read before deleting, because bobRow no longer points at the same row once one row is
		// removed.
		String bobNotice = (String) ((HashMap) activity.messages.get(bobRow)).get(MessageAdapter.keys[0]);
		activity.adapter.getView(bobRow, null, activity.listView).findViewById(R.id.delete_icon).performClick();
		SocialSteps.waitFor(() -> activity.messages.size() == 2);
		assertFalse(activity.messages.stream().anyMatch(m -> bobNotice.equals(((HashMap) m).get(MessageAdapter.keys[0]))));
		assertEquals(2, backend.Notices.of(me).size());
	}

	@Test
	public void loadsTheNextPageAtTheEndOfTheList() throws Exception {
		String me = SocialSteps.user("me", "1", 1);
		// i runs from 0 to 100 inclusive, so 101 notices are seeded, one more than the first page
		// of 100 holds.
		for (int i = 0; i <= 100; i++) backend.Notices.add(me, "event", "", "活动 " + i, "{\"event_id\":" + i + "}");
		SocialSteps.login(me, 1);

		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		SocialSteps.waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 100);
		activity.listView.setSelection(activity.listView.getCount() - 1);
		SocialSteps.waitFor(() -> activity.listView.getLastVisiblePosition() >= activity.listView.getCount() - 2);
		// Reports SCROLL_STATE_IDLE to the list's own scroll listener; with the end of the list
		// visible, this is what requests the next page.
		shadowOf(activity.listView).getOnScrollListener().onScrollStateChanged(activity.listView,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		SocialSteps.waitFor(() -> activity.messages.size() == 101);
		// Page two holds only the notice seeded first (i = 0), and it lands at index 0, ahead of
		// the 100 already shown.
		assertEquals("活动 0", ((HashMap) activity.messages.get(0)).get(MessageAdapter.keys[4])); // the older page goes on top
	}

	@Test
	public void saysSoWhenThereAreNoNotices() throws Exception {
		SocialSteps.login(SocialSteps.user("me", "1", 1), 1);
		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		String none = activity.getString(R.string.text_nocontent);
		SocialSteps.waitFor(() -> none.equals(activity.loadingText.getText().toString()));
	}
}
