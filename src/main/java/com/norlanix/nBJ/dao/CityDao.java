/*
 * Keeps a local SQLite table of cities. createTable defines the table's six columns,
 * insertDefaultCities fills it with a fixed list of rows, and findById reads one row back into a
 * CityPo. All three build their SQL from the shared static tableName, so they agree only while
 * that field is unchanged between calls. The expected order is createTable, then
 * insertDefaultCities, then any number of findById calls; before the inserts run, a lookup finds
 * no row and returns null. The inserts are positional, so their value order is tied to the column
 * order in createTable, while findById reads columns by name.
 */
package com.norlanix.nBJ.dao;

import android.database.Cursor;

import com.norlanix.nBJ.BaseApplication;
import com.norlanix.mimigo.model.CityPo;

/**
 * 城市信息数据库接口
 */
public final class CityDao extends SqlUtils {
	/**
	 * Every statement built here reads this field at call time. It is public, static and not
	 * final, so any code may reassign it. Later calls to createTable, insertDefaultCities and
	 * findById then all target the new name, and rows written under the old name stay where they
	 * were.
	 */
	public static String tableName = "tb_city";

	/**
	 * Looks up the row whose id equals cityId and copies its columns into a new CityPo, or returns
	 * null when no row matches. Example: after insertDefaultCities, findById(86) reads the row
	 * with name 南京市, spell nanjingshi, initial njs, initial_first n and ishotcity 1. The default
	 * ids are not contiguous, so a value such as 367 returns null even though higher ids exist.
	 */
	public static CityPo findById(int cityId) {
		// Stays null unless the cursor yields a row, and that null is the not-found result the
		// caller receives.
		CityPo po = null;
		// The id goes in as a bound argument through the placeholder rather than being
		// concatenated into the text, so the SQL string is identical for every call.
		String sql = " select * from " + tableName + " where id=? ";
		// Bind arguments are strings, so 86 becomes "86". SQLite applies the integer affinity of
		// the id column when comparing, so the text still matches the integer key stored for that
		// row.
		String[] args = { cityId + "" };
		// rawQuery is reached through SqlUtils. The result is used directly with moveToNext and no
		// null check, so this method depends on getting a cursor object back.
		Cursor cursor = SqlUtils.rawQuery(sql, args);
		// A single if, not a loop: id is the primary key, so at most one row can match, and only
		// the first row is ever read.
		if (cursor.moveToNext()) {
			// The object is created only after a row exists, which keeps null as the sole
			// not-found signal.
			po = new CityPo();
			// Columns are located by name with getColumnIndex, so the column order of select *
			// does not matter here. The names used in this block must match the ones written in
			// createTable exactly, or the lookup gets -1 instead of a valid index.
			po.setCityId(cursor.getInt(cursor.getColumnIndex("id")));
			po.setName(cursor.getString(cursor.getColumnIndex("name")));
			// The spell column holds a full lowercase spelling, such as beijingshi for id 1, and
			// its value goes to setPinyin.
			po.setPinyin(cursor.getString(cursor.getColumnIndex("spell")));
			// The initial column holds an abbreviation, such as bjs for id 1, and that string is
			// what setZipCode receives.
			po.setZipCode(cursor.getString(cursor.getColumnIndex("initial")));
			// initial_first holds a single lowercase letter, such as b for id 1, and that string
			// is what setAreaCode receives.
			po.setAreaCode(cursor.getString(cursor
					.getColumnIndex("initial_first")));
			// ishotcity is 0 or 1 in every default row and falls back to 0 in the schema. That
			// integer is passed unchanged to setSortOrder: 1 for id 1 and 0 for id 5.
			po.setSortOrder(cursor.getInt(cursor.getColumnIndex("ishotcity")));
		}
		// Reached whether or not a row was found, so the cursor is passed to
		// NightLifeDbHelper.closeCursor before returning in both the found and not-found cases.
		NightLifeDbHelper.closeCursor(cursor);
		// Either a CityPo with all six fields set from one row, or null. No partially filled
		// object is returned.
		return po;
	}

	/**
	 * 新建表格
	 */
	public static void createTable() {
		// The DDL is assembled from fragments, each starting with a space, so keywords, names and
		// types stay separated once joined into one string.
		StringBuilder sbl = new StringBuilder();
		// Defines six columns in the order id, name, spell, initial, initial_first, ishotcity;
		// insertDefaultCities supplies values by position, so this order must stay in step with
		// every insert. In SQLite, INTEGER PRIMARY KEY makes id the rowid, so a duplicate id is
		// rejected. name may be null, the next three text columns may not, and ishotcity becomes 0
		// when an insert omits it. With no IF NOT EXISTS clause, running this against a database
		// that already has the table fails. SQLite does not enforce the varchar lengths.
		sbl.append(" create table ").append(tableName).append("( ")
				.append(" id integer primary key NOT NULL, ")
				.append(" name varchar(100), ")
				.append(" spell varchar(200) not null, ")
				.append(" initial varchar(200) not null, ")
				.append(" initial_first varchar(10) not null, ")
				.append(" ishotcity int default 0 )");
		// Runs directly on the database from BaseApplication rather than through the SqlUtils
		// helpers used by the other two methods. SQLiteDatabase.execSQL throws SQLException when
		// the statement fails, for example when the table already exists.
		BaseApplication.getDatabase().execSQL(sbl.toString());
	}

	/**
	 * 插入默认城市数据
	 */
	public static void insertDefaultCities() {
		// Each statement lists values without column names, so every tuple follows the createTable
		// order: id, name, full spelling, abbreviation, first letter, hot flag. For id 1 that is
		// 1, 北京市, beijingshi, bjs, b, 1. The values are written as quoted literals, so any new
		// name or spelling containing a single quote would need that quote doubled to keep the
		// statement valid.
		String sql = "insert into " + tableName
				+ " values(1, '北京市', 'beijingshi' , 'bjs', 'b', 1)";
		// Each row goes through its own execSql call, and this method opens no transaction. Each
		// insert therefore stands alone, and nothing here rolls back rows already inserted if a
		// later statement fails.
		execSql(sql);
		// The same sql variable is reassigned for every row and keeps only the latest string, so
		// each statement must be executed before the next assignment or it is lost.
		sql = "insert into " + tableName
				+ " values(2, '天津市', 'tianjinshi' , 'tjs', 't', 1)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(3, '上海市', 'shanghaishi' , 'shs', 's', 1)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(4, '重庆市', 'chongqingshi' , 'cqs', 'c', 1)";
		execSql(sql);
		// The flag drops to 0 from id 5. The abbreviation takes the first letter of each syllable
		// of the spelling: shijiazhuangshi splits as shi jia zhuang shi, which gives sjzs, and
		// initial_first repeats its first letter, s.
		sql = "insert into " + tableName
				+ " values(5, '石家庄市', 'shijiazhuangshi' , 'sjzs', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(6, '唐山市', 'tangshanshi' , 'tss', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(7, '秦皇岛市', 'qinhuangdaoshi' , 'qhds', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(8, '邯郸市', 'handanshi' , 'hds', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(9, '邢台市', 'xingtaishi' , 'xts', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(10, '保定市', 'baodingshi' , 'bds', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(11, '张家口市', 'zhangjiakoushi' , 'zjks', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(12, '承德市', 'chengdeshi' , 'cds', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(13, '沧州市', 'cangzhoushi' , 'czs', 'c', 0)";
		execSql(sql);
		// Abbreviations are not unique: lfs here is repeated by id 25, linfenshi. The schema puts
		// no unique constraint on initial, so such repeats insert without error, and a query
		// filtering on initial would match both rows.
		sql = "insert into " + tableName
				+ " values(14, '廊坊市', 'langfangshi' , 'lfs', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(15, '衡水市', 'hengshuishi' , 'hss', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(16, '太原市', 'taiyuanshi' , 'tys', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(17, '大同市', 'datongshi' , 'dts', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(18, '阳泉市', 'yangquanshi' , 'yqs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(19, '长治市', 'zhangzhishi' , 'zzs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(20, '晋城市', 'jinchengshi' , 'jcs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(21, '朔州市', 'shuozhoushi' , 'szs', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(22, '晋中市', 'jinzhongshi' , 'jzs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(23, '运城市', 'yunchengshi' , 'ycs', 'y', 0)";
		execSql(sql);
		// xzs appears here and again for ids 32 and 88: three rows sharing one abbreviation and
		// the initial letter x, told apart only by id, name and spelling.
		sql = "insert into " + tableName
				+ " values(24, '忻州市', 'xinzhoushi' , 'xzs', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(25, '临汾市', 'linfenshi' , 'lfs', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(26, '吕梁市', 'lvliangshi' , 'lls', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(27, '台北市', 'taibeishi' , 'tbs', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(28, '高雄市', 'gaoxiongshi' , 'gxs', 'g', 0)";
		execSql(sql);
		// jls is used here and again by id 65, jilinshi. Only the id primary key has to be
		// distinct across rows.
		sql = "insert into " + tableName
				+ " values(29, '基隆市', 'jilongshi' , 'jls', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(30, '台中市', 'taizhongshi' , 'tzs', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(31, '台南市', 'tainanshi' , 'tns', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(32, '新竹市', 'xinzhushi' , 'xzs', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(33, '嘉义市', 'jiayishi' , 'jys', 'j', 0)";
		execSql(sql);
		// The abbreviation rule is the same when the last syllable is xian rather than shi:
		// taibeixian splits as tai bei xian, which gives tbx, with t as initial_first.
		sql = "insert into " + tableName
				+ " values(34, '台北县', 'taibeixian' , 'tbx', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(35, '宜兰县', 'yilanxian' , 'ylx', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(36, '桃园县', 'taoyuanxian' , 'tyx', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(37, '新竹县', 'xinzhuxian' , 'xzx', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(38, '苗栗县', 'miaolixian' , 'mlx', 'm', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(39, '台中县', 'taizhongxian' , 'tzx', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(40, '彰化县', 'zhanghuaxian' , 'zhx', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(41, '南投县', 'nantouxian' , 'ntx', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(42, '云林县', 'yunlinxian' , 'ylx', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(43, '嘉义县', 'jiayixian' , 'jyx', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(44, '台南县', 'tainanxian' , 'tnx', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(45, '高雄县', 'gaoxiongxian' , 'gxx', 'g', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(46, '屏东县', 'pingdongxian' , 'pdx', 'p', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(47, '澎湖县', 'penghuxian' , 'phx', 'p', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(48, '台东县', 'taidongxian' , 'tdx', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(49, '花莲县', 'hualianxian' , 'hlx', 'h', 0)";
		execSql(sql);
		// The values keep the same shape throughout: an integer id one higher than the previous
		// row, then four quoted strings and a 0 or 1 flag. Positional inserts depend on the arity
		// staying at six.
		sql = "insert into " + tableName
				+ " values(50, '沈阳市', 'shenyangshi' , 'sys', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(51, '大连市', 'dalianshi' , 'dls', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(52, '鞍山市', 'anshanshi' , 'ass', 'a', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(53, '抚顺市', 'fushunshi' , 'fss', 'f', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(54, '本溪市', 'benxishi' , 'bxs', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(55, '丹东市', 'dandongshi' , 'dds', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(56, '锦州市', 'jinzhoushi' , 'jzs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(57, '营口市', 'yingkoushi' , 'yks', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(58, '阜新市', 'fuxinshi' , 'fxs', 'f', 0)";
		execSql(sql);
		// lys is shared by several rows: ids 59, 67, 134, 159 and 166 all store it. findById
		// filters only on id, so these repeats do not affect lookups.
		sql = "insert into " + tableName
				+ " values(59, '辽阳市', 'liaoyangshi' , 'lys', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(60, '盘锦市', 'panjinshi' , 'pjs', 'p', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(61, '铁岭市', 'tielingshi' , 'tls', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(62, '朝阳市', 'chaoyangshi' , 'cys', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(63, '葫芦岛市', 'huludaoshi' , 'hlds', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(64, '长春市', 'changchunshi' , 'ccs', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(65, '吉林市', 'jilinshi' , 'jls', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(66, '四平市', 'sipingshi' , 'sps', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(67, '辽源市', 'liaoyuanshi' , 'lys', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(68, '通化市', 'tonghuashi' , 'ths', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(69, '白山市', 'baishanshi' , 'bss', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(70, '松原市', 'songyuanshi' , 'sys', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(71, '白城市', 'baichengshi' , 'bcs', 'b', 0)";
		execSql(sql);
		// Long rows are split across lines only for width; the statement has the same shape. The
		// abbreviation still takes one letter per syllable: yan bian chao xian zu zi zhi zhou
		// gives ybcxzzzz, eight letters for eight syllables.
		sql = "insert into "
				+ tableName
				+ " values(72, '延边朝鲜族自治州', 'yanbianchaoxianzuzizhizhou' , 'ybcxzzzz', 'y', 0)";
		execSql(sql);
		// haerbinshi splits as ha er bin shi, which gives hebs. The abbreviation length follows
		// the syllable count, not the number of letters in the spelling.
		sql = "insert into " + tableName
				+ " values(73, '哈尔滨市', 'haerbinshi' , 'hebs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(74, '齐齐哈尔市', 'qiqihaershi' , 'qqhes', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(75, '鹤岗市', 'hegangshi' , 'hgs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(76, '双鸭山市', 'shuangyashanshi' , 'syss', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(77, '鸡西市', 'jixishi' , 'jxs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(78, '大庆市', 'daqingshi' , 'dqs', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(79, '伊春市', 'yichunshi' , 'ycs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(80, '牡丹江市', 'mudanjiangshi' , 'mdjs', 'm', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(81, '佳木斯市', 'jiamusishi' , 'jmss', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(82, '七台河市', 'qitaiheshi' , 'qths', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(83, '黑河市', 'heiheshi' , 'hhs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(84, '绥化市', 'suihuashi' , 'shs', 's', 0)";
		execSql(sql);
		// daxinganlingdiqu splits as da xing an ling di qu, which gives dxaldq; initial_first is
		// d.
		sql = "insert into " + tableName
				+ " values(85, '大兴安岭地区', 'daxinganlingdiqu' , 'dxaldq', 'd', 0)";
		execSql(sql);
		// Id 86 is the first row after id 4 with ishotcity 1. The same flag reappears at ids 90,
		// 99, 128, 213 and 214, and every other row in this method passes 0.
		sql = "insert into " + tableName
				+ " values(86, '南京市', 'nanjingshi' , 'njs', 'n', 1)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(87, '无锡市', 'wuxishi' , 'wxs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(88, '徐州市', 'xuzhoushi' , 'xzs', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(89, '常州市', 'changzhoushi' , 'czs', 'c', 0)";
		execSql(sql);
		// szs is also stored by ids 21, 121, 193 and 214, so five rows share it. The hot flag here
		// is 1, and findById passes it on through setSortOrder.
		sql = "insert into " + tableName
				+ " values(90, '苏州市', 'suzhoushi' , 'szs', 's', 1)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(91, '南通市', 'nantongshi' , 'nts', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(92, '连云港市', 'lianyungangshi' , 'lygs', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(93, '淮安市', 'huaianshi' , 'has', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(94, '盐城市', 'yanchengshi' , 'ycs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(95, '扬州市', 'yangzhoushi' , 'yzs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(96, '镇江市', 'zhenjiangshi' , 'zjs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(97, '泰州市', 'taizhoushi' , 'tzs', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(98, '宿迁市', 'suqianshi' , 'sqs', 's', 0)";
		execSql(sql);
		// Another row with ishotcity 1; the rows on either side carry 0.
		sql = "insert into " + tableName
				+ " values(99, '杭州市', 'hangzhoushi' , 'hzs', 'h', 1)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(100, '宁波市', 'ningboshi' , 'nbs', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(101, '温州市', 'wenzhoushi' , 'wzs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(102, '嘉兴市', 'jiaxingshi' , 'jxs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(103, '湖州市', 'huzhoushi' , 'hzs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(104, '绍兴市', 'shaoxingshi' , 'sxs', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(105, '金华市', 'jinhuashi' , 'jhs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(106, '衢州市', 'quzhoushi' , 'qzs', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(107, '舟山市', 'zhoushanshi' , 'zss', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(108, '台州市', 'taizhoushi' , 'tzs', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(109, '丽水市', 'lishuishi' , 'lss', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(110, '合肥市', 'hefeishi' , 'hfs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(111, '芜湖市', 'wuhushi' , 'whs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(112, '蚌埠市', 'bengbushi' , 'bbs', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(113, '淮南市', 'huainanshi' , 'hns', 'h', 0)";
		execSql(sql);
		// maanshanshi splits as ma an shan shi, which gives mass, so an abbreviation can repeat a
		// letter within itself.
		sql = "insert into " + tableName
				+ " values(114, '马鞍山市', 'maanshanshi' , 'mass', 'm', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(115, '淮北市', 'huaibeishi' , 'hbs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(116, '铜陵市', 'tonglingshi' , 'tls', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(117, '安庆市', 'anqingshi' , 'aqs', 'a', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(118, '黄山市', 'huangshanshi' , 'hss', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(119, '滁州市', 'chuzhoushi' , 'czs', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(120, '阜阳市', 'fuyangshi' , 'fys', 'f', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(121, '宿州市', 'suzhoushi' , 'szs', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(122, '巢湖市', 'chaohushi' , 'chs', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(123, '六安市', 'liuanshi' , 'las', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(124, '亳州市', 'bozhoushi' , 'bzs', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(125, '池州市', 'chizhoushi' , 'czs', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(126, '宣城市', 'xuanchengshi' , 'xcs', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(127, '福州市', 'fuzhoushi' , 'fzs', 'f', 0)";
		execSql(sql);
		// Hot flag 1 again. This is the only flagged row between id 99 and id 213.
		sql = "insert into " + tableName
				+ " values(128, '厦门市', 'xiamenshi' , 'xms', 'x', 1)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(129, '莆田市', 'putianshi' , 'pts', 'p', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(130, '三明市', 'sanmingshi' , 'sms', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(131, '泉州市', 'quanzhoushi' , 'qzs', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(132, '漳州市', 'zhangzhoushi' , 'zzs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(133, '南平市', 'nanpingshi' , 'nps', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(134, '龙岩市', 'longyanshi' , 'lys', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(135, '宁德市', 'ningdeshi' , 'nds', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(136, '南昌市', 'nanchangshi' , 'ncs', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(137, '景德镇市', 'jingdezhenshi' , 'jdzs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(138, '萍乡市', 'pingxiangshi' , 'pxs', 'p', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(139, '九江市', 'jiujiangshi' , 'jjs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(140, '新余市', 'xinyushi' , 'xys', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(141, '鹰潭市', 'yingtanshi' , 'yts', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(142, '赣州市', 'ganzhoushi' , 'gzs', 'g', 0)";
		execSql(sql);
		// The stored abbreviation jas shows jianshi treated as ji an shi, three syllables. The
		// abbreviation is written out literally for each row rather than derived in code, so the
		// spelling alone does not decide it.
		sql = "insert into " + tableName
				+ " values(143, '吉安市', 'jianshi' , 'jas', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(144, '宜春市', 'yichunshi' , 'ycs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(145, '抚州市', 'fuzhoushi' , 'fzs', 'f', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(146, '上饶市', 'shangraoshi' , 'srs', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(147, '济南市', 'jinanshi' , 'jns', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(148, '青岛市', 'qingdaoshi' , 'qds', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(149, '淄博市', 'ziboshi' , 'zbs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(150, '枣庄市', 'zaozhuangshi' , 'zzs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(151, '东营市', 'dongyingshi' , 'dys', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(152, '烟台市', 'yantaishi' , 'yts', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(153, '潍坊市', 'weifangshi' , 'wfs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(154, '济宁市', 'jiningshi' , 'jns', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(155, '泰安市', 'taianshi' , 'tas', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(156, '威海市', 'weihaishi' , 'whs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(157, '日照市', 'rizhaoshi' , 'rzs', 'r', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(158, '莱芜市', 'laiwushi' , 'lws', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(159, '临沂市', 'linyishi' , 'lys', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(160, '德州市', 'dezhoushi' , 'dzs', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(161, '聊城市', 'liaochengshi' , 'lcs', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(162, '滨州市', 'binzhoushi' , 'bzs', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(163, '菏泽市', 'hezeshi' , 'hzs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(164, '郑州市', 'zhengzhoushi' , 'zzs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(165, '开封市', 'kaifengshi' , 'kfs', 'k', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(166, '洛阳市', 'luoyangshi' , 'lys', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(167, '平顶山市', 'pingdingshanshi' , 'pdss', 'p', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(168, '安阳市', 'anyangshi' , 'ays', 'a', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(169, '鹤壁市', 'hebishi' , 'hbs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(170, '新乡市', 'xinxiangshi' , 'xxs', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(171, '焦作市', 'jiaozuoshi' , 'jzs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(172, '濮阳市', 'puyangshi' , 'pys', 'p', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(173, '许昌市', 'xuchangshi' , 'xcs', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(174, '漯河市', 'luoheshi' , 'lhs', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(175, '三门峡市', 'sanmenxiashi' , 'smxs', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(176, '南阳市', 'nanyangshi' , 'nys', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(177, '商丘市', 'shangqiushi' , 'sqs', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(178, '信阳市', 'xinyangshi' , 'xys', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(179, '周口市', 'zhoukoushi' , 'zks', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(180, '驻马店市', 'zhumadianshi' , 'zmds', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(181, '济源市', 'jiyuanshi' , 'jys', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(182, '武汉市', 'wuhanshi' , 'whs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(183, '黄石市', 'huangshishi' , 'hss', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(184, '十堰市', 'shiyanshi' , 'sys', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(185, '荆州市', 'jingzhoushi' , 'jzs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(186, '宜昌市', 'yichangshi' , 'ycs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(187, '襄樊市', 'xiangfanshi' , 'xfs', 'x', 0)";
		execSql(sql);
		// ezhoushi splits as e zhou shi, which gives ezs, and e becomes initial_first; a
		// single-vowel syllable still contributes one letter.
		sql = "insert into " + tableName
				+ " values(188, '鄂州市', 'ezhoushi' , 'ezs', 'e', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(189, '荆门市', 'jingmenshi' , 'jms', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(190, '孝感市', 'xiaoganshi' , 'xgs', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(191, '黄冈市', 'huanggangshi' , 'hgs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(192, '咸宁市', 'xianningshi' , 'xns', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(193, '随州市', 'suizhoushi' , 'szs', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(194, '仙桃市', 'xiantaoshi' , 'xts', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(195, '天门市', 'tianmenshi' , 'tms', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(196, '潜江市', 'qianjiangshi' , 'qjs', 'q', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(197, '神农架林区', 'shennongjialinqu' , 'snjlq', 's', 0)";
		execSql(sql);
		// en shi tu jia zu miao zu zi zhi zhou gives estjzmzzzz, ten letters. Long abbreviations
		// like this sit well inside the declared varchar(200), which SQLite would not enforce in
		// any case.
		sql = "insert into "
				+ tableName
				+ " values(198, '恩施土家族苗族自治州', 'enshitujiazumiaozuzizhizhou' , 'estjzmzzzz', 'e', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(199, '长沙市', 'changshashi' , 'css', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(200, '株洲市', 'zhuzhoushi' , 'zzs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(201, '湘潭市', 'xiangtanshi' , 'xts', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(202, '衡阳市', 'hengyangshi' , 'hys', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(203, '邵阳市', 'shaoyangshi' , 'sys', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(204, '岳阳市', 'yueyangshi' , 'yys', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(205, '常德市', 'changdeshi' , 'cds', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(206, '张家界市', 'zhangjiajieshi' , 'zjjs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(207, '益阳市', 'yiyangshi' , 'yys', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(208, '郴州市', 'chenzhoushi' , 'czs', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(209, '永州市', 'yongzhoushi' , 'yzs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(210, '怀化市', 'huaihuashi' , 'hhs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(211, '娄底市', 'loudishi' , 'lds', 'l', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(212, '湘西土家族苗族自治州', 'xiangxitujiazumiaozuzizhizhou' , 'xxtjzmzzzz', 'x', 0)";
		execSql(sql);
		// Ids 213 and 214 are the last rows inserted with ishotcity 1. Every row after them passes
		// 0.
		sql = "insert into " + tableName
				+ " values(213, '广州市', 'guangzhoushi' , 'gzs', 'g', 1)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(214, '深圳市', 'shenzhenshi' , 'szs', 's', 1)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(215, '珠海市', 'zhuhaishi' , 'zhs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(216, '汕头市', 'shantoushi' , 'sts', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(217, '韶关市', 'shaoguanshi' , 'sgs', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(218, '佛山市', 'foshanshi' , 'fss', 'f', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(219, '江门市', 'jiangmenshi' , 'jms', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(220, '湛江市', 'zhanjiangshi' , 'zjs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(221, '茂名市', 'maomingshi' , 'mms', 'm', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(222, '肇庆市', 'zhaoqingshi' , 'zqs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(223, '惠州市', 'huizhoushi' , 'hzs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(224, '梅州市', 'meizhoushi' , 'mzs', 'm', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(225, '汕尾市', 'shanweishi' , 'sws', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(226, '河源市', 'heyuanshi' , 'hys', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(227, '阳江市', 'yangjiangshi' , 'yjs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(228, '清远市', 'qingyuanshi' , 'qys', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(229, '东莞市', 'dongguanshi' , 'dgs', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(230, '中山市', 'zhongshanshi' , 'zss', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(231, '潮州市', 'chaozhoushi' , 'czs', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(232, '揭阳市', 'jieyangshi' , 'jys', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(233, '云浮市', 'yunfushi' , 'yfs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(234, '兰州市', 'lanzhoushi' , 'lzs', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(235, '金昌市', 'jinchangshi' , 'jcs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(236, '白银市', 'baiyinshi' , 'bys', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(237, '天水市', 'tianshuishi' , 'tss', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(238, '嘉峪关市', 'jiayuguanshi' , 'jygs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(239, '武威市', 'wuweishi' , 'wws', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(240, '张掖市', 'zhangyeshi' , 'zys', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(241, '平凉市', 'pingliangshi' , 'pls', 'p', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(242, '酒泉市', 'jiuquanshi' , 'jqs', 'j', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(243, '庆阳市', 'qingyangshi' , 'qys', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(244, '定西市', 'dingxishi' , 'dxs', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(245, '陇南市', 'longnanshi' , 'lns', 'l', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(246, '临夏回族自治州', 'linxiahuizuzizhizhou' , 'lxhzzzz', 'l', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(247, '甘南藏族自治州', 'gannanzangzuzizhizhou' , 'gnzzzzz', 'g', 0)";
		execSql(sql);
		// cds here repeats the abbreviation of ids 12 and 205, and all three use c as
		// initial_first.
		sql = "insert into " + tableName
				+ " values(248, '成都市', 'chengdoushi' , 'cds', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(249, '自贡市', 'zigongshi' , 'zgs', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(250, '攀枝花市', 'panzhihuashi' , 'pzhs', 'p', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(251, '泸州市', 'luzhoushi' , 'lzs', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(252, '德阳市', 'deyangshi' , 'dys', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(253, '绵阳市', 'mianyangshi' , 'mys', 'm', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(254, '广元市', 'guangyuanshi' , 'gys', 'g', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(255, '遂宁市', 'suiningshi' , 'sns', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(256, '内江市', 'neijiangshi' , 'njs', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(257, '乐山市', 'leshanshi' , 'lss', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(258, '南充市', 'nanchongshi' , 'ncs', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(259, '眉山市', 'meishanshi' , 'mss', 'm', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(260, '宜宾市', 'yibinshi' , 'ybs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(261, '广安市', 'guanganshi' , 'gas', 'g', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(262, '达州市', 'dazhoushi' , 'dzs', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(263, '雅安市', 'yaanshi' , 'yas', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(264, '巴中市', 'bazhongshi' , 'bzs', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(265, '资阳市', 'ziyangshi' , 'zys', 'z', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(266, '阿坝藏族羌族自治州', 'abazangzuqiangzuzizhizhou' , 'abzzqzzzz', 'a', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(267, '甘孜藏族自治州', 'ganzizangzuzizhizhou' , 'gzzzzzz', 'g', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(268, '凉山彝族自治州', 'liangshanyizuzizhizhou' , 'lsyzzzz', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(269, '贵阳市', 'guiyangshi' , 'gys', 'g', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(270, '六盘水市', 'liupanshuishi' , 'lpss', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(271, '遵义市', 'zunyishi' , 'zys', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(272, '安顺市', 'anshunshi' , 'ass', 'a', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(273, '铜仁市', 'tongrenshi' , 'trs', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(274, '毕节地区', 'bijiediqu' , 'bjdq', 'b', 0)";
		execSql(sql);
		// Among the longest rows in the list. The spelling and abbreviation are still plain
		// literals, and the id stays one above the previous row.
		sql = "insert into "
				+ tableName
				+ " values(275, '黔西南布依族苗族自治州', 'qianxinanbuyizumiaozuzizhizhou' , 'qxnbyzmzzzz', 'q', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(276, '黔东南苗族侗族自治州', 'qiandongnanmiaozudongzuzizhizhou' , 'qdnmzdzzzz', 'q', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(277, '黔南布依族苗族自治州', 'qiannanbuyizumiaozuzizhizhou' , 'qnbyzmzzzz', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(278, '海口市', 'haikoushi' , 'hks', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(279, '三亚市', 'sanyashi' , 'sys', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(280, '五指山市', 'wuzhishanshi' , 'wzss', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(281, '琼海市', 'qionghaishi' , 'qhs', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(282, '儋州市', 'danzhoushi' , 'dzs', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(283, '文昌市', 'wenchangshi' , 'wcs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(284, '万宁市', 'wanningshi' , 'wns', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(285, '东方市', 'dongfangshi' , 'dfs', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(286, '澄迈县', 'chengmaixian' , 'cmx', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(287, '定安县', 'dinganxian' , 'dax', 'd', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(288, '屯昌县', 'tunchangxian' , 'tcx', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(289, '临高县', 'lingaoxian' , 'lgx', 'l', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(290, '白沙黎族自治县', 'baishalizuzizhixian' , 'bslzzzx', 'b', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(291, '昌江黎族自治县', 'changjianglizuzizhixian' , 'cjlzzzx', 'c', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(292, '乐东黎族自治县', 'ledonglizuzizhixian' , 'ldlzzzx', 'l', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(293, '陵水黎族自治县', 'lingshuilizuzizhixian' , 'lslzzzx', 'l', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(294, '保亭黎族苗族自治县', 'baotinglizumiaozuzizhixian' , 'btlzmzzzx', 'b', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(295, '琼中黎族苗族自治县', 'qiongzhonglizumiaozuzizhixian' , 'qzlzmzzzx', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(296, '昆明市', 'kunmingshi' , 'kms', 'k', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(297, '曲靖市', 'qujingshi' , 'qjs', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(298, '玉溪市', 'yuxishi' , 'yxs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(299, '保山市', 'baoshanshi' , 'bss', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(300, '昭通市', 'zhaotongshi' , 'zts', 'z', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(301, '丽江市', 'lijiangshi' , 'ljs', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(302, '普洱市', 'puershi' , 'pes', 'p', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(303, '临沧市', 'lincangshi' , 'lcs', 'l', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(304, '文山壮族苗族自治州', 'wenshanzhuangzumiaozuzizhizhou' , 'wszzmzzzz', 'w', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(305, '红河哈尼族彝族自治州', 'honghehanizuyizuzizhizhou' , 'hhhnzyzzzz', 'h', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(306, '西双版纳傣族自治州', 'xishuangbannadaizuzizhizhou' , 'xsbndzzzz', 'x', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(307, '楚雄彝族自治州', 'chuxiongyizuzizhizhou' , 'cxyzzzz', 'c', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(308, '大理白族自治州', 'dalibaizuzizhizhou' , 'dlbzzzz', 'd', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(309, '德宏傣族景颇族自治州', 'dehongdaizujingpozuzizhizhou' , 'dhdzjpzzzz', 'd', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(310, '怒江傈傈族自治州', 'nujianglilizuzizhizhou' , 'njllzzzz', 'n', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(311, '迪庆藏族自治州', 'diqingzangzuzizhizhou' , 'dqzzzzz', 'd', 0)";
		execSql(sql);
		// xns is also stored by id 192, xianningshi. The two rows share initial and initial_first
		// but differ in id, name and spelling.
		sql = "insert into " + tableName
				+ " values(312, '西宁市', 'xiningshi' , 'xns', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(313, '海东地区', 'haidongdiqu' , 'hddq', 'h', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(314, '海北藏族自治州', 'haibeizangzuzizhizhou' , 'hbzzzzz', 'h', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(315, '黄南藏族自治州', 'huangnanzangzuzizhizhou' , 'hnzzzzz', 'h', 0)";
		execSql(sql);
		// hnzzzzz is also the abbreviation of id 315, so two adjacent rows share initial and
		// initial_first while their names and spellings differ.
		sql = "insert into "
				+ tableName
				+ " values(316, '海南藏族自治州', 'hainanzangzuzizhizhou' , 'hnzzzzz', 'h', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(317, '果洛藏族自治州', 'guoluozangzuzizhizhou' , 'glzzzzz', 'g', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(318, '玉树藏族自治州', 'yushuzangzuzizhizhou' , 'yszzzzz', 'y', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(319, '海西蒙古族藏族自治州', 'haiximengguzuzangzuzizhizhou' , 'hxmgzzzzzz', 'h', 0)";
		execSql(sql);
		// xianshi is abbreviated xas, which shows it treated as xi an shi rather than as one
		// syllable.
		sql = "insert into " + tableName
				+ " values(320, '西安市', 'xianshi' , 'xas', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(321, '铜川市', 'tongchuanshi' , 'tcs', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(322, '宝鸡市', 'baojishi' , 'bjs', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(323, '咸阳市', 'xianyangshi' , 'xys', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(324, '渭南市', 'weinanshi' , 'wns', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(325, '延安市', 'yananshi' , 'yas', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(326, '汉中市', 'hanzhongshi' , 'hzs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(327, '榆林市', 'yulinshi' , 'yls', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(328, '安康市', 'ankangshi' , 'aks', 'a', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(329, '商洛市', 'shangluoshi' , 'sls', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(330, '南宁市', 'nanningshi' , 'nns', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(331, '柳州市', 'liuzhoushi' , 'lzs', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(332, '桂林市', 'guilinshi' , 'gls', 'g', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(333, '梧州市', 'wuzhoushi' , 'wzs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(334, '北海市', 'beihaishi' , 'bhs', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(335, '防城港市', 'fangchenggangshi' , 'fcgs', 'f', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(336, '钦州市', 'qinzhoushi' , 'qzs', 'q', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(337, '贵港市', 'guigangshi' , 'ggs', 'g', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(338, '玉林市', 'yulinshi' , 'yls', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(339, '百色市', 'baiseshi' , 'bss', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(340, '贺州市', 'hezhoushi' , 'hzs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(341, '河池市', 'hechishi' , 'hcs', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(342, '来宾市', 'laibinshi' , 'lbs', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(343, '崇左市', 'chongzuoshi' , 'czs', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(344, '拉萨市', 'lasashi' , 'lss', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(345, '那曲地区', 'naqudiqu' , 'nqdq', 'n', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(346, '昌都地区', 'changdoudiqu' , 'cddq', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(347, '山南地区', 'shannandiqu' , 'sndq', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(348, '日喀则地区', 'rikazediqu' , 'rkzdq', 'r', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(349, '阿里地区', 'alidiqu' , 'aldq', 'a', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(350, '林芝地区', 'linzhidiqu' , 'lzdq', 'l', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(351, '银川市', 'yinchuanshi' , 'ycs', 'y', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(352, '石嘴山市', 'shizuishanshi' , 'szss', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(353, '吴忠市', 'wuzhongshi' , 'wzs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(354, '固原市', 'guyuanshi' , 'gys', 'g', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(355, '中卫市', 'zhongweishi' , 'zws', 'z', 0)";
		execSql(sql);
		// wulumuqishi splits as wu lu mu qi shi, which gives wlmqs, with w as initial_first.
		sql = "insert into " + tableName
				+ " values(356, '乌鲁木齐市', 'wulumuqishi' , 'wlmqs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(357, '克拉玛依市', 'kelamayishi' , 'klmys', 'k', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(358, '石河子市', 'shihezishi' , 'shzs', 's', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(359, '阿拉尔市', 'alaershi' , 'ales', 'a', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(360, '图木舒克市', 'tumushukeshi' , 'tmsks', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(361, '五家渠市', 'wujiaqushi' , 'wjqs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(362, '吐鲁番地区', 'tulufandiqu' , 'tlfdq', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(363, '阿克苏地区', 'akesudiqu' , 'aksdq', 'a', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(364, '喀什地区', 'kashendiqu' , 'ksdq', 'k', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(365, '哈密地区', 'hamidiqu' , 'hmdq', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(366, '和田地区', 'hetiandiqu' , 'htdq', 'h', 0)";
		execSql(sql);
		// The ids jump from 366 to 369 here, and then to 375 and 377. Nothing requires contiguous
		// ids, so findById returns null for skipped values such as 367 or 370.
		sql = "insert into "
				+ tableName
				+ " values(369, '昌吉回族自治州', 'changjihuizuzizhizhou' , 'cjhzzzz', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(375, '塔城地区', 'tachengdiqu' , 'tcdq', 't', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(377, '阿勒泰地区', 'aletaidiqu' , 'altdq', 'a', 0)";
		execSql(sql);
		// From 378 the ids run without gaps through 391.
		sql = "insert into " + tableName
				+ " values(378, '呼和浩特市', 'huhehaoteshi' , 'hhhts', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(379, '包头市', 'baotoushi' , 'bts', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(380, '乌海市', 'wuhaishi' , 'whs', 'w', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(381, '赤峰市', 'chifengshi' , 'cfs', 'c', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(382, '通辽市', 'tongliaoshi' , 'tls', 't', 0)";
		execSql(sql);
		// eerduosishi splits as e er duo si shi, which gives eedss; each syllable adds its first
		// letter even when that letter repeats.
		sql = "insert into " + tableName
				+ " values(383, '鄂尔多斯市', 'eerduosishi' , 'eedss', 'e', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(384, '呼伦贝尔市', 'hulunbeiershi' , 'hlbes', 'h', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(385, '巴彦淖尔市', 'bayannaoershi' , 'bynes', 'b', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(386, '乌兰察布市', 'wulanchabushi' , 'wlcbs', 'w', 0)";
		execSql(sql);
		// Rows whose spelling ends in meng follow the same rule: xi lin guo le meng gives xlglm.
		sql = "insert into " + tableName
				+ " values(387, '锡林郭勒盟', 'xilinguolemeng' , 'xlglm', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(388, '兴安盟', 'xinganmeng' , 'xam', 'x', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(389, '阿拉善盟', 'alashanmeng' , 'alsm', 'a', 0)";
		execSql(sql);
		// Id 390 comes straight after 389, and the longer name is split across lines only for
		// width.
		sql = "insert into "
				+ tableName
				+ " values(390, '澳门特别行政区', 'aomentebiexingzhengqu' , 'amtbxzq', 'a', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(391, '香港特别行政区', 'xianggangtebiexingzhengqu' , 'xgtbxzq', 'x', 0)";
		execSql(sql);
		// Id 392 is skipped before this row, and 395 is skipped after the next one. These are
		// still plain positional inserts.
		sql = "insert into " + tableName
				+ " values(393, '瑞安市', 'ruianshi' , 'ras', 'r', 0)";
		execSql(sql);
		sql = "insert into " + tableName
				+ " values(394, '张家港市', 'zhangjiagangshi' , 'zjgs', 'z', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(396, '伊犁哈萨克自治州', 'yilihasakezizhizhou' , 'ylhskzzz', 'y', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(397, '巴音郭楞蒙古自治州', 'bayinguolengmengguzizhizhou' , 'byglmgzzz', 'b', 0)";
		execSql(sql);
		sql = "insert into "
				+ tableName
				+ " values(398, '博尔塔拉蒙古自治州', 'boertalamengguzizhizhou' , 'betlmgzzz', 'b', 0)";
		execSql(sql);
		// The last row inserted. Its id, 399, is the highest in the default data. ke zi le su ke
		// er ke zi zi zhi zhou gives kzlskekzzzz, one letter per syllable.
		sql = "insert into "
				+ tableName
				+ " values(399, '克孜勒苏柯尔克孜自治州', 'kezilesukeerkezizizhizhou' , 'kzlskekzzzz', 'k', 0)";
		// Nothing records that the inserts have run. A second call would try to insert id 1 again,
		// which the id primary key rejects, so this method is meant for a freshly created table.
		execSql(sql);

	}

}
