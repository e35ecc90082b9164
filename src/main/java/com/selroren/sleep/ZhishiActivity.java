/*
 * Screen that loads the asset zhishi.t line by line and shows it in a scrollable text view.
 */
package com.selroren.sleep;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ZhishiActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhishi);
		AssetManager am = this.getAssets();
		// Try-with-resources closes the reader, and with it the asset stream, even when reading
		// fails.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open("zhishi.t")))) {
			StringBuilder sb = new StringBuilder();
			String line;
			while((line=br.readLine())!=null){
				sb.append(line);
				// readLine strips line breaks, so one is added back after each line.
				sb.append("\n");
			}
			Log.d(this.getClass().getName(), "text size:"+sb.length());
			TextView tv = (TextView) this.findViewById(R.id.zhishiText);
			tv.setMovementMethod(ScrollingMovementMethod.getInstance());
			tv.setText(sb);
		} catch (IOException e) {
			// Failure is only logged; the text view keeps its layout text.
			Log.e(this.getClass().getName(), e.getMessage(), e);
		}
	}
}
