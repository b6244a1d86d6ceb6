// Small working replacement of the SimpleArcLoader library (com.leo.simplearcloader), which no
// registry serves, for this build: a progress dialog built in code on android.app.Dialog.
package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a spinning ProgressBar and the text of its ArcConfiguration. show, hide, dismiss,
 * cancel, isShowing, setCancelable and setCanceledOnTouchOutside are Dialog's own.
 */
public class SimpleArcDialog extends Dialog {

    private final TextView textView;

    public SimpleArcDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, padding / 2, 0, 0);
        textView.setVisibility(TextView.GONE);
        layout.addView(textView);

        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setConfiguration(ArcConfiguration configuration) {
        String text = configuration.getText();
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? TextView.GONE : TextView.VISIBLE);
    }
}
