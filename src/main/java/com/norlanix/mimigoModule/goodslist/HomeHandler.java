/*
 * Runs the panel's UI work, switching on msg.what. Message 1 turns panel.categories into a title
 * row plus a content block per category. Style 1 puts the big square on the left, style 2 puts it
 * on the right, and anything else gives an image list; each block shows up to six items. Every
 * cell goes into panel.cellViews with a top and bottom taken from panel.currentY. Message 6
 * reloads the data, and message -9999 decodes a downloaded image file into the cell the message
 * carries.
 */
package com.norlanix.mimigoModule.goodslist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.mimigoModule.act.LayoutIds;
import com.norlanix.mimigoModule.act.ViewIds;
import com.norlanix.mimigoModule.po.HomeCatePo;
import com.norlanix.mimigoModule.view.HomeItemView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Created in HomeSection's field initializer with the no-argument Handler constructor, so it runs
 * on the looper of the thread that constructs the HomeSection.
 */
final class HomeHandler extends Handler {
	final HomeSection panel;
	
	HomeHandler(HomeSection panel) {
		this.panel= panel;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		if(1 == msg.what) {
			// Reset before building because every HomeItemView made below, including those from
			// addImageRow, is appended here; the scroll listener and loadVisibleImages walk this
			// list.
			panel.cellViews = new ArrayList();
			//Add content to scroll view
			if(panel.categories != null && panel.categories.size() > 0){
				for(int index=0; index<panel.categories.size(); index++) {
					HashMap cate = (HashMap)panel.categories.get(index);
					// Holds "1", "2" or "0" as set by HomeDataCallback; any value other than 1 or
					// 2 falls to the image-list branch.
					String templateStyle = (String) cate.get(HomeSection.keys[2]);
					
					//LAYOUT INFLATE-------------------------------------------------------------------------
					LinearLayout scrollContainer = panel.container;
					//Title
					View titleView = panel.inflater.inflate(LayoutIds.view_homeitem_title, null);
					RelativeLayout titleContainer = (RelativeLayout)titleView;
					// Title rows span the full width less titleMargin on each side and have a
					// fixed titleHeight, unlike content blocks, which setItemLayout sizes.
					LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)panel.titleHeight);
					titleParams.leftMargin = (int)panel.titleMargin;
					titleParams.rightMargin = (int)panel.titleMargin;
					titleContainer.setLayoutParams(titleParams);
					TextView titleTitle = (TextView) titleView.findViewById(ViewIds.title_homeitem_title);
					TextView titleInfo = (TextView) titleView.findViewById(ViewIds.info_homeitem_title);
					String titleText = (String) cate.get(HomeSection.keys[1]);
					String totalCount = (String) cate.get(HomeSection.keys[4]);
					titleTitle.setText(titleText);
					titleInfo.setText("24小时上新" + totalCount + "个宝贝");
					// After the title, currentY advances by titleHeight plus topPadding, the
					// block's top padding, so cell tops below are measured from the block's
					// content area.
					scrollContainer.addView(titleView);
					//Layout
					panel.currentY += panel.titleHeight + panel.topPadding;
					//Image cells data
					ArrayList catePos = (ArrayList) cate.get(HomeSection.keys[3]);
					
					// Style 1: the big square is on the left, two small squares are stacked on its
					// right, and a row of three follows below.
					if(templateStyle.equals("1")){
						//Layout show from top-left:LY01
						LinearLayout topView = panel.container;
						View top1View = panel.inflater.inflate(LayoutIds.view_homtemplate_topleft, null);
						panel.setItemLayout(top1View,panel.topTemplateHeight);
						if(catePos != null && catePos.size() > 0) {
							//Big square:LY011
							float bigWidth = 2 * panel.cellWidth + panel.spacing;
							float top = panel.currentY + panel.spacing;
							float bottom = top + bigWidth;
							LinearLayout top1Big = (LinearLayout) top1View.findViewById(ViewIds.layout_big_hometemplate_topleft);
							HomeItemView top1BigItemView = new HomeItemView(panel.activity,bigWidth,bigWidth,panel.spacing,
									0f,top,bottom,panel.sdCardPath,panel.imagePrefix,panel.loadImagePath);
							// Item 0 fills the big square with its big picture; the size check
							// above guarantees that item 0 exists.
							top1BigItemView.bind((HomeCatePo)catePos.get(0),((HomeCatePo)catePos.get(0)).getBigPic());
							top1BigItemView.clickListener = new HomeCellClickListener(panel);
							top1Big.addView(top1BigItemView.itemView);
							top1BigItemView.handler = panel.handler;
							panel.cellViews.add(top1BigItemView);
							//1st square:LY012
							top = panel.currentY + panel.spacing;
							bottom = top + panel.cellWidth;
							LinearLayout top1First = (LinearLayout) top1View.findViewById(ViewIds.layout11_hometemplate_topleft);
							HomeItemView top1FirstItemView = new HomeItemView(panel.activity, panel.cellWidth,panel.cellWidth,panel.spacing,
									panel.spacing,top,bottom,panel.sdCardPath,panel.imagePrefix,panel.loadImagePath);
							// Items 1 and 2 take the small squares with their small pictures, or
							// are bound empty when the category has fewer items. The second square
							// sits one cell and one gap below the first.
							if(catePos.size() >= 2) {
								top1FirstItemView.bind((HomeCatePo)catePos.get(1),((HomeCatePo)catePos.get(1)).getSmallPic());
							}else
								top1FirstItemView.bind(null,"");
							top1FirstItemView.clickListener = new HomeCellClickListener(panel);
							top1First.addView(top1FirstItemView.itemView);
							top1FirstItemView.handler = panel.handler;
							panel.cellViews.add(top1FirstItemView);
							//2nd square:LY013
							top = panel.currentY + 2 * panel.spacing + panel.cellWidth;
							bottom = top + panel.cellWidth;
							LinearLayout top1Second = (LinearLayout) top1View.findViewById(ViewIds.layout12_hometemplate_topleft);
							HomeItemView top1SecondItemView = new HomeItemView(panel.activity, panel.cellWidth,panel.cellWidth,panel.spacing,
									panel.spacing,top,bottom,panel.sdCardPath,panel.imagePrefix,panel.loadImagePath);
							if(catePos.size() >= 3) {
								top1SecondItemView.bind((HomeCatePo)catePos.get(2),((HomeCatePo)catePos.get(2)).getSmallPic());
							}else
								top1SecondItemView.bind(null,"");
							top1SecondItemView.clickListener = new HomeCellClickListener(panel);
							top1Second.addView(top1SecondItemView.itemView);
							top1SecondItemView.handler = panel.handler;
							panel.cellViews.add(top1SecondItemView);
							//Other 3 squares
							panel.currentY += 2 * panel.cellWidth + 2 * panel.spacing;
							LinearLayout top1Others = (LinearLayout) top1View.findViewById(ViewIds.layoutOther_hometemplate_topleft);
							// Items 3, 4 and 5 form the bottom row.
							panel.addImageRow(catePos,3,top1Others);
						}
						topView.addView(top1View);
					}else if(templateStyle.equals("2")) {
						//Layout show from top-right:LY02
						LinearLayout topView = panel.container;
						View top1View = panel.inflater.inflate(LayoutIds.view_homtemplate_topright, null);
						panel.setItemLayout(top1View,panel.topTemplateHeight);
						if(catePos != null && catePos.size() > 0) {
							//1st square:LY021
							float top = panel.currentY + panel.spacing;
							float bottom = top + panel.cellWidth;
							LinearLayout top1First = (LinearLayout) top1View.findViewById(ViewIds.layout11_hometemplate_topright);
							HomeItemView top1FirstItemView = new HomeItemView(panel.activity, panel.cellWidth,panel.cellWidth,panel.spacing,
									0f,top,bottom,panel.sdCardPath,panel.imagePrefix,panel.loadImagePath);
							if(catePos.size() >= 2) {
								top1FirstItemView.bind((HomeCatePo)catePos.get(1),((HomeCatePo)catePos.get(1)).getSmallPic());
							}else
								top1FirstItemView.bind(null,"");
							top1FirstItemView.clickListener = new HomeCellClickListener(panel);
							top1First.addView(top1FirstItemView.itemView);
							top1FirstItemView.handler = panel.handler;
							panel.cellViews.add(top1FirstItemView);
							//2nd square:LY022
							top = panel.currentY + 2 * panel.spacing + panel.cellWidth;
							bottom = top + panel.cellWidth;
							LinearLayout top1Second = (LinearLayout) top1View.findViewById(ViewIds.layout12_hometemplate_topright);
							HomeItemView top1SecondItemView = new HomeItemView(panel.activity, panel.cellWidth,panel.cellWidth,panel.spacing,
									0f,top,bottom,panel.sdCardPath,panel.imagePrefix,panel.loadImagePath);
							if(catePos.size() >= 3) {
								top1SecondItemView.bind((HomeCatePo)catePos.get(2),((HomeCatePo)catePos.get(2)).getSmallPic());
							}else
								top1SecondItemView.bind(null,"");
							top1SecondItemView.clickListener = new HomeCellClickListener(panel);
							top1Second.addView(top1SecondItemView.itemView);
							top1SecondItemView.handler = panel.handler;
							panel.cellViews.add(top1SecondItemView);
							//Big square:LY023
							float bigWidth = 2 * panel.cellWidth + panel.spacing;
							top = panel.currentY + panel.spacing;
							bottom = top + bigWidth;
							LinearLayout top1Big = (LinearLayout) top1View.findViewById(ViewIds.layout_big_hometemplate_topright);
							HomeItemView top1BigItemView = new HomeItemView(panel.activity,bigWidth,bigWidth,panel.spacing,
									panel.spacing,top,bottom,panel.sdCardPath,panel.imagePrefix,panel.loadImagePath);
							if(catePos.size() > 0) {
								top1BigItemView.bind((HomeCatePo)catePos.get(0),((HomeCatePo)catePos.get(0)).getBigPic());
							}else
								top1BigItemView.bind(null,"");
							top1BigItemView.clickListener = new HomeCellClickListener(panel);
							top1Big.addView(top1BigItemView.itemView);
							top1BigItemView.handler = panel.handler;
							panel.cellViews.add(top1BigItemView);
							//Other 3 squares
							panel.currentY += 2 * panel.cellWidth + 2 * panel.spacing;
							LinearLayout top1Others = (LinearLayout) top1View.findViewById(ViewIds.layoutOther_hometemplate_topright);
							panel.addImageRow(catePos,3,top1Others);
						}
						topView.addView(top1View);
					}else{
						//From the 5th block on,show in "image list" format
						LinearLayout topView = panel.container;
						// Categories after the first four show two rows of three small squares and
						// no big picture, in a block imageListHeight tall.
						LinearLayout listView = (LinearLayout) panel.inflater.inflate(LayoutIds.view_homtemplate_imagelist, null);
						panel.setItemLayout(listView,panel.imageListHeight);
						//1st row
						panel.addImageRow(catePos,0,listView);
						//2nd row
						panel.addImageRow(catePos,3,listView);
						topView.addView(listView);
					}
					
					// This adds the block's bottom padding, so the next category's title starts
					// below this block.
					panel.currentY += panel.padding;
				}
				
				// Once every block is built, the loading views give way to the scroll view. Cells
				// within two screens then start loading, and the scroll listener keeps loading and
				// recycling images as the user scrolls.
				panel.loadingImage.setVisibility(View.GONE);
				panel.messageText.setVisibility(View.GONE);
				panel.scrollView.setVisibility(View.VISIBLE);
				
				//Load images
				panel.loadVisibleImages();
				
				//Bind scroll listener
				panel.scrollView.setOnScrollListener(new HomeScrollListener(panel));
			}else {
				// With no categories, from a null or empty response, showMessage(null) shows the
				// no-content text.
				panel.showMessage(null);
			}
		}else if(6 == msg.what) {
			// HomeRetryListener posts this message when the retry text is tapped.
			panel.loadData();
		}else if(-9999 == msg.what) {
			// The message carries a cell's container view in obj, with its HomeItemView as tag.
			// The file path is the bundle's LOCALPATH and FILENAME strings joined.
			View imageContainer = (View) msg.obj;
			Bundle imageData = msg.getData();
			HomeItemView item = (HomeItemView)imageContainer.getTag();
			Bitmap imageItemBitmap = null;
			if(imageContainer != null) {
				String clientKey = imageData.getString("LOCALPATH");
				String imageName = imageData.getString("FILENAME");
				String localPath = clientKey + imageName;
				if(localPath != null && localPath.trim().length() > 0) {
					File localFile = new File(localPath);
					// If the file is missing, nothing changes and the cell keeps its current
					// content.
					if(localFile.exists()) {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						//Decode options
						{
							// The options decode full pixels rather than bounds only. Purgeable
							// and input-shareable let the system free the pixels and decode them
							// again later, and a 32 KB scratch buffer is supplied.
							opts.inJustDecodeBounds = false;
							opts.inDither = false;
							opts.inPurgeable = true;
							opts.inInputShareable = true;
							opts.inTempStorage = new byte[32 * 1024];
						}
						
						//Real local decode
						{
							FileInputStream inputStream = null;
							try {
								inputStream = new FileInputStream(localFile);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
							if(inputStream != null) {
								try {
									// Decodes through the open stream's file descriptor; the
									// finally block closes the stream whether or not decoding
									// succeeds.
									imageItemBitmap = BitmapFactory.decodeFileDescriptor(inputStream.getFD(),null,opts);
								} catch (IOException e) {
									e.printStackTrace();
								}finally {
									if(inputStream != null) {
										try {
											inputStream.close();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							}
							if(imageItemBitmap != null) {
								// outWidth is the decoded width, so dividing the bitmap width by
								// this ratio gives the cell width. A 600-pixel image in a
								// 300-pixel cell gives ratio 2 and fitWidth 300.
								double widthRatio = (double) opts.outWidth / item.width;
								ImageView target = item.imageView;
								//Square size scaled to the cell width
								int fitWidth = (int) (imageItemBitmap.getWidth() / widthRatio);
								RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
								// Setting both sides to fitWidth makes the image view a square as
								// wide as the cell, whatever the image's shape.
								params.width = params.height = fitWidth;
								// loadStarted is cleared now that the image is in place.
								item.loadStarted = false;
								item.bitmap = imageItemBitmap;
								target.setImageDrawable(new BitmapDrawable(item.bitmap));
							}
						}
					}
				}
			}
		}
	}
	
}
