/*
 * Lets the user review and edit an invitation message before sending it. initViews copies the
 * phones, name and content extras into fields, and initData shows the name and places the content
 * in an editable field. The send button is wired to SendClickListener, while the back button
 * cancels.
 */
package com.norlanix.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norlanix.activity.BaseActivity;
import com.norlanix.nBJ.R;

/** Shows the invitation SMS for review; SendClickListener sends it to each of the ";"-separated phones (result 1). */
public class SendMessageActivity extends BaseActivity implements View.OnClickListener {

	String phones;
	String personName;
	String content;

	Button backButton;
	TextView titleText;
	TextView namesText;
	EditText contentEdit;
	Button sendButton;

	/**
	 * Both helpers are built with this activity as field initializers, when the activity object is
	 * created and before any view exists.
	 */
	Handler handler = new SmsSendHandler(this);
	Thread sendThread = new SmsSendThread(this);

	@Override
	public final void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			phones = extras.getString("phones");
			personName = extras.getString("personName");
			content = extras.getString("content");
		}
	}

	@Override
	public final void initData() {
		setContentView(R.layout.activity_sendmessage);
		backButton = (Button) findViewById(R.id.btn_back_titlebar);
		titleText = (TextView) findViewById(R.id.text_titlebar);
		namesText = (TextView) findViewById(R.id.text_names_sendmessage);
		contentEdit = (EditText) findViewById(R.id.edit_content_sendmessage);
		sendButton = (Button) findViewById(R.id.btn_send_sendmessage);

		titleText.setText(getString(R.string.text_invitecontactlist));
		namesText.setText(personName);
		// The content goes into an EditText so the user can change the text before sending.
		contentEdit.setText(content);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(new SendClickListener(this));
	}

	@Override
	public final void onClick(View view) {
		onBackPressedAction();
	}

	@Override
	public final void bindListeners() {
	}

	@Override
	public final void onBackPressedAction() {
		// RESULT_CANCELED tells the caller that nothing was sent.
		setResult(RESULT_CANCELED);
		finish();
	}
}
