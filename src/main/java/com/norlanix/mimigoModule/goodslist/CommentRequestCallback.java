/*
 * Handles the first page of comments: reads the server total, parses the list, appends the goods'
 * own description as an extra comment, stores everything on the page and posts message 8 so the
 * handler renders it. On failure the more button becomes a retry button.
 */
package com.norlanix.mimigoModule.goodslist;

import com.norlanix.mimigoModule.act.StringIds;
import com.norlanix.mimigoModule.po.CommentPo;
import com.norlanix.util.HandlerUtil;
import com.norlanix.mimigoModule.http.ResultCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentRequestCallback implements ResultCallback {

	final GoodsDetailView page;

	CommentRequestCallback(GoodsDetailView goodsdetailview) {
		this.page = goodsdetailview;
	}

	@Override
	public final void onFailure() {
		this.page.moreButton.setText(this.page.resources
				.getString(StringIds.text_clicktoloading));
		this.page.moreButton
				.setOnClickListener(new CommentReloadClickListener(this.page));
	}

	@Override
	public final void onSuccess(String result) throws JSONException {
		ArrayList list = new ArrayList();

		if(result!=null&&!"".equals(result)){
			JSONObject modelStr= new JSONObject(result);
			this.page.totalComments = modelStr.getInt("total");
		}
		
		ArrayList models = GoodsDetailView.parseComments(result);
		if (models != null && models.size() > 0) {
			list.addAll(models);
		}

		String comment = this.page.goods.getDescription();
		if (comment != null && comment.length() > 0) {
			// The description becomes a comment with id 0, placed after the server comments;
			// hasOwnComment lets message 8 leave it out of the page-size check.
			CommentPo ownComment = new CommentPo();
			ownComment.setId(0);
			ownComment.setUsername(this.page.goods.getUsername());
			ownComment.setUserId(this.page.goods.getUserId());
			ownComment.setAvatar(this.page.goods.getAvatar());
			ownComment.setComment(comment);
			ownComment.setCreatedOn(this.page.goods.getSaveTime());
			list.add(ownComment);

			this.page.hasOwnComment = true;
			this.page.totalComments++;
		}

		this.page.appendComments(list);
		HandlerUtil.sendMessage(page.uiHandler, 8);
	}
}
