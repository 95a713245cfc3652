/*
 * Applies the UI changes for the detail page on the handler's thread; callbacks post numbered
 * messages here rather than touching views. Message 15 fills the goods views and then starts the
 * comment request, 3, 8, 5 and 4 follow the comment load, 9 shows an error and 6 reloads comments.
 */
package com.norlanix.mimigoModule.goodslist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norlanix.mimigoModule.act.StringIds;
import com.norlanix.mimigoModule.adapter.ProductImageAdapter;

import java.util.ArrayList;

/**
 * 商品的详细信息的界面展示处理
 * 
 */
final class DetailUiHandler extends Handler {

	final GoodsDetailView page;

	DetailUiHandler(GoodsDetailView goodsDetailView) {
		this.page = goodsDetailView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 15: // 商品数据已加载
			if (this.page.goods != null) {
				this.page.nameText.setText(this.page.goods.getName());
				this.page.countText.setText(this.page.goods.getPraiseNum() + "");
				this.page.priceText
						.setText("￥" + this.page.goods.getPrice());
				if (this.page.detailImages != null
						&& this.page.detailImages.size() > 0) {
					this.page.imageAdapter = new ProductImageAdapter(
							this.page.activity, this.page.detailImages);
					this.page.imageList.setAdapter(this.page.imageAdapter);
					this.page.loadDetailImages();
					// Selects the first image and resizes the main image to itemSize before its
					// download starts.
					this.page.selectImage(0, true);
					this.page.imageList
							.setOnItemClickListener(new ImageItemClickListener(
									this.page));
				} else {
					this.page.mainImage.setVisibility(View.GONE);
				}

				this.page.priceText.setOnClickListener(new BuyClickListener(
						this.page));

				this.page.contentLayout.setVisibility(View.VISIBLE);
				this.page.loadingImage.setVisibility(View.GONE);
				this.page.messageText.setVisibility(View.GONE);
			}

			// Runs even when goods is null, but loadComments does nothing in that case.
			this.page.loadComments();
			break;

		case 9: // 商品数据加载失败
			this.page.contentLayout.setVisibility(View.GONE);
			this.page.loadingImage.setVisibility(View.GONE);

			// The senders of 9 in the shown code pass a message string as obj.
			String errorStr = message.obj.toString();
			if (errorStr != null && errorStr.length() > 0) {
				this.page.messageText.setText(errorStr);
			} else {
				this.page.messageText.setText(this.page.resources
						.getString(StringIds.text_nocontent));
			}
			this.page.messageText.setVisibility(View.VISIBLE);
			break;

		case 3: // 开始加载评论
			this.page.moreButton.setText(this.page.resources
					.getString(StringIds.text_loading_comment));
			break;

		case 5: // 下一页评论已加载
			ArrayList list = (ArrayList) message.obj;
			// Child index where the new rows will start, taken before appending, so avatar tags
			// line up with commentList children.
			int positon = page.comments.size();

			this.page.appendComments(list);
			if (list != null && list.size() > 0) {
				this.page.showComments(list, positon);
				this.page.updateMoreButton(list.size());
			} else {
				this.page.updateMoreButton(0);
			}

			// The page number arrives from CommentPageCallback in arg1.
			this.page.nextPage = message.arg1;
			break;

		case 4: // 下一页评论加载失败
			this.page.moreButton.setText(this.page.resources
					.getString(StringIds.text_clicktoloading));
			this.page.moreButton
					.setOnClickListener(new LoadMoreClickListener(
							this.page));
			break;

		case 8: // 第一页评论已加载
			this.page.totalText.setText(this.page.totalComments + "");
			if (this.page.comments != null && this.page.comments.size() > 0) {
				this.page.showComments(this.page.comments, 0);
				// The own comment was added locally, not by the server, so it is left out when
				// judging whether a full page of 20 arrived.
				this.page
						.updateMoreButton(this.page.hasOwnComment ? this.page.comments
								.size() - 1
								: this.page.comments.size());
			} else {
				this.page.showCommentMessage(null);
			}
			break;

		case 6: // 重新加载评论
			this.page.loadComments();
			break;
		}
	}
}
