/*
 * Holds the state and views of one goods detail screen and drives its loading. After construction,
 * initViews must run before startRequest, because the request and its callbacks read vvid,
 * resources and the views they fill. The goods request leads to message 15, which fills the views,
 * starts image downloads and requests the first comment page; comment and image results come back
 * through uiHandler and imageHandler, which change the fields here. Image URLs map to cache files
 * under cachePath, cacheSubDir and the URL's own directory, and each download is tagged so
 * imageHandler knows which view to update.
 */
package com.norlanix.mimigoModule.goodslist;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norlanix.mimigoModule.act.DimenRes;
import com.norlanix.mimigoModule.act.DrawableRes;
import com.norlanix.mimigoModule.act.LayoutIds;
import com.norlanix.mimigoModule.act.StringIds;
import com.norlanix.mimigoModule.act.ViewIds;
import com.norlanix.mimigoModule.adapter.ProductImageAdapter;
import com.norlanix.mimigoModule.po.CommentPo;
import com.norlanix.mimigoModule.po.GoodsPo;
import com.norlanix.mimigoModule.http.FileDownloadThread;
import com.norlanix.mimigoModule.http.HttpRequestTask;
import com.norlanix.util.HandlerUtil;
import com.norlanix.mimigoModule.http.StorageUtil;
import com.norlanix.mimigoModule.http.ToastUtil;
import com.norlanix.mimigoModule.prefs.PrefHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoodsDetailView {

	public Activity activity;
	public Resources resources;

	public RelativeLayout contentLayout;
	public TextView messageText;
	public ImageView loadingImage;
	public ScrollView scrollView;

	public ImageView mainImage;
	public TextView nameText;
	public TextView priceText;
	public TextView countText;
	public ListView imageList;
	public int itemSize;

	public LinearLayout commentList;
	public TextView moreButton;

	public int goodsId;
	public String vvid;
	Handler callbackHandler;
	public boolean online;

	public GoodsPo goods;
	/**
	 * One HashMap per picture, keyed by ProductImageAdapter.KEYS; KEYS[3] holds the small URL,
	 * KEYS[4] the full URL and KEYS[5] the selection flag.
	 */
	ArrayList detailImages;
	ProductImageAdapter imageAdapter;

	public String cachePath;
	public String cacheSubDir;
	public String remoteBaseUrl;
	public LayoutInflater inflater;

	// 评论查询参数
	int totalComments = 0;
	int nextPage = 1;
	boolean hasOwnComment = false;
	/**
	 * Once true it stays true, and updateMoreButton then keeps the more button hidden.
	 */
	boolean noMoreComments = false;
	/**
	 * Stays null until the first non-empty append; it holds every comment shown, including the own
	 * comment.
	 */
	ArrayList comments = null;

	// 商品的详细信息的界面展示处理
	public Handler uiHandler = new DetailUiHandler(this);
	// 商品的详细信息组成部分的图片下载和显示
	Handler imageHandler = new ImageLoadHandler(this);
	public TextView totalText;


	/**
	 * Only stores arguments. The two handlers are created with the object using the no-argument
	 * Handler constructor, so they bind to the looper of the creating thread, which must have one.
	 */
	public GoodsDetailView(Activity activity, int id, Handler callbackHandler,
			boolean online) {
		this.goodsId = id;
		this.activity = activity;
		this.callbackHandler = callbackHandler;
		this.online = online;
	}

	public final void initViews() {
		resources = activity.getResources();
		inflater = activity.getLayoutInflater();
		// vvid is appended to every API URL and to the buy link.
		vvid = PrefHelper.getString(activity, "pref.mimigou_project_vvid", "");
		cachePath = StorageUtil.getSdCardPath(activity);
		cacheSubDir = PrefHelper.getString(activity, "pref.mimigou_project_loadImagePath", "");
		remoteBaseUrl = PrefHelper.getString(activity, "pref.mimigou_host_url_image_prefix", "");
		// itemSize is the pixel size used for the main image and for decoding downloads shown in
		// it.
		itemSize = resources.getDimensionPixelSize(DimenRes.size_product_image_init);

		contentLayout = (RelativeLayout) activity.findViewById(ViewIds.contentpanel);
		scrollView = (ScrollView) activity.findViewById(ViewIds.scrollview);
		mainImage = (ImageView) activity.findViewById(ViewIds.image_productdetail);
		nameText = (TextView) activity.findViewById(ViewIds.title_productdetail);
		countText = (TextView) activity.findViewById(ViewIds.textlike_productdetail);
		totalText = (TextView) activity.findViewById(ViewIds.textcomment_productdetail);
		priceText = (TextView) activity.findViewById(ViewIds.textprice_productdetail);
		imageList = (ListView) activity.findViewById(ViewIds.imagelist_productdetail);
		commentList = (LinearLayout) activity.findViewById(ViewIds.layout_comment_productdetail);
		moreButton = (TextView) activity.findViewById(ViewIds.text_loading_comment_productdetail);
		loadingImage = (ImageView) activity.findViewById(ViewIds.image_loading_mimigo);
		messageText = (TextView) activity.findViewById(ViewIds.text_loading);
	}

	public final void startRequest() {
		// When offline, the request is skipped and error message 9 is shown right away.
		if (online) {
			new HttpRequestTask(this.activity,
					"http://www.shopping.example/api.php/v2/goods/show/" + goodsId + "?vvid=" + vvid,
					new GoodsRequestCallback(this));
		} else {
			HandlerUtil.sendMessage(uiHandler, 9, resources.getString(StringIds.text_nonetwork));
		}
	}

	public final String getShareUrl(String mode) {
		return "http://www.shopping.example/api.php/v2/goods/share/" + goodsId + "?mode=" + mode + "&vvid=" + vvid;
	}

	/**
	 * Returns an empty list, never null, for null or empty input or an empty-string "list";
	 * otherwise each array item needs all six fields, or getInt/getString throws JSONException.
	 */
	static ArrayList parseComments(String modelStr) throws JSONException {
		ArrayList tempList = new ArrayList();
		if (modelStr != null && !"".equals(modelStr)) {
			JSONObject jo = new JSONObject(modelStr);
			if (!"".equals(jo.get("list"))) {
				JSONArray jsonList = jo.getJSONArray("list");
				if (jsonList != null && jsonList.length() > 0) {
					for (int j = 0; j < jsonList.length(); j++) {
						JSONObject item = jsonList.getJSONObject(j);
						CommentPo comment = new CommentPo();
						comment.setId(item.getInt("id"));
						comment.setUserId(item.getInt("user_id"));
						comment.setAvatar(item.getString("avatar"));
						comment.setUsername(item.getString("username"));
						comment.setComment(item.getString("comment"));
						comment.setCreatedOn(item.getInt("created_on"));
						tempList.add(comment);
					}
				}
			}
		}

		return tempList;
	}

	final void loadComments() {
		// Without goods there is nothing to request, so it returns silently.
		if (goods != null) {
			HandlerUtil.sendMessage(uiHandler, 3);

			if (online) {
				StringBuffer url = new StringBuffer();
				url.append(
						"http://www.shopping.example/api.php/v2/goods_comment/show/")
						.append(goodsId + "");
				url.append("?page=1&vvid=").append(vvid);
				// The page size of 20 must match the threshold in updateMoreButton.
				url.append("&page_num=20");
				new HttpRequestTask(this.activity, url.toString(),
						new CommentRequestCallback(this));
			} else {
				ToastUtil.show(this.activity,
						this.resources.getString(StringIds.text_nonetwork));
				showCommentMessage(resources
						.getString(StringIds.text_nonetwork));
			}
		}
	}

	/**
	 * size is the number of server comments just received, and a page shorter than 20 means there
	 * is no further page; e.g. 20 shows the more button, while 7 hides it and sets noMoreComments.
	 */
	final void updateMoreButton(int size) {
		if (noMoreComments) {
			moreButton.setVisibility(View.GONE);
		} else {
			if (size < 20) {
				noMoreComments = true;
				moreButton.setVisibility(View.GONE);
			} else {
				moreButton.setText(resources
						.getString(StringIds.text_showmore));
				moreButton.setOnClickListener(new LoadMoreClickListener(this));
			}
		}
	}

	/**
	 * Marks one image as selected in the adapter data, shows the loading placeholder in mainImage
	 * and downloads the full-size picture at that position; a missing adapter or an out-of-range
	 * position returns without change. When flag is true, the main image is also reset to an
	 * itemSize square.
	 */
	final void selectImage(int positon, boolean flag) {
		if (imageAdapter == null || positon >= imageAdapter.getCount()) {
			return;
		}

		for (int i = 0; i < imageAdapter.getCount(); i++) {
			HashMap imgData = (HashMap) imageAdapter.getItem(i);
			if (positon == i) {
				imgData.put(ProductImageAdapter.KEYS[5], "1");
			} else {
				imgData.put(ProductImageAdapter.KEYS[5], "0");
			}
		}
		imageAdapter.notifyDataSetChanged();

		if (flag) {
			ViewGroup.LayoutParams lp = mainImage.getLayoutParams();
			lp.width = itemSize;
			lp.height = itemSize;
			mainImage.setLayoutParams(lp);
		}

		mainImage.setBackgroundResource(DrawableRes.loading_default);

		HashMap data = (HashMap) imageAdapter.getItem(positon);
		String imageUrl = (String) data.get(ProductImageAdapter.KEYS[4]);

		if (imageUrl != null && imageUrl.length() > 0
				&& !"null".equals(imageUrl) && !hasParentSegment(imageUrl)) {
			// Trace for "a/b/c.jpg": dirPath is "a/b/", the cache directory is
			// cachePath+cacheSubDir+"a/b/" and fileName is "c"; a name containing "!", such as
			// "c.jpg!s", keeps its full name.
			String dirPath = imageUrl.substring(0,
					imageUrl.lastIndexOf("/") + 1);
			String imgPath = cachePath.concat(cacheSubDir).concat(dirPath);
			String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			if (-1 == (fileName.indexOf("!")) && -1 != fileName.lastIndexOf(".")) {
				fileName = fileName.substring(0, fileName.lastIndexOf("."));
			}

			// Tagged TAG_DETAIL so imageHandler loads the result into mainImage.
			FileDownloadThread thread = new FileDownloadThread(this.remoteBaseUrl.concat(imageUrl), imgPath,
					fileName, this.imageHandler, ImageLoadHandler.TAG_DETAIL,
					this.online);
			thread.start();
		}

		scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * Appends to the shared comments list; null or empty input changes nothing.
	 */
	final void appendComments(ArrayList comments) {
		if (comments != null && comments.size() > 0) {
			if (this.comments == null || (this.comments.size() == 0)) {
				this.comments = new ArrayList();
				this.comments.addAll(comments);
			} else {
				this.comments.addAll(comments);
			}
		}
	}

	/**
	 * Inflates one row per comment into commentList and then starts avatar downloads. position
	 * must equal the child index of the first new row, since the avatar tags are built from it.
	 */
	final void showComments(ArrayList comments, int position) {
		if (comments == null || comments.size() <= 0) {
			return;
		}

		for (int i = 0; i < comments.size(); i++) {
			CommentPo sp = (CommentPo) comments.get(i);

			View view = inflater.inflate(LayoutIds.listitem_product_comment,
					null);
			TextView title = (TextView) view
					.findViewById(ViewIds.title_listitem_produce_comment);
			TextView content = (TextView) view
					.findViewById(ViewIds.content_listitem_produce_comment);
			TextView timestr = (TextView) view
					.findViewById(ViewIds.timestr_listitem_produce_comment);

			title.setText(sp.getUsername());
			content.setText(sp.getComment());

			// 服务端时间为秒，补足毫秒
			Date date = new Date(Long.parseLong(new StringBuilder(String.valueOf(sp
					.getCreatedOn())).append("000").toString()));
			timestr.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));

			commentList.addView(view);
		}

		loadCommentImages(comments, position);
	}

	/**
	 * Downloads the small picture of every detail image; the tag "tag_imagelist_"+i equals
	 * TAG_LIST plus the adapter index, which imageHandler parses back.
	 */
	final void loadDetailImages() {
		if (detailImages != null && detailImages.size() > 0) {
			for (int i = 0; i < detailImages.size(); i++) {
				HashMap data = (HashMap) detailImages.get(i);
				String imageUrl = (String) data
						.get(ProductImageAdapter.KEYS[3]);

				if (imageUrl != null && imageUrl.length() > 0
						&& !"null".equals(imageUrl)
						&& !hasParentSegment(imageUrl)) {
					String dirPath = imageUrl.substring(0,
							imageUrl.lastIndexOf("/") + 1);
					String imgPath = cachePath.concat(cacheSubDir).concat(
							dirPath);
					String fileName = imageUrl.substring(imageUrl
							.lastIndexOf("/") + 1);
					if (-1 == (fileName.indexOf("!")) && -1 != fileName.lastIndexOf(".")) {
						fileName = fileName.substring(0,
								fileName.lastIndexOf("."));
					}

					FileDownloadThread thread = new FileDownloadThread(
							this.remoteBaseUrl.concat(imageUrl), imgPath, fileName,
							this.imageHandler, "tag_imagelist_" + i,
							this.online);
					thread.start();
				}
			}
		}
	}

	/**
	 * Downloads avatars tagged TAG_COMMENT plus position+i; e.g. rows added at position 20 get
	 * tags ending in 20, 21 and so on.
	 */
	private void loadCommentImages(ArrayList comments, int position) {
		if (comments != null && comments.size() > 0) {
			for (int i = 0; i < comments.size(); i++) {
				CommentPo sp = (CommentPo) comments.get(i);
				String imageUrl = sp.getAvatar();
				if (imageUrl != null && imageUrl.length() > 0
						&& !"null".equals(imageUrl)
						&& !hasParentSegment(imageUrl)) {
					String dirPath = imageUrl.substring(0,
							imageUrl.lastIndexOf("/") + 1);
					String imgPath = cachePath.concat(cacheSubDir).concat(
							dirPath);
					String fileName = imageUrl.substring(imageUrl
							.lastIndexOf("/") + 1);
					if (-1 == (fileName.indexOf("!")) && -1 != fileName.lastIndexOf(".")) {
						fileName = fileName.substring(0,
								fileName.lastIndexOf("."));
					}

					FileDownloadThread thread = new FileDownloadThread(
							this.remoteBaseUrl.concat(imageUrl), imgPath, fileName,
							imageHandler, "tag_commentlist_" + (position + i),
							this.online);
					thread.start();
				}
			}
		}
	}

	/**
	 * Marks comments as finished and shows message, or the no-comments text when message is null
	 * or empty; it is used for an empty first page and in offline mode.
	 */
	final void showCommentMessage(String message) {
		noMoreComments = true;
		if (message != null && message.length() > 0) {
			moreButton.setText(message);
		} else {
			moreButton.setText(resources
					.getString(StringIds.text_nocontent_comment));
		}
	}

	/**
	 * Splits on both slash and backslash and reports any ".." segment, e.g. "a/../b.jpg" gives
	 * true and "a..b.jpg" gives false; callers skip such URLs, so the joined cache path has no
	 * parent-directory step.
	 */
	private static boolean hasParentSegment(String imageUrl) {
		String[] parts = imageUrl.split("[/\\\\]");
		for (int i = 0; i < parts.length; i++) {
			if ("..".equals(parts[i])) {
				return true;
			}
		}
		return false;
	}
}
