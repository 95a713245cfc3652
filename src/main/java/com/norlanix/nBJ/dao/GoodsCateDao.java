/*
 * Stores a two-level goods category tree in a local SQLite table and reads it back as GoodsCatePo
 * objects. createTable must run before any other method, and insertSeedData fills the table with
 * nine top-level rows (pid 0) and their children, linked by pid. loadTopCategories,
 * loadChildCategories and loadAllCategories each map the same fourteen columns onto the object's
 * setters. saveCategory and deleteCategory write through the same id column, which the object
 * carries in its sortOrder property. The loaders, createTable and insertSeedData are static, while
 * saveCategory and deleteCategory need an instance.
 */
package com.norlanix.nBJ.dao;

import android.database.Cursor;

import com.norlanix.mimigoModule.po.GoodsCatePo;
import com.norlanix.nBJ.BaseApplication;

import java.util.ArrayList;

/**
 * @file GoodsCateDao.java
 * @description 分类CRUD
 */
public final class GoodsCateDao extends SqlUtils {
	/**
	 * Concatenated straight into the text of every statement here, so it must stay a plain table
	 * identifier, and changing it at runtime redirects all later reads and writes to another
	 * table.
	 */
	public static String tableName = "tb_goodscate";


	/**
	 * @description 加载顶层分类
	 */
	public static ArrayList loadTopCategories() {
		// Builds a fresh list on each call and returns it. When no row matches, the list is empty
		// rather than null.
		final ArrayList<GoodsCatePo> source = new ArrayList<GoodsCatePo>();
		final StringBuffer sql = new StringBuffer();
		// Top-level rows are those with pid 0 and an empty flg_go. A row whose flg_go is NULL is
		// left out, because NULL = '' is not true in SQL. Every seeded row has seq 0, so their
		// relative order is not fixed by this query. For example, seeded row id 288 (pid 0, flg_go
		// '') is returned, while row id 9 (pid 1) is not.
		sql.append(" select * from ").append(tableName)
				.append(" where pid=0 and flg_go='' order by seq ");
		// The statement has no placeholders, so an empty argument array is passed.
		final Cursor cursor = rawQuery(sql.toString(), new String[] {
		});
		// The cursor starts before the first row, so moveToNext both advances it and ends the loop
		// once the rows run out.
		while (cursor.moveToNext()) {
			final GoodsCatePo catePo = new GoodsCatePo();
			// The column-to-setter pairing is shared by all four readers and must stay in step
			// with createTable. id goes to setSortOrder and pid to setStatus, and saveCategory
			// reads them back through getSortOrder and getStatus. getColumnIndex gives -1 for a
			// column name that is not in the table, and the read then fails. The _id and seq
			// columns are not read.
			catePo.setSortOrder(cursor.getInt(cursor.getColumnIndex("id")));
			catePo.setStatus(cursor.getInt(cursor.getColumnIndex("pid")));
			catePo.setName(cursor.getString(cursor.getColumnIndex("name")));
			catePo.setIconUrl(cursor.getString(cursor
					.getColumnIndex("alias_name")));
			catePo.setCode(cursor.getString(cursor.getColumnIndex("thumb")));
			catePo.setDepth(cursor.getInt(cursor.getColumnIndex("isAttented")));
			catePo.setProductCount(cursor.getInt(cursor
					.getColumnIndex("attented_index")));
			catePo.setDisplayOrder(cursor.getInt(cursor
					.getColumnIndex("attented_index_init")));
			catePo.setDescription(cursor.getString(cursor
					.getColumnIndex("image_init")));
			catePo.setRemark(cursor.getString(cursor
					.getColumnIndex("image_goods_last")));
			catePo.setPictureUrl(cursor.getString(cursor
					.getColumnIndex("flg_go")));
			catePo.setFlag(cursor.getInt(cursor.getColumnIndex("can_draggle")));
			catePo.setStock(cursor.getInt(cursor.getColumnIndex("can_droggle")));
			catePo.setRank(cursor.getInt(cursor
					.getColumnIndex("can_deletegle")));
			source.add(catePo);
		}
		// The cursor is passed to NightLifeDbHelper.closeCursor only after every row has been
		// copied out, because the returned objects hold no reference to it.
		NightLifeDbHelper.closeCursor(cursor);
		return source;
	}


	/**
	 * @param parentId
	 * @description 加载子分类
	 */
	public static ArrayList loadChildCategories(final int parentId) {
		// Returns the direct children of parentId, ordered by their id column. Grandchildren are
		// not followed. Passing 0 returns the top-level rows, including any whose flg_go is not
		// empty. For example, parentId 2 yields seeded rows 13, 15 and 18.
		final ArrayList<GoodsCatePo> source = new ArrayList<GoodsCatePo>();
		final StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(tableName)
				.append(" where pid=? order by id ");
		// The int is turned into text with + "" so it can travel in the String[] argument array.
		final Cursor cursor = rawQuery(sql.toString(), new String[] { parentId
				+ "" });
		while (cursor.moveToNext()) {
			final GoodsCatePo catePo = new GoodsCatePo();
			// Same mapping as loadTopCategories: id to sortOrder, pid to status, and so on.
			catePo.setSortOrder(cursor.getInt(cursor.getColumnIndex("id")));
			catePo.setStatus(cursor.getInt(cursor.getColumnIndex("pid")));
			catePo.setName(cursor.getString(cursor.getColumnIndex("name")));
			catePo.setIconUrl(cursor.getString(cursor
					.getColumnIndex("alias_name")));
			catePo.setCode(cursor.getString(cursor.getColumnIndex("thumb")));
			catePo.setDepth(cursor.getInt(cursor.getColumnIndex("isAttented")));
			catePo.setProductCount(cursor.getInt(cursor
					.getColumnIndex("attented_index")));
			catePo.setDisplayOrder(cursor.getInt(cursor
					.getColumnIndex("attented_index_init")));
			catePo.setDescription(cursor.getString(cursor
					.getColumnIndex("image_init")));
			catePo.setRemark(cursor.getString(cursor
					.getColumnIndex("image_goods_last")));
			catePo.setPictureUrl(cursor.getString(cursor
					.getColumnIndex("flg_go")));
			catePo.setFlag(cursor.getInt(cursor.getColumnIndex("can_draggle")));
			catePo.setStock(cursor.getInt(cursor.getColumnIndex("can_droggle")));
			catePo.setRank(cursor.getInt(cursor
					.getColumnIndex("can_deletegle")));
			source.add(catePo);
		}
		NightLifeDbHelper.closeCursor(cursor);
		return source;
	}


	/**
	 * @description 加载所有分类
	 */
	public static ArrayList loadAllCategories() {
		// Reads every row of both levels with no filter, so parents and children come back mixed
		// together. Callers that need the tree must group the rows by the value in status (pid).
		final ArrayList<GoodsCatePo> source = new ArrayList<GoodsCatePo>();
		final StringBuffer sql = new StringBuffer();
		// No order by clause, so the row order is whatever SQLite returns.
		sql.append(" select * from ").append(tableName);
		final Cursor cursor = rawQuery(sql.toString(), new String[] {
		});
		while (cursor.moveToNext()) {
			final GoodsCatePo catePo = new GoodsCatePo();
			catePo.setSortOrder(cursor.getInt(cursor.getColumnIndex("id")));
			catePo.setStatus(cursor.getInt(cursor.getColumnIndex("pid")));
			catePo.setName(cursor.getString(cursor.getColumnIndex("name")));
			catePo.setIconUrl(cursor.getString(cursor
					.getColumnIndex("alias_name")));
			catePo.setCode(cursor.getString(cursor.getColumnIndex("thumb")));
			catePo.setDepth(cursor.getInt(cursor.getColumnIndex("isAttented")));
			catePo.setProductCount(cursor.getInt(cursor
					.getColumnIndex("attented_index")));
			catePo.setDisplayOrder(cursor.getInt(cursor
					.getColumnIndex("attented_index_init")));
			catePo.setDescription(cursor.getString(cursor
					.getColumnIndex("image_init")));
			catePo.setRemark(cursor.getString(cursor
					.getColumnIndex("image_goods_last")));
			catePo.setPictureUrl(cursor.getString(cursor
					.getColumnIndex("flg_go")));
			catePo.setFlag(cursor.getInt(cursor.getColumnIndex("can_draggle")));
			catePo.setStock(cursor.getInt(cursor.getColumnIndex("can_droggle")));
			catePo.setRank(cursor.getInt(cursor
					.getColumnIndex("can_deletegle")));
			source.add(catePo);
		}
		NightLifeDbHelper.closeCursor(cursor);
		return source;
	}


	/**
	 * @description 创建表
	 */
	public static void createTable() {
		// Must run once before any other method. The statement has no "if not exists", so running
		// it on a database that already has the table makes execSQL throw.
		final StringBuffer createSql = new StringBuffer();
		createSql.append(" create table " + tableName + "( ");
		// _id is the only key and is filled automatically. id is required but not unique, so
		// nothing here stops two rows from sharing an id.
		createSql.append(" _id integer primary key AUTOINCREMENT, ");
		createSql.append(" id integer NOT NULL, ");
		createSql.append(" pid integer, ");// 父级ID
		createSql.append(" name varchar(50), ");
		createSql.append(" alias_name varchar(300), ");// 别名
		createSql.append(" thumb varchar(100), ");// logopath
		// The defaults (0, -1, -1, and 1 for the three can_ flags) apply only when an insert omits
		// these columns. The positional inserts in this class always supply the same values
		// explicitly.
		createSql.append(" isAttented integer(1) default 0, ");// 是否已关注
		createSql.append(" attented_index integer default -1, ");// 已关注时排序
		createSql.append(" attented_index_init integer default -1, ");// 用于重置已关注时的排序
		createSql.append(" image_init varchar(100), ");
		createSql.append(" image_goods_last varchar(100), ");// 最新的
		// loadTopCategories filters on this column and matches only rows where it holds the empty
		// string.
		createSql.append(" flg_go varchar(30), ");// 标识
		createSql.append(" can_draggle integer(1) default 1, ");
		createSql.append(" can_droggle integer(1) default 1, ");
		createSql.append(" can_deletegle integer(1) default 1, ");
		// Used only as the sort key in loadTopCategories and written by saveCategory from
		// getWeight. No loader copies it back into the object.
		createSql.append(" seq integer(5) default 0 ");// 排序
		createSql.append(")");
		// The finished statement defines 16 columns. Every positional insert below must supply
		// exactly 16 values in this order.
		BaseApplication.getDatabase().execSQL(createSql.toString());
	}


	/**
	 * @description 插入种子数据
	 */
	public static void insertSeedData() {
		// Writes 44 rows: nine top-level rows (ids 1 to 8 and 288), each with pid 0, and 35
		// children whose pid names one of them. Each row is a separate execSQL call, and calling
		// this a second time adds duplicate id values because id is not unique.
		final StringBuffer insertSql1 = new StringBuffer();
		// Values are positional, in createTable's column order. null for _id lets SQLite assign
		// it, then come id 1, pid 0, name, alias_name, thumb, the 0, -1 and -1 defaults,
		// image_init, empty image_goods_last and flg_go, the three flags set to 1, and seq 0.
		insertSql1.append("insert into " + tableName
				+ " values(null, 1, 0, '女装', '上装/裙子/裤子/内衣', 'uploads/cate/avatar/00/01/354643.png', 0, -1, -1, 'uploads/cate/avatar/00/01/94655.png', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql1.toString());
		// Child rows carry their parent's id in the pid slot. This one and the next three have pid
		// 1, so loadChildCategories(1) returns ids 9, 10, 11 and 12.
		final StringBuffer insertSql19 = new StringBuffer();
		insertSql19.append("insert into " + tableName
				+ " values(null, 9, 1, '上装', '', 'uploads/cate/avatar/00/01/67464.png', 0, -1, -1, 'uploads/cate/avatar/00/00/200656.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql19.toString());
		final StringBuffer insertSql20 = new StringBuffer();
		insertSql20.append("insert into " + tableName
				+ " values(null, 10, 1, '裙子', '', 'uploads/cate/avatar/00/01/274618.png', 0, -1, -1, 'uploads/cate/avatar/00/00/200655.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql20.toString());
		final StringBuffer insertSql21 = new StringBuffer();
		insertSql21.append("insert into " + tableName
				+ " values(null, 11, 1, '裤子', '', 'uploads/cate/avatar/00/00/370694.png', 0, -1, -1, 'uploads/cate/avatar/00/00/990623.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql21.toString());
		final StringBuffer insertSql22 = new StringBuffer();
		insertSql22.append("insert into " + tableName
				+ " values(null, 12, 1, '内衣', '', 'uploads/cate/avatar/00/00/920655.png', 0, -1, -1, 'uploads/cate/avatar/00/00/140663.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql22.toString());
		final StringBuffer insertSql2 = new StringBuffer();
		insertSql2.append("insert into " + tableName
				+ " values(null, 2, 0, '包包', '钱包/挎包/箱包/背包', 'uploads/cate/avatar/00/01/664687.png', 0, -1, -1, 'uploads/cate/avatar/00/01/274651.png', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql2.toString());
		final StringBuffer insertSql23 = new StringBuffer();
		// Child ids do not have to be contiguous: the children of pid 2 are 13, 15 and 18.
		insertSql23.append("insert into " + tableName
				+ " values(null, 13, 2, '包袋', '', 'uploads/cate/avatar/00/00/18065.png', 0, -1, -1, 'uploads/cate/avatar/00/00/760678.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql23.toString());
		final StringBuffer insertSql24 = new StringBuffer();
		insertSql24.append("insert into " + tableName
				+ " values(null, 15, 2, '钱包卡套', '', 'uploads/cate/avatar/00/00/60068.png', 0, -1, -1, 'uploads/cate/avatar/00/00/100682.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql24.toString());
		final StringBuffer insertSql25 = new StringBuffer();
		insertSql25.append("insert into " + tableName
				+ " values(null, 18, 2, '旅行箱', '', 'uploads/cate/avatar/00/00/290612.png', 0, -1, -1, 'uploads/cate/avatar/00/00/420691.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql25.toString());
		final StringBuffer insertSql3 = new StringBuffer();
		insertSql3.append("insert into " + tableName
				+ " values(null, 3, 0, '鞋子', '单鞋/凉鞋/运动鞋/靴子', 'uploads/cate/avatar/00/01/294632.png', 0, -1, -1, 'uploads/cate/avatar/00/01/42463.png', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql3.toString());
		final StringBuffer insertSql26 = new StringBuffer();
		insertSql26.append("insert into " + tableName
				+ " values(null, 19, 3, '单鞋', '', 'uploads/cate/avatar/00/00/21061.png', 0, -1, -1, 'uploads/cate/avatar/00/00/960698.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql26.toString());
		final StringBuffer insertSql27 = new StringBuffer();
		insertSql27.append("insert into " + tableName
				+ " values(null, 20, 3, '凉鞋', '', 'uploads/cate/avatar/00/00/990652.png', 0, -1, -1, 'uploads/cate/avatar/00/00/190638.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql27.toString());
		final StringBuffer insertSql28 = new StringBuffer();
		insertSql28.append("insert into " + tableName
				+ " values(null, 21, 3, '帆布鞋/运动鞋', '', 'uploads/cate/avatar/00/00/440699.png', 0, -1, -1, 'uploads/cate/avatar/00/00/300688.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql28.toString());
		final StringBuffer insertSql29 = new StringBuffer();
		insertSql29.append("insert into " + tableName
				+ " values(null, 22, 3, '靴子', '', 'uploads/cate/avatar/00/00/740696.png', 0, -1, -1, 'uploads/cate/avatar/00/00/610679.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql29.toString());
		final StringBuffer insertSql4 = new StringBuffer();
		insertSql4.append("insert into " + tableName
				+ " values(null, 4, 0, '配饰', '项链/耳钉/戒指/发饰', 'uploads/cate/avatar/00/01/204617.png', 0, -1, -1, 'uploads/cate/avatar/00/01/434663.png', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql4.toString());
		final StringBuffer insertSql30 = new StringBuffer();
		insertSql30.append("insert into " + tableName
				+ " values(null, 23, 4, '首饰', '', 'uploads/cate/avatar/00/00/720687.png', 0, -1, -1, 'uploads/cate/avatar/00/00/130691.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql30.toString());
		final StringBuffer insertSql31 = new StringBuffer();
		insertSql31.append("insert into " + tableName
				+ " values(null, 24, 4, '服装搭配', '', 'uploads/cate/avatar/00/00/750688.png', 0, -1, -1, 'uploads/cate/avatar/00/00/550612.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql31.toString());
		final StringBuffer insertSql5 = new StringBuffer();
		insertSql5.append("insert into " + tableName
				+ " values(null, 5, 0, '美容', '护肤/彩妆/美发/护理', 'uploads/cate/avatar/00/01/234663.png', 0, -1, -1, 'uploads/cate/avatar/00/01/274653.png', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql5.toString());
		final StringBuffer insertSql32 = new StringBuffer();
		insertSql32.append("insert into " + tableName
				+ " values(null, 25, 5, '护肤', '', 'uploads/cate/avatar/00/00/640653.png', 0, -1, -1, 'uploads/cate/avatar/00/00/4506100.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql32.toString());
		final StringBuffer insertSql33 = new StringBuffer();
		insertSql33.append("insert into " + tableName
				+ " values(null, 26, 5, '身体护理', '', 'uploads/cate/avatar/00/00/780665.png', 0, -1, -1, 'uploads/cate/avatar/00/00/170687.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql33.toString());
		final StringBuffer insertSql34 = new StringBuffer();
		insertSql34.append("insert into " + tableName
				+ " values(null, 27, 5, '彩妆', '', 'uploads/cate/avatar/00/00/70654.png', 0, -1, -1, 'uploads/cate/avatar/00/00/490650.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql34.toString());
		final StringBuffer insertSql35 = new StringBuffer();
		insertSql35.append("insert into " + tableName
				+ " values(null, 28, 5, '美发', '', 'uploads/cate/avatar/00/00/210674.png', 0, -1, -1, 'uploads/cate/avatar/00/00/200664.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql35.toString());
		final StringBuffer insertSql6 = new StringBuffer();
		insertSql6.append("insert into " + tableName
				+ " values(null, 6, 0, '美食', '坚果/饮料/蜜饯/糖果', 'uploads/cate/avatar/00/01/634653.png', 0, -1, -1, 'uploads/cate/avatar/00/01/364644.png', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql6.toString());
		final StringBuffer insertSql36 = new StringBuffer();
		insertSql36.append("insert into " + tableName
				+ " values(null, 29, 6, '零食饮料', '', 'uploads/cate/avatar/00/00/110610.png', 0, -1, -1, 'uploads/cate/avatar/00/00/420632.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql36.toString());
		final StringBuffer insertSql37 = new StringBuffer();
		insertSql37.append("insert into " + tableName
				+ " values(null, 30, 6, '肉味海鲜', '', 'uploads/cate/avatar/00/00/570636.png', 0, -1, -1, 'uploads/cate/avatar/00/00/700652.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql37.toString());
		final StringBuffer insertSql38 = new StringBuffer();
		insertSql38.append("insert into " + tableName
				+ " values(null, 31, 6, '蜜饯坚果', '', 'uploads/cate/avatar/00/00/780629.png', 0, -1, -1, 'uploads/cate/avatar/00/00/360666.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql38.toString());
		final StringBuffer insertSql7 = new StringBuffer();
		insertSql7.append("insert into " + tableName
				+ " values(null, 7, 0, '创意生活', '家居/绿植/数码/车品', 'uploads/cate/avatar/00/01/124670.png', 0, -1, -1, 'uploads/cate/avatar/00/01/464670.png', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql7.toString());
		final StringBuffer insertSql39 = new StringBuffer();
		insertSql39.append("insert into " + tableName
				+ " values(null, 34, 7, '家居', '', 'uploads/cate/avatar/00/00/970685.png', 0, -1, -1, 'uploads/cate/avatar/00/00/750610.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql39.toString());
		final StringBuffer insertSql40 = new StringBuffer();
		insertSql40.append("insert into " + tableName
				+ " values(null, 35, 7, '数码', '', 'uploads/cate/avatar/00/00/900637.png', 0, -1, -1, 'uploads/cate/avatar/00/00/710678.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql40.toString());
		final StringBuffer insertSql41 = new StringBuffer();
		// Ids can sit far outside the 1 to 42 range. Row 281 is still a child of pid 7 and is
		// sorted after 34 and 35 by loadChildCategories.
		insertSql41.append("insert into " + tableName
				+ " values(null, 281, 7, '车品', '', 'uploads/cate/avatar/00/00/30653.png', 0, -1, -1, 'uploads/cate/avatar/00/00/360630.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql41.toString());
		final StringBuffer insertSql8 = new StringBuffer();
		insertSql8.append("insert into " + tableName
				+ " values(null, 8, 0, '母婴', '孕妇装/童装/亲子装/玩具', 'uploads/cate/avatar/00/01/64687.png', 0, -1, -1, 'uploads/cate/avatar/00/01/334623.png', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql8.toString());
		final StringBuffer insertSql42 = new StringBuffer();
		insertSql42.append("insert into " + tableName
				+ " values(null, 37, 8, '儿童上装', '', 'uploads/cate/avatar/00/00/350669.png', 0, -1, -1, 'uploads/cate/avatar/00/00/350676.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql42.toString());
		final StringBuffer insertSql43 = new StringBuffer();
		insertSql43.append("insert into " + tableName
				+ " values(null, 38, 8, '童装裤子', '', 'uploads/cate/avatar/00/00/35066.png', 0, -1, -1, 'uploads/cate/avatar/00/00/570612.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql43.toString());
		final StringBuffer insertSql44 = new StringBuffer();
		insertSql44.append("insert into " + tableName
				+ " values(null, 39, 8, '儿童裙装', '', 'uploads/cate/avatar/00/00/690673.png', 0, -1, -1, 'uploads/cate/avatar/00/00/450682.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql44.toString());
		final StringBuffer insertSql45 = new StringBuffer();
		insertSql45.append("insert into " + tableName
				+ " values(null, 40, 8, '套装亲子装', '', 'uploads/cate/avatar/00/00/570690.png', 0, -1, -1, 'uploads/cate/avatar/00/00/240641.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql45.toString());
		final StringBuffer insertSql46 = new StringBuffer();
		insertSql46.append("insert into " + tableName
				+ " values(null, 41, 8, '鞋帽配饰袜子', '', 'uploads/cate/avatar/00/00/700675.png', 0, -1, -1, 'uploads/cate/avatar/00/00/44067.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql46.toString());
		final StringBuffer insertSql47 = new StringBuffer();
		insertSql47.append("insert into " + tableName
				+ " values(null, 42, 8, '妈咪', '', 'uploads/cate/avatar/00/00/170648.png', 0, -1, -1, 'uploads/cate/avatar/00/00/70628.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql47.toString());
		final StringBuffer insertSql48 = new StringBuffer();
		insertSql48.append("insert into " + tableName
				+ " values(null, 273, 8, '儿童泳装', '', 'uploads/cate/avatar/00/00/59062.png', 0, -1, -1, 'uploads/cate/avatar/00/00/760646.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql48.toString());
		final StringBuffer insertSql49 = new StringBuffer();
		// Unlike the children above, this row stores 'f' in alias_name. The loaders copy it
		// unchanged into iconUrl.
		insertSql49.append("insert into " + tableName
				+ " values(null, 287, 8, '用品玩具', 'f', 'uploads/cate/avatar/00/00/80623.png', 0, -1, -1, 'uploads/cate/avatar/00/00/890690.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql49.toString());
		final StringBuffer insertSql9 = new StringBuffer();
		// A top-level row with a large id (288). Its four children below use 288 as their pid, so
		// loadChildCategories(288) returns rows 289 to 292.
		insertSql9.append("insert into " + tableName
				+ " values(null, 288, 0, '男人', '男装/男裤/男包/男鞋', 'uploads/cate/catimg//com_pic_small_72.png', 0, -1, -1, 'uploads/cate/catimg//com_pic_72.png', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql9.toString());
		final StringBuffer insertSql50 = new StringBuffer();
		insertSql50.append("insert into " + tableName
				+ " values(null, 289, 288, '男装', 'f', 'uploads/cate/catimg//com_pic_small_73.png', 0, -1, -1, 'uploads/cate/catimg//com_pic_73.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql50.toString());
		final StringBuffer insertSql51 = new StringBuffer();
		insertSql51.append("insert into " + tableName
				+ " values(null, 290, 288, '男裤', 'f', 'uploads/cate/catimg//com_pic_small_74.png', 0, -1, -1, 'uploads/cate/catimg//com_pic_74.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql51.toString());
		final StringBuffer insertSql52 = new StringBuffer();
		insertSql52.append("insert into " + tableName
				+ " values(null, 291, 288, '男包', 'f', 'uploads/cate/catimg//com_pic_small_75.png', 0, -1, -1, 'uploads/cate/catimg//com_pic_75.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql52.toString());
		final StringBuffer insertSql53 = new StringBuffer();
		insertSql53.append("insert into " + tableName
				+ " values(null, 292, 288, '男鞋', 'f', 'uploads/cate/catimg//com_pic_small_76.png', 0, -1, -1, 'uploads/cate/catimg//com_pic_76.jpg', '', '', 1, 1, 1, 0)");
		BaseApplication.getDatabase().execSQL(insertSql53.toString());
	}


	/**
	 * @param categoryPo
	 * @description 保存
	 */
	public final void saveCategory(final GoodsCatePo categoryPo) {
		// Upserts by the id column. A matching row is updated in place and only some of its
		// columns change; otherwise a full new row is inserted with default values for the columns
		// the object does not supply.
		GoodsCatePo storedPo = null;
		final StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(tableName).append(" where id=? ");
		// The object's sortOrder is used as the row id, mirroring how the loaders fill it from the
		// id column.
		final Cursor cursor = rawQuery(sql.toString(),
				new String[] { categoryPo.getSortOrder() + "" });
		// Only the first matching row is read. If duplicate ids exist, the later ones do not
		// affect the choice.
		if (cursor.moveToNext()) {
			storedPo = new GoodsCatePo();
			storedPo.setSortOrder(cursor.getInt(cursor.getColumnIndex("id")));
			storedPo.setStatus(cursor.getInt(cursor.getColumnIndex("pid")));
			storedPo.setName(cursor.getString(cursor.getColumnIndex("name")));
			storedPo.setIconUrl(cursor.getString(cursor
					.getColumnIndex("alias_name")));
			storedPo.setCode(cursor.getString(cursor.getColumnIndex("thumb")));
			storedPo.setDepth(cursor.getInt(cursor
					.getColumnIndex("isAttented")));
			storedPo.setProductCount(cursor.getInt(cursor
					.getColumnIndex("attented_index")));
			storedPo.setDisplayOrder(cursor.getInt(cursor
					.getColumnIndex("attented_index_init")));
			storedPo.setDescription(cursor.getString(cursor
					.getColumnIndex("image_init")));
			storedPo.setRemark(cursor.getString(cursor
					.getColumnIndex("image_goods_last")));
			storedPo.setPictureUrl(cursor.getString(cursor
					.getColumnIndex("flg_go")));
			storedPo.setFlag(cursor.getInt(cursor
					.getColumnIndex("can_draggle")));
			storedPo.setStock(cursor.getInt(cursor
					.getColumnIndex("can_droggle")));
			storedPo.setRank(cursor.getInt(cursor
					.getColumnIndex("can_deletegle")));
		}
		NightLifeDbHelper.closeCursor(cursor);
		// Whether a row came back decides the branch. The fields copied into storedPo are not used
		// to build either statement.
		if (storedPo != null) {
			final StringBuffer updateSql = new StringBuffer();
			// Only pid, name, alias_name, thumb, image_init and seq are rewritten. isAttented, the
			// attented_index columns, image_goods_last, flg_go and the three flags keep their
			// stored values. The where clause hits every row with this id, so duplicates are all
			// updated.
			updateSql
					.append(" update "
							+ tableName
							+ " set pid=?, name=?, alias_name=?, thumb=?, image_init=?, seq=? where id=? ");
			// The argument order must follow the placeholders: status to pid, name, iconUrl to
			// alias_name, code to thumb, description to image_init, weight to seq, and sortOrder
			// to id last.
			execSqlWithArgs(updateSql.toString(), new String[] {
					categoryPo.getStatus() + "", categoryPo.getName(),
					categoryPo.getIconUrl(), categoryPo.getCode(),
					categoryPo.getDescription(), categoryPo.getWeight() + "",
					categoryPo.getSortOrder() + "" });
		} else {
			final StringBuffer insertSql = new StringBuffer();
			// Sixteen positional placeholders, one per column in createTable's order. Adding a
			// column to the table means adding a placeholder and an argument here.
			insertSql
					.append("insert into "
							+ tableName
							+ " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)");
			// The leading null lets SQLite assign _id. For example, sortOrder 500, status 2 and
			// weight 3 with no existing row 500 insert (new _id, 500, 2, name, iconUrl, code, 0,
			// -1, -1, description, '', '', 1, 1, 1, 3). loadChildCategories(2) then lists that row
			// after 13, 15 and 18. If status is 0, flg_go is '' and loadTopCategories picks the
			// row up.
			execSqlWithArgs(insertSql.toString(), new String[] { null,
					categoryPo.getSortOrder() + "", categoryPo.getStatus() + "",
					categoryPo.getName(), categoryPo.getIconUrl(),
					categoryPo.getCode(), "0", "-1", "-1",
					categoryPo.getDescription(), "", "", "1", "1", "1",
					categoryPo.getWeight() + "" });
		}

	}


	/**
	 * @param sortOrder
	 * @description 删除
	 */
	public final void deleteCategory(final int sortOrder) {
		// Removes every row whose id column equals the argument, which is the value the loaders
		// put in sortOrder. Rows whose pid points at the deleted id are left in place, so they no
		// longer have a parent.
		final StringBuffer deleteSql = new StringBuffer();
		deleteSql.append(" delete from " + tableName + " where id=? ");
		execSqlWithArgs(deleteSql.toString(), new String[] { sortOrder + "" });
	}

}
