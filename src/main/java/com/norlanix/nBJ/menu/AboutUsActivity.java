/*
 * Shows a fixed About page. initData does all the setup: it inflates the layout, builds a long
 * description string and colours its tail with a span, then binds the send-SMS and back buttons to
 * one shared AboutUsClickListener. initViews and bindListeners are empty, and a back press simply
 * finishes the activity.
 */
package com.norlanix.nBJ.menu;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;

public class AboutUsActivity extends BaseActivity {
	Button sendSmsButton;
	private Button backButton;
	private TextView titleView;

	/**
	 * A single listener instance is built when the field is initialised and handles both buttons;
	 * it is given this activity.
	 */
	View.OnClickListener clickListener = new AboutUsClickListener(this);

	@Override
	public final void initViews() {
	}

	@Override
	public final void initData() {
		// setContentView must run before the findViewById calls below, or they find no views.
		setContentView(R.layout.activity_aboutus);
		sendSmsButton = (Button) findViewById(R.id.btn_sendsms_aboutus);
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleView = (TextView) findViewById(R.id.text_titlebar);
		String aboutText = "\t\t一起趣夜生活---集合全国300多个城市综合娱乐消遣场所的消费导航，"
				+ "方便在线预订、路径引导、特色服务推荐等，同时方便用户随时随地通过移动终端发起、召集、参与、兴趣交友等热门主题社交活动；"
				+ "是朋友聚会、主题交友的必备工具；已收录7万多条夜生活娱乐休闲相关服务信息，并持续更新中:\n"
				+ "\t\t● 高端商务: 会所、俱乐部、酒店、绅士酒吧、主题收藏酒店…\n"
				+ "\t\t● 情侣浪漫: 西餐厅、咖啡馆、快捷酒店、烛光餐厅…\n"
				+ "\t\t● 朋友聚会: 餐飲酒楼、茶馆、歌舞、自助KTV、棋牌室、红酒吧…\n"
				+ "\t\t● 小资情调: 音乐餐厅、钢琴吧、影院、剧场、秀场…\n"
				+ "\t\t● 激情狂欢: 夜总会、迪吧、音乐吧、摇滚吧、卡拉OK吧、化妆舞会…\n"
				+ "\t\t● 健康休闲：健身馆、温泉、桑拿、足按推拿、运动场所…\n"
				+ "\t\t● 专享服务: 宵夜、夜市、24小时便利服务、酒后代驾…\n"
				+ "\t\t情趣相约、激情狂欢、心灵独享、one night stand……\n"
				+ "\t\t夜生活、一起去、一起趣！消遣一夜,绝对友趣!\n"
				+ "\t\t软件同时提供了强大的交互工具，包括方便的活动组织的工具及召集活动的方式，活动信息可以以短信，微博，邮件等多样的形式分享给需要的朋友。并可以给朋友提供方便快捷的聚会地点资讯，如位置、公交车线路等信息。\n\n"
				+"声明：用户不得使用本软件，从事一切违反国家法律法规的活动。";
		// The span starts at the fixed character offset 526 and runs to the end of the string, so
		// adding or removing text earlier in aboutText shifts which characters turn red.
		SpannableString styledText = new SpannableString(aboutText);
		// the statement at the end is shown in red
		styledText.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.color_red)), 526,
				styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		TextView textView = (TextView) findViewById(R.id.textview_about_us);
		textView.setText(styledText);

		sendSmsButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		titleView.setText(getText(R.string.text_aboutus));
	}

	@Override
	public final void bindListeners() {
	}

	@Override
	public final void onBackPressedAction() {
		finish();
	}
}
