/*
 * Builds a themed dialog through a fluent Builder. The setters only record a title, a message or
 * custom view, and up to two buttons with their listeners. Nothing is read until create(), which
 * inflates custom_dialog_layout into a MyDialog and fills it. A button with no text is hidden, and
 * a pressed button runs its listener and then dismisses the dialog. When both a message and a view
 * are set, the message wins.
 */
package org.cocos2dx.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevan.jungle2048.R;

/**
 * 自定义对话框
 * It extends Dialog directly: callers reach Dialog's private mShowing through getSuperclass().
 */
public class MyDialog extends Dialog {

	/**
	 * The theme is passed straight to Dialog, and create() always supplies R.style.Dialog.
	 */
	public MyDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Each setter returns this so calls chain, and a setter called twice keeps its last value.
	 * Setters may come in any order, since only create() reads the fields.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private View contentView;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public MyDialog create() {
			final MyDialog dialog = new MyDialog(context, R.style.Dialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
			dialog.setContentView(layout);
			((TextView) layout.findViewById(R.id.title)).setText(title);
			// initButton hides the button and skips its listener when that button's text was never
			// set.
			initButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveButtonText,
					positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			initButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeButtonText,
					negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			// The custom view is used only when no message was set. If neither was set, the
			// content area stays as the layout inflated it.
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (contentView != null) {
				ViewGroup content = (ViewGroup) layout.findViewById(R.id.content);
				// Whatever the layout put in the content area is cleared, so the custom view
				// becomes child 0. MainActivityTest relies on this when it reads that child as an
				// EditText.
				content.removeAllViews();
				content.addView(contentView);
			}
			return dialog;
		}

		/**
		 * A button whose text was never set is hidden; a press calls its listener, then dismisses
		 * the dialog.
		 */
		private void initButton(final MyDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// A null text means the button was never configured. GONE also removes its space from
			// the layout.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A button set with a null listener still closes the dialog.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					// Dismissal comes after the listener returns, so the listener still sees the
					// dialog open.
					dialog.dismiss();
				}
			});
		}
	}
}
