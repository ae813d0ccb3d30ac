/*
 * Builds a Toast whose view is the inflated toast layout, with the text in R.id.text0. The caller
 * must still call show().
 */
package org.cocos2dx.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevan.jungle2048.R;

/**
 * 自定义Toast
 */
public class MyToast {

	public static Toast makeText(Context context, String text, int duration) {
		View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
		((TextView) view.findViewById(R.id.text0)).setText(text);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
		return toast;
	}
}
