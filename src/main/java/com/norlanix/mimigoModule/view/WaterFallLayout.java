/*
 * Builds a two-column waterfall of goods cells inside a scroll view's container. The constructor
 * works out the column width from the screen width and margin and sets up the per-column arrays.
 * addGoods skips goods whose id was seen before, sizes each cell to keep the picture's aspect
 * ratio, appends it to the shortest column and starts its image download. This class never assigns
 * columns, so a cell is added to the screen only when columns holds an entry for the chosen
 * column. itemCount also advances for zero-width goods, which are not shown, so item indexes can
 * have gaps.
 */
package com.norlanix.mimigoModule.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;

import com.norlanix.mimigoModule.act.DimenRes;
import com.norlanix.mimigoModule.act.ViewIds;
import com.norlanix.mimigoModule.po.GoodsPo;
import com.norlanix.mimigoModule.http.StorageUtil;
import com.norlanix.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;

//瀑布流布局窗口
public final class WaterFallLayout { 

	/**
	 * Next item index; it counts zero-width goods but not duplicates.
	 */
	public int itemCount = 0;
	//所有内容,此处仅保留商品,如果需要扩展到其他内容,需要扩展GoodsPo,不过目前的商品字段已经足将全部内容容纳下
	public HashMap<Integer, GoodsPo> positionToGoods;//位置--元素对照表
	/**
	 * Item index to image URL, filled only for cells that were placed in a column.
	 */
	public HashMap positionToUrl;
	//瀑布流的列容器,0,1
	public ArrayList<LinearLayout> columns;
	public PageReadyCallback listener;
	//每一列当前的高度
	public int[] columnHeights;
	//每一列容纳的元素个数
	public int[] columnCounts;
	//每一列对应于item在itemViews中的index的映射
	public HashMap<Integer, Integer>[] columnIndexMaps = null;
	//对应每一列当前最后一个的索引值
	public int[] lastIndexes;
	//每一列对应最后一行的索引值（从0开始）
	public int[] lastRowIndexes;
	//滚动视图高度
	public int scrollHeight;
	//列宽度
	public int columnWidth;//pixel
	//列外边距
	public int itemMargin = 0;
	//处理器
	public Handler handler;
	//已经成功加载过的商品ID
	public SparseBooleanArray loadedIds = new SparseBooleanArray();
	
	String serverPath;
	String localPath;
	//界面回调
	ItemSelectListener callback;
	//上下文
	public Context context;
	
	//滚动视图
	public WaterFallScrollView scrollView;
	//内部容器
	public LinearLayout container;
	//当前窗口对应的Activity
	public Activity activity;
	String cacheDir;
	
	Handler uiHandler;	
	
	//找到最短一列,返回列索引
	private static int shortestColumn(int[] columnHeights){
		//判断最短的列
		int shortest_c = 0;
		//找到最短的一列
		for (int i = 0, lgh = columnHeights.length; i < lgh; i++) {
			// Strict less-than keeps ties on the lower index: heights {300, 300} pick column 0.
			if (columnHeights[i] < columnHeights[shortest_c]) {
				shortest_c = i;
			}
		}
		
		return shortest_c;
	}
	
    /**
     * Each element must be a GoodsPo, or the cast throws.
     */
    public final void addGoods(ArrayList goodsList){	
    	for (int i = 0; i < goodsList.size(); i++) {
        	//防止重复加点
        	if (loadedIds != null && loadedIds.size()>0 && loadedIds.get(((GoodsPo)goodsList.get(i)).getGoodsId())) {
        		//如果商品的id已经存在则不再继续添加
        		continue;
        	}    	
        	// The id is recorded before the width check, so a zero-width goods entry also blocks
        	// later copies.
        	loadedIds.append(((GoodsPo)goodsList.get(i)).getGoodsId(), true);
    		
    		GoodsPo po = (GoodsPo) goodsList.get(i);
    		 //目标行索引
    		int target_r = (int) Math.ceil((double)itemCount / 2.0);
    		//放置的列
    		int target_c = 0;
    		//view索引
    		int index = itemCount;
    			//宽度为0的商品不显示
    			if (po.getWidth() != 0) {
    			
    			WaterFallItemView item = new WaterFallItemView(context,localPath);
    			//索引
    			item.index = index;
    			//处理器
    			item.handler = handler;
    			//行索引
    			item.rowIndex = target_r;
    			//图片url为pic,即商品的图片地址
    			item.imageUrl = po.getPic();
    			//标题为price
    			item.title = new StringBuilder().append("\uffe5").append(po.getPrice()).toString();
    			// Keeps the picture's aspect ratio at column width: a 340 px column and a 400×800
    			// picture give 680.
    			float height = this.columnWidth * po.getHeight() / po.getWidth();
    			float columnWidth = this.columnWidth;
    			item.localRoot = cacheDir;
    			item.serverBase = serverPath;
    			
    			//宽度
    			item.columnWidth = columnWidth;
    			//高度
    			item.height = height;
    			//外边距
    			item.margin = itemMargin;
    			
    			//set to itemView
    			item.textView.setText(item.title);
    			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) columnWidth, (int) height);
    			// The margin goes on the top and bottom only; column spacing comes from the width
    			// formula.
    			params.setMargins(0, this.itemMargin,0, this.itemMargin);
    			item.itemView.setLayoutParams(params);
    			item.itemView.setOnClickListener(new WaterFallItemClickHandler(item));
    			item.itemView.setTag(item.self);
    			
    			positionToGoods.put(index, po);
    			
    			// Height added to the column, margins included: 680 + 2 × 8 = 696.
    			int h = (int) height + itemMargin*2;
    			
    			String url = item.imageUrl;

    			//判断最短的列
    			target_c = shortestColumn(columnHeights);
    			
    			// When no column view exists, the cell is built and its download still starts, but
    			// its column fields stay unset.
    			if (columns != null && target_c < columns.size()) {
    				//设置该view对应的列位置
        			item.column = target_c;
        			//更新当前列高度
        			columnHeights[target_c] += h;
					positionToUrl.put(item.index,url);
        			//将该view放入队列中
        			((LinearLayout)columns.get(target_c)).addView(item.itemView);
        			//对应列的总个数+1
        			lastIndexes[target_c] += 1;
        			// Maps a column's ordinal to its total height after that cell: the first cell
        			// of column 0 gives key 0 and value 696.
        			columnIndexMaps[target_c].put(lastIndexes[target_c], columnHeights[target_c]);
        			lastRowIndexes[target_c] = lastIndexes[target_c];
    			}
    			
    			//开始加载(开启线程)
        		item.startLoad();
    			//点击
    			item.listener = new GoodsItemClickListener(this);
    			}
    		// Duplicates skip this increment through the continue above.
    		itemCount++;
    	}
    }
    
	//构造方法,设置基本属性并获得容器
    public WaterFallLayout(Context context,WaterFallScrollView scrollView, String serverPath, String localPath,ItemSelectListener callback) {
    	this.context = context;
    	// Folder for downloaded images; each cell joins it with localPath and the URL directory.
    	cacheDir = StorageUtil.getSdCardPath(context);
    	// The margin must be known before the column width is computed: (screen width - 6 ×
    	// margin) / 2, e.g. 720 px and a 10 px margin give 330 px.
    	itemMargin = context.getResources().getDimensionPixelOffset(DimenRes.waterfall_item_margin);
    	this.serverPath = serverPath;
    	this.localPath = localPath;
    	this.callback = callback;
    	this.scrollView = scrollView;
    	//获取容器
    	container = (LinearLayout) scrollView.findViewById(ViewIds.waterFallScrollView_container);

    	//获取遵循STAGGERED_GAP间隔的列宽
    	columnWidth = (DisplayUtil.getDisplayMetrics(context).widthPixels - 3 * 2 * itemMargin) / 2;
    	//列高(最短列)
    	columnHeights = new int[2];
    	//列商品(只存放保留在内存中的元素)
    	positionToGoods = new HashMap();
    	positionToUrl = new HashMap();
    	//对应每一列的真实数据的位置表(在容器里面)
    	columnIndexMaps = new HashMap[2];
    	//对应每一列的真实数据个数
    	lastIndexes = new int[2];
    	//对应每一列的行索引

    	lastRowIndexes = new int[2];
    	//对应每一列的真实数据个数
    	columnCounts = new int[2];
    	//设置数组初始状态
    	for (int i = 0; i < 2; i++) {
    		// -1 marks an empty column, so the first cell added takes ordinal 0.
    		lastIndexes[i] = -1;
    		lastRowIndexes[i] = -1;
    		columnIndexMaps[i] = new HashMap();
    	}
    }
}
