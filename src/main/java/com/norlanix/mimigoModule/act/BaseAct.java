/*
 * Template for activities in this package: onCreate runs four subclass hooks in a fixed order, and
 * the first back-key press goes to a subclass hook instead of the default handling.
 */
package com.norlanix.mimigoModule.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * activity abstract. contains load layout start.
 *
 */
public abstract class BaseAct extends Activity {

	protected abstract void setContentLayout();

	protected abstract void bindViews();

	protected abstract void setupViews();

	protected abstract void readExtras();

	protected abstract void onBackAction();

	/**
	 * Order matters: extras are read first so that setupViews can use them, and views are bound
	 * only after the layout is inflated, since binding earlier would find no views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// read extras
		readExtras();
		
		// set content view
		setContentLayout();

		// bind views
		bindViews();

		// setup view
		setupViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press event (repeat count 0) is consumed and routed to onBackAction;
		// repeats from a held key fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackAction();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
