/*
 * Full-screen progress screen that shows the layout's own tip text, or the "progressbar_tip" extra
 * in its place when the launcher supplies one.
 */
package com.norlanix.app.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.norlanix.nBJ.R;

/** The progress overlay that BaseActivity.showProgress opens and hideProgress closes. */
public class ProgressBarActivity extends Activity {

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_progressbar);
		String tip = getIntent().getStringExtra("progressbar_tip");
		if (tip != null)
			((TextView) findViewById(R.id.progressbar_tip)).setText(tip);
	}
}
