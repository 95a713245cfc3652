/*
 * Collects a feedback proposal and a contact string. initData wires the submit and back buttons to
 * separate FeedBackClickListener instances, and checkInput gates a submission with hints shown as
 * toasts. The static canSubmit flag is shared with FeedBackHandler, which sets it back to true
 * when a result message arrives.
 */
package com.norlanix.nBJ.menu;

import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;
import com.norlanix.util.ToastUtils;

public class FeedBackActivity extends BaseActivity {
	Button submitButton;
	EditText contactEdit;
	EditText proposalEdit;
	
	private Button backButton;
	private TextView titleView;
	
	/**
	 * The handler is bound to this activity instance and reacts to result codes 3 and 4.
	 */
	Handler handler=new FeedBackHandler(this);

	/**
	 * Static, so the value is shared by every instance of this activity.
	 */
	public static boolean canSubmit=true;

	// checks the network and the entered proposal and contact, showing a hint on failure
	final boolean checkInput() {
		// The checks run in order and only the first failing one shows its hint; with no network,
		// the text fields are not examined at all.
		boolean valid = false;
		String proposal = proposalEdit.getText().toString().trim();
		String contact = contactEdit.getText().toString().trim();
		if (!hasNetwork) {
			ToastUtils.showInfo(this, "没有网络,无法提交意见!");
		} else if (proposal.length() <= 0) {
			ToastUtils.showInfo(this, "请填写意见!");
		} else if (contact.length() <= 0) {
			ToastUtils.showInfo(this, "请输入您的联系方式! ");
		} else if (contact.length() > 30) {
			ToastUtils.showInfo(this, "您输入的联系方式太长了，请重新输入! ");
			contactEdit.setText("");
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public final void initViews() {
	}

	@Override
	public final void initData() {
		setContentView(R.layout.activity_feedback);
		submitButton=(Button)findViewById(R.id.btn_commit_feedback);
		contactEdit=(EditText)findViewById(R.id.usercontact_feedback);
		proposalEdit=(EditText)findViewById(R.id.userproposal_feedback);
		
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleView = (TextView) findViewById(R.id.text_titlebar);
		
		submitButton.setOnClickListener(new FeedBackClickListener(this));
		backButton.setOnClickListener(new FeedBackClickListener(this));
		titleView.setText("反馈");
	}

	@Override
	public final void bindListeners() {
	}
	@Override
	public final void onBackPressedAction() {
		finish();
	}
}
