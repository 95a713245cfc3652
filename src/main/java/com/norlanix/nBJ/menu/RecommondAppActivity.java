/*
 * Fetches a list of recommended apps and shows it as pages of 12 GridView cells in a ViewFlipper,
 * with one indicator icon per page. initData finds the views, reads the host prefix and calls
 * loadApps, which shows a loading state and hands the request to an AccessTokenFetcher with an
 * AppListCallback. showAppPages turns appList into item maps and pages, then starts icon downloads
 * whose results reach downloadHandler tagged with each app's index. dispatchTouchEvent feeds every
 * touch to the gesture detector, so left and right flings change pages and move the selected
 * indicator.
 */
package com.norlanix.nBJ.menu;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.menu.adapter.AppGridAdapter;
import com.norlanix.app.network.AccessTokenFetcher;
import com.norlanix.mimigo.model.AppPo;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.FlingDetector;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommondAppActivity extends BaseActivity implements
		GestureDetector.OnGestureListener {
	private Button backButton;
	private TextView titleView;
	ImageView loadingImage;
	TextView loadingText;
	ViewFlipper flipper;
	LinearLayout indicatorLayout;
	Resources resources;
	LayoutInflater inflater;
	GestureDetector gestureDetector;

	ArrayList itemMaps;// 存储列表项的每项条目

	private ArrayList pageItems;// 用来存储一个页面中的条目信息
	int pageCount = 0;// ViewFlipper容器中GridView的数量
	int itemCount = 0;// 列表项数量
	ArrayList pageAdapters;// 用来存储所有GridView的adapter
	ArrayList appList;// 存储AppPo的列表信息
	String hostPrefix;

	/**
	 * Receives per-icon results tagged with the app's index in appList as a string; code 5 is sent
	 * when an icon cannot be fetched.
	 */
	Handler downloadHandler = new AppImageHandler(this);
	Handler linkHandler = new RecommondAppHandler(this);

	// parses the JSON array of recommended apps into AppPo objects
	static ArrayList parseAppList(String json) throws JSONException {
		ArrayList list = new ArrayList();
		// A null or empty string, or an empty JSON array, yields an empty list. Each object must
		// carry all seven keys, because getString throws JSONException on a missing key and that
		// exception reaches the caller.
		if (json != null && !"".equals(json)) {
			JSONArray array = new JSONArray(json);
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); ++i) {
					JSONObject jsonObject = array.getJSONObject(i);
					AppPo po = new AppPo();
					po.setAppUrl(jsonObject.getString("app_url"));
					po.setAuthor(jsonObject.getString("author"));
					po.setDescription(jsonObject.getString("description"));
					po.setName(jsonObject.getString("name"));
					po.setPic(jsonObject.getString("pic"));
					po.setSize(jsonObject.getString("size"));
					po.setVersion(jsonObject.getString("version"));
					list.add(po);
				}
				return list;
			}
		}
		return list;
	}

	/**
	 * Clears the selection on every indicator button, then selects the one at position, which must
	 * be an existing child index.
	 */
	private void selectIcon(int position) {
		if (indicatorLayout != null && indicatorLayout.getChildCount() > 0) {
			for (int i = 0; i < indicatorLayout.getChildCount(); ++i) {
				((ImageButton) indicatorLayout.getChildAt(i)).setSelected(false);
			}
		}
		((ImageButton) indicatorLayout.getChildAt(position)).setSelected(true);
	}

	// builds the grid for the given 1-based page, 12 apps per page
	private GridView createPage(int position) {
		GridView gridView = (GridView) inflater.inflate(
				R.layout.view_item_pageapp, null);
		if (itemCount <= 0) {
			return gridView;
		}
		// Worked example with itemCount 30: page 1 covers items 0 to 11, and page 3 has start 24
		// and end min(35, 29) = 29, so it holds 6 items.
		int start = (position - 1) * 12;
		if (start >= itemCount) {
			return gridView;
		} else {
			// A fresh list is made for each page, so each adapter keeps its own items.
			pageItems = new ArrayList();
			int end = position * 12 - 1 < itemCount ? position * 12 - 1
					: itemCount - 1;
			for (int i = start; i <= end; ++i) {
				HashMap map = (HashMap) itemMaps.get(i);
				// Stores the item's index across all pages, as a string, under the fourth column
				// key.
				map.put(AppGridAdapter.COLUMN_KEYS[3], i + "");
				pageItems.add(map);
			}
			AppGridAdapter adapter = new AppGridAdapter(pageItems, this);
			pageAdapters.add(adapter);
			gridView.setAdapter(adapter);
			// The listener is given the page's start index along with the activity.
			gridView.setOnItemClickListener(new AppItemClickListener(this,
					start));
			gridView.setOnTouchListener(new TouchForwardListener(this));
		}
		return gridView;
	}

	// fills the flipper with pages and the indicator with icons for the loaded apps
	final void showAppPages() {
		itemMaps = new ArrayList();
		if (appList != null && appList.size() > 0) {
			for (int i = 0; i < appList.size(); ++i) {
				HashMap map = new HashMap();
				map.put(AppGridAdapter.COLUMN_KEYS[0], "");
				map.put(AppGridAdapter.COLUMN_KEYS[1], "");
				map.put(AppGridAdapter.COLUMN_KEYS[2], ((AppPo) appList.get(i)).getName());
				itemMaps.add(map);
			}
			itemCount = itemMaps.size();
			if (itemCount > 0) {
				// Ceiling division: 24 items give 2 pages and 25 give 3.
				pageCount = itemCount % 12 == 0 ? itemCount / 12 : itemCount / 12 + 1;
				indicatorLayout.removeAllViews();
				pageAdapters = new ArrayList();
				for (int i = 0; i < pageCount; ++i) {
					ImageButton button = (ImageButton) inflater.inflate(R.layout.view_icon_item, null);
					indicatorLayout.addView(button);
					flipper.addView(createPage(i + 1), new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				// The first indicator is selected to match the first page shown by the flipper.
				selectIcon(0);
				// Downloads start only after itemMaps and the pages exist.
				downloadIcons();
				loadingImage.setVisibility(View.GONE);
				loadingText.setVisibility(View.GONE);
				flipper.setVisibility(View.VISIBLE);
				indicatorLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// A null or empty appList falls back to the default no-content text.
			showMessage(null);
		}
	}

	/**
	 * A null or empty text is replaced by the no-content string; only the text view stays visible.
	 */
	private void showMessage(String text) {
		if (text != null && text.length() > 0) {
			loadingText.setText(text);
		} else {
			loadingText.setText(getString(R.string.text_nocontent_app));
		}
		flipper.setVisibility(View.GONE);
		indicatorLayout.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
	}

	// shows a retry hint with an icon in place of the leading character
	final void showRetry() {
		flipper.setVisibility(View.GONE);
		indicatorLayout.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		SpannableString retryText = new SpannableString("a请点击重试");
		Drawable drawable = getResources().getDrawable(R.drawable.load_90_90);
		// ImageSpan draws the drawable within its bounds, so without setBounds the icon would have
		// zero size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		retryText.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		loadingText.setText(retryText);
		loadingText.setVisibility(View.VISIBLE);
		// Tapping the hint runs RefreshClickListener with this activity.
		loadingText.setOnClickListener(new RefreshClickListener(this));
	}

	final void loadApps() {
		// Without a network, no request is made and the no-network text is shown.
		if (hasNetwork) {
			loadingText.setText(resources.getString(R.string.text_loading));
			loadingImage.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.VISIBLE);
			flipper.setVisibility(View.GONE);
			indicatorLayout.setVisibility(View.GONE);
			String url = "http://link.appsite.example:8080/api/link.php?pro_id=4";
			Log.i("mi","url.."+url);
			// The fetcher is given this activity, the URL and an AppListCallback bound to this
			// activity.
			new AccessTokenFetcher(RecommondAppActivity.this, url, new AppListCallback(this));
		} else {
			showMessage(resources.getString(R.string.text_nonetwork));
		}
	}

	final void downloadIcons() {
		// Without an SD card path nothing is downloaded and no messages are sent.
		final String pathSdcard = StorageUtils.getSdCardPathOrWarn(this, null);
		if (null != pathSdcard && appList != null && appList.size() > 0) {
			for (int i = 0; i < appList.size(); ++i) {
				AppPo app = (AppPo) appList.get(i);
				String url = app.getPic();
				if (url != null && url.length() > 0) {
					// For example, "img/apps/a1.png" gives path "img/apps/" and name "a1". With no
					// slash, lastIndexOf returns -1, so path is "" and name is the whole URL.
					String path = url.substring(0, 1 + url.lastIndexOf("/"));
					String name = url.substring(url.lastIndexOf("/") + 1);
					if (name.lastIndexOf(".") >= 0) {
						name = name.substring(0, name.lastIndexOf("."));
					}
					String imageFolder = pathSdcard.concat(imageDirectory);
					path = imageFolder.concat(path);
					// The target file's canonical path must stay inside imageFolder, so a URL
					// whose ".." segments climb out is not fetched and is reported with code 5
					// instead.
					if (isInsideFolder(imageFolder, new File(path, name))) {
						// Each download is tagged with the app's index so the handler can match
						// the result to its grid cell.
						new DownloadThread(hostPrefix.concat(url), path, name,
								downloadHandler, i + "", hasNetwork).start();
					} else {
						HandlerUtil.sendMessage(downloadHandler, 5, i + "");
					}
				} else {
					HandlerUtil.sendMessage(downloadHandler, 5, i + "");
				}
			}
		}
	}

	private static boolean isInsideFolder(String folder, File file) {
		try {
			String base = new File(folder).getCanonicalPath();
			// The trailing separator keeps a sibling such as "/sd/imgs" from matching the base
			// "/sd/img". If canonicalisation throws IOException, the file is treated as outside
			// the folder.
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public final void initViews() {
	}

	@Override
	public final void initData() {
		setContentView(R.layout.activity_recommond_app);
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleView = (TextView) findViewById(R.id.text_titlebar);
		loadingImage = (ImageView) findViewById(R.id.image_loading);
		loadingText = (TextView) findViewById(R.id.text_loading);
		flipper = (ViewFlipper) findViewById(R.id.viewflipper_app_recommond);
		indicatorLayout = (LinearLayout) findViewById(R.id.viewflipper_icon_recommond);
		resources = getResources();
		inflater = getLayoutInflater();
		// The prefix is read before loadApps, since downloadIcons prepends it to each icon URL.
		hostPrefix = PreferenceHelper.getStringOrEmpty(
				RecommondAppActivity.this, "pref.host_url_link_prefix");
		backButton.setOnClickListener(new CloseClickListener(this));
		titleView.setText("应用推荐");
		// The activity itself is the gesture listener; events reach the detector only through
		// dispatchTouchEvent.
		gestureDetector = new GestureDetector(this);
		loadApps();
	}

	@Override
	public final void bindListeners() {
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean flag = false;
		// Missing start or end events are not handled as a fling.
		if (e1 == null || e2 == null) {
			flag = false;
		} else {
			int kindOfFling = FlingDetector.detectFling(e1.getX(), e1.getY(),
					e2.getX(), e2.getY(), velocityX, velocityY, this);
			flag = false;
			// Kind 1 shows the previous page with right-push animations, and kind 2 shows the next
			// page with left-push animations. Either kind is reported as handled even when there
			// is only one page, while any other kind returns false.
			if (1 == kindOfFling) {
				if (pageCount > 1) {
					flipper.setInAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_right_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_right_out));
					flipper.showPrevious();
					// ViewFlipper wraps around at either end, and the indicator follows whichever
					// child is displayed.
					selectIcon(flipper.getDisplayedChild());
				}
				flag = true;
			} else if (2 == kindOfFling) {
				if (pageCount > 1) {
					flipper.setInAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_left_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_left_out));
					flipper.showNext();
					selectIcon(flipper.getDisplayedChild());
				}
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public final void onBackPressedAction() {
		finish();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the detector before normal dispatch, so flings are seen over the
		// grids too. The detector's result is ignored, and child views still receive the event.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

}
