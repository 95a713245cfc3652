/*
 * Parses the place detail response into activity.shop and activity.actions, then signals the
 * screen's load handler. An empty response or onError shows a failure message. A JSON "error_code"
 * forwards "error_msg" with code 48. On success the callback downloads the shop image, or sends
 * code 5 when the image path resolves outside the image directory. It then collects the events and
 * sends code 13.
 */
package com.norlanix.nBJ.where;

import com.norlanix.mimigo.model.ShopPo;
import com.norlanix.nBJ.where.adapter.SpaceActionAdapter;
import com.norlanix.util.DownloadThread;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StorageUtils;
import com.norlanix.util.StringUtils;
import com.norlanix.app.network.FetchCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WhereDetailResponseCallback implements FetchCallback
{
	final WhereDetailActivity activity;

	WhereDetailResponseCallback(WhereDetailActivity whereDetailActivity)
	{
		activity = whereDetailActivity;
	}

	@Override
	public final void onError()
	{
		WhereDetailActivity.showLoadFailed(activity, "没有商户详细信息");
	}

	@Override
	public final void onResult(String result) throws JSONException
	{
		if (result == null || "".equals(result))
		{
			WhereDetailActivity.showLoadFailed(activity, "没有商户详细信息");
			return;
		}
		JSONObject jsonObj = new JSONObject(result);
		if (jsonObj.has("error_code"))
		{
			HandlerUtil.sendMessage(activity.loadHandler, 48, jsonObj.get("error_msg"));
			return;
		}
		// Both fields are replaced only after the error check, so an error reply keeps the
		// previously shown data.
		activity.actions = new LinkedList();
		activity.shop = new ShopPo();
		// Fields are mapped by JSON key, not by setter name: "phone" goes to city, "pic" to phone,
		// "grade" to latitude and "event_num" to score. WhereDetailClickListener reads the data
		// back through the same getters.
		activity.shop.setAddress(jsonObj.getString("addr"));
		activity.shop.setDescription(StringUtils.encode(StringUtils.decode(jsonObj.getString("bus_line"))));
		activity.shop.setDistrict(jsonObj.getString("shop_desc"));
		activity.shop.setScore(jsonObj.getInt("event_num"));
		activity.shop.setLatitude(jsonObj.getDouble("grade"));
		activity.shop.setShopId(jsonObj.getInt("id"));
		activity.shop.setLongitude(jsonObj.getDouble("one_consume"));
		activity.shop.setCity(jsonObj.getString("phone"));
		activity.shop.setPhone(jsonObj.getString("pic"));
		activity.shop.setLogoUrl(jsonObj.getString("remark"));
		activity.shop.setImageUrl(StringUtils.decode(StringUtils.encode(jsonObj.getString("shop_hours"))));
		activity.shop.setName(jsonObj.getString("title"));
		activity.shop.setWebsite(jsonObj.getString("interest_id"));
		String path = activity.shop.getPhone();
		if (!StringUtils.isEmpty(path))
		{
			String url = PreferenceHelper.getStringOrEmpty(activity, "pref.host_url_image_prefix") + path;
			String sdCard = StorageUtils.getSdCardPath();
			// For path "a/b.jpg", filePrefix is sdCard + imageDirectory + "/a/", tail is "/b.jpg"
			// and fileName is "/b"; a tail with no dot is kept whole as the name.
			String filePrefix = sdCard + WhereDetailActivity.imageDirectory + "/" + path.substring(0, path.lastIndexOf("/") + 1);
			String tail = path.substring(path.lastIndexOf("/"));
			String fileName = tail.lastIndexOf(".") < 0 ? tail : tail.substring(0, tail.lastIndexOf("."));
			// A path such as "../x.jpg" canonicalizes outside the image directory, so no download
			// starts and the handler shows its default image instead.
			if (isWithinDirectory(sdCard + WhereDetailActivity.imageDirectory, filePrefix + fileName))
			{
				new DownloadThread(url, filePrefix, fileName, activity.shopImageHandler, activity.hasNetwork).start();
			}
			else
			{
				HandlerUtil.sendMessage(activity.shopImageHandler, 5);
			}
		}
		int score = activity.shop.getScore();
		// Events are read only when event_num is positive; with zero the actions list stays empty
		// and "events" is never read.
		if (score > 0)
		{
			JSONArray jsonArray = jsonObj.getJSONArray("events");
			for (int index = 0; index < jsonArray.length(); index++)
			{
				JSONObject event = jsonArray.getJSONObject(index);
				HashMap actionMap = new HashMap();
				// The id is stored as a String because WhereDetailActionClickListener casts
				// keys[0] back to String.
				actionMap.put(SpaceActionAdapter.keys[0], "" + event.getInt("event_id"));
				actionMap.put(SpaceActionAdapter.keys[1], event.getString("creator_avatar"));
				actionMap.put(SpaceActionAdapter.keys[2], event.getString("msg"));
				actionMap.put(SpaceActionAdapter.keys[3], event.getString("start_time"));
				activity.actions.add(actionMap);
			}
		}
		HandlerUtil.sendMessage(activity.loadHandler, 13);
	}

	/**
	 * Canonicalizes both paths, resolving ".." segments, and requires the target to start with the
	 * base plus a separator, so the base itself does not count. An IOException yields false.
	 */
	private static boolean isWithinDirectory(String baseDir, String target)
	{
		try
		{
			String basePath = new File(baseDir).getCanonicalPath();
			String targetPath = new File(target).getCanonicalPath();
			return targetPath.startsWith(basePath + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
