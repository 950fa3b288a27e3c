/*
 * Shows a dialog that offers the buyer a call for help, with an adviser greeting or a
 * service-staff greeting chosen by type, and a portrait loaded from a URL. Values come in through
 * the four-argument constructor. Views are bound in onCreateView and unbound in onDestroyView. One
 * click listener sends the call button to the abstract onCallHelpClicked, which subclasses supply,
 * and the close button to dismiss.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;

public abstract class BuyerCallForHelpDialog extends DialogFragment {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.call)
    FrameLayout call;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.iv_portrait)
    CircleImageView ivPortrait;
    String callerName = null;
    String portraitUrl = null;
    String phone;
    /**
     * Any type other than 1 selects the service-staff text, so the default 2 shows that variant.
     */
    int type = 2;

    public BuyerCallForHelpDialog() {

    }

    /**
     * These values live only in fields, not in arguments, so they return to their defaults if the
     * system recreates the fragment through the no-argument constructor; such a dialog closes.
     */
    public BuyerCallForHelpDialog(String callerName, String phone, String portraitUrl, int type) {
        this.callerName = callerName;
        this.phone = phone;
        this.portraitUrl = portraitUrl;
        this.type = type;
    }

    /**
     * A dialog that the system re-creates has lost its values and its caller, so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog builds the dialog, so that dialog gets the
        // untitled base_dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.base_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buyer_call_help, null);

        // Binding must follow inflation and come before the listener setup below, which would
        // otherwise see null fields.
        ButterKnife.bind(BuyerCallForHelpDialog.this, view);

        call.setOnClickListener(clickListener);
        close.setOnClickListener(clickListener);
        if (type == 1) {
            // With type 1, a null or empty caller name falls back to the fixed adviser title.
            if (TextUtils.isEmpty(callerName)) {
                name.setText("买房顾问");
            } else {
                name.setText(callerName);
            }
            content.setText("你好,我是您的专属买房顾问\n任何买房问题都可以找我");
        } else {
            name.setText("房小多买家服务专员");
            content.setText("作为排忧解难小能手，为您解答\n任何买房问题是我的责任~");
        }

        // The image goes into the circular portrait view with the application's agent-photo
        // display options.
        BitmapUtils.displayImage(portraitUrl, ivPortrait, CustomerApplication.buildAgentPhotoOptions().build());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Dispatches by view id; any other id is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.call:
                    onCallHelpClicked();
                    break;
                case R.id.close:
                    BuyerCallForHelpDialog.this.dismiss();
                    break;
            }

        }
    };

    public abstract void onCallHelpClicked();

}
